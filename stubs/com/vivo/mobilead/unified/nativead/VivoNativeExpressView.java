// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The placeholder ad of every format: a solid panel with the word AD and one control (close, or
 * skip for the splash). shown() runs once, when the panel is first on screen; control() on each
 * click of the control.
 */
public class VivoNativeExpressView extends FrameLayout {
    private boolean shown = false;

    public VivoNativeExpressView(Context context, String controlLabel) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(255, 179, 0));
        setMinimumWidth(Math.round(300 * dp));
        setMinimumHeight(Math.round(250 * dp));

        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextSize(32);
        word.setTextColor(Color.BLACK);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView control = new TextView(context);
        control.setText(controlLabel);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.DKGRAY);
        control.setPadding(Math.round(12 * dp), Math.round(6 * dp), Math.round(12 * dp), Math.round(6 * dp));
        control.setOnClickListener(v -> control());
        addView(control, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    protected void shown() {
    }

    protected void control() {
    }

    /** The control: the close or skip button. */
    public View getControl() {
        return getChildAt(1);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && !shown) {
            // Posted, so that a view hidden right after it is added does not count as shown.
            post(() -> {
                if (!shown && isShown()) {
                    shown = true;
                    shown();
                }
            });
        }
    }
}
