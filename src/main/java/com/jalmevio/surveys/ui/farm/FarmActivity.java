package com.jalmevio.surveys.ui.farm;

import com.jalmevio.surveys.ui.farmerlist.FarmerListActivity;

/**
 * The farms module under the name the module's component injects: the farmers list
 * (FarmerListActivity), from which a farmer's farms are mapped and viewed.
 */
public class FarmActivity extends FarmerListActivity {
}
