// Stand-in for the app-wall ad SDK (not served by any registry): one rating star, full or empty.
package com.ixvevel.sweetselfie.appwall.view;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

public class StarLevelView extends AppCompatTextView {

    public StarLevelView(Context context) {
        super(context);
        setTextColor(Color.rgb(255, 180, 0));
        setState(false);
    }

    public void setState(boolean full) {
        setText(full ? "\u2605" : "\u2606");
    }
}
