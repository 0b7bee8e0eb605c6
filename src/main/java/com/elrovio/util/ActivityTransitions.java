/*
 * Static helpers that set or suppress the enter and exit animations of an Activity's next window
 * change through overridePendingTransition, plus one that forces a view onto a software layer.
 * Each transition helper affects a change only when called right after startActivity or finish.
 */
package com.elrovio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.util.Debug.Debug;

public class ActivityTransitions {
    
    public static void disableTransitionOnDevice(Activity requester){
        // The model is matched by substring containment in the comma-joined list, not by exact
        // equality. Passing 0 for both animations turns the transition off.
        if ("NX403A,GT-I9128I,GT-N7100".contains(Build.MODEL)) {
            requester.overridePendingTransition(0, 0);
        }
    }
    
    public static void pushUpTransition(Activity requester){
    	requester.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
    
    public static void slideRightTransition(Activity requester){
    	if("MI 2".equals(Build.MODEL)){
    		requester.overridePendingTransition(R.anim.slide_right_in, R.anim.push_up_out);
    	}
    }
    
    public static void pushDownTransition(Activity requester){
    	requester.overridePendingTransition(0, R.anim.push_down_in);
    }
    
    public static void noTransition(Activity requester){
        requester.overridePendingTransition( 0, 0);
    }

    @SuppressLint("NewApi")
    public static void useSoftwareLayer(View view) {
        try {
            if (Build.VERSION.SDK_INT > 10) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            Debug.error(e);
        }

    }

}
