/*
 * Wraps a support-library Snackbar so that a caller can pick a background colour and a duration in
 * one call and then show it.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;

public class ISnackBar {
    /**
     * These values match Snackbar.LENGTH_LONG and LENGTH_SHORT and are passed straight to
     * Snackbar.make.
     */
    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_SHORT = -1;
    public static final String MODE_SUCCESS = "#66A4F9";
    public static final String MODE_WARNING = "#FFA726";
    public static final String MODE_DANGER = "#FF576B";
    private Snackbar snackbar;

    public ISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * color must be a string that Color.parseColor accepts, such as the MODE_ constants; otherwise
     * it throws IllegalArgumentException.
     */
    public static ISnackBar make(Activity activity, String color, String text, int duration) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
        snackbar.getView().setBackgroundColor(Color.parseColor(color));
        return new ISnackBar(snackbar);
    }

    public void show() {
        snackbar.show();
    }
}
