/*
 * Shows a static premium-details screen whose exit button finishes the activity, while the back
 * key keeps its default behaviour.
 */
package com.fentelio.camera.premium;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentelio.camera.utils.MFind;

public class DetailPremiumActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the button id are looked up by resource name at runtime through MFind, so
        // those names must match the resources.
        setContentView(MFind.getIdLayout(this,"activity_detail_premium"));
        findViewById(MFind.findViewId(DetailPremiumActivity.this,"btn_exit_detail_premium_activity")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
