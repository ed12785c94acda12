package mkcl.os.ema.bsdmclicker.ui.widgets;

import android.app.Activity;

import mkcl.os.ema.bsdmclicker.R;

/**
 * Slide transitions between screens: a new screen comes in from the right, a closing one leaves
 * to the right.
 */
public class Animations {

    private final Activity activity;

    private Animations(Activity activity) {
        this.activity = activity;
    }

    public static Animations getInstance(Activity activity) {
        return new Animations(activity);
    }

    public void overridePendingTransitionEnter() {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void overridePendingTransitionExit() {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
