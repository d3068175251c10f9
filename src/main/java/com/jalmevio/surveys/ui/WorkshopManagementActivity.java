package com.jalmevio.surveys.ui;

import com.jalmevio.surveys.ui.workshop.WorkshopActivity;

/**
 * The workshops module under the name the module's component injects: the same screen as
 * WorkshopActivity (the workshops recorded with the workshop form).
 */
public class WorkshopManagementActivity extends WorkshopActivity {
}
