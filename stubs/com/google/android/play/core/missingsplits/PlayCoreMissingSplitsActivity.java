// Stand-in for Play Core's com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity
// (Play Core is not served by the registry here): tells the user that the installation is
// incomplete and that the app must be installed again from the store.
package com.google.android.play.core.missingsplits;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PlayCoreMissingSplitsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText("Installation failed: this app is missing required parts. Please install it again from the store.");
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        setContentView(message);
    }
}
