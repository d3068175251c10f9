// Stand-in for com.google.android.libraries.places.widget.AutocompleteActivity (Google Places SDK,
// not served here). Place search is a remote service that this build does not have: the screen
// closes at once with RESULT_ERROR and a status that says so. (Declared in the app manifest.)
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Place search is not available in this build (Places stand-in)");
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
        finish();
    }
}
