/*
 * Shows custom-layout dialogs without a title bar: a yes/no confirmation, an OK notice and an OK
 * error, each with a main message and a sub-text. All three follow the same steps. They request no
 * title, set the layout, fill tvDialogMessage and tvDialogSubText, wire the buttons, turn off
 * cancelling by back press and outside touch, then show. Each button dismisses the dialog and then
 * reports one of the SWEET_ constants to an optional listener.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import mkcl.os.ema.bsdmclicker.R;

public class SweetDialogs {
    /**
     * Values passed to onSweetDialogReturned; sweetError also reports SWEET_OK, so the value alone
     * doesn't tell an error from a notice.
     */
    public static final int SWEET_OK = 1;
    public static final int SWEET_YES = 2;
    public static final int SWEET_NO = 3;

    public interface SweetDialogListener {
        void onSweetDialogReturned(int which);
    }

    public static void sweetConfirm(Activity activity, String message, String text, String yesButton, String noButton, final SweetDialogListener sweetDialogListener) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_confirm_dialog);
        ((TextView) dialog.findViewById(R.id.tvDialogMessage)).setText(message);
        ((TextView) dialog.findViewById(R.id.tvDialogSubText)).setText(text);

        Button btYes = dialog.findViewById(R.id.btDialogYes);
        btYes.setText(yesButton);
        btYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, then reports; with a null listener the button just closes the
                // dialog.
                dialog.dismiss();
                if (sweetDialogListener != null)
                    sweetDialogListener.onSweetDialogReturned(SWEET_YES);
            }
        });
        Button btNo = dialog.findViewById(R.id.btDialogNo);
        btNo.setText(noButton);
        btNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sweetDialogListener != null)
                    sweetDialogListener.onSweetDialogReturned(SWEET_NO);
            }
        });
        // With both cancel paths off, the dialog closes only through its buttons, so a listener
        // that is set is told how it closed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void sweetOk(Activity activity, String message, String text, String okButton, final SweetDialogListener sweetDialogListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same steps as sweetConfirm, with layout_ok_dialog and a single btDialogOK button.
        dialog.setContentView(R.layout.layout_ok_dialog);
        ((TextView) dialog.findViewById(R.id.tvDialogMessage)).setText(message);
        ((TextView) dialog.findViewById(R.id.tvDialogSubText)).setText(text);

        Button btOk = dialog.findViewById(R.id.btDialogOK);
        btOk.setText(okButton);
        btOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sweetDialogListener != null)
                    sweetDialogListener.onSweetDialogReturned(SWEET_OK);
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void sweetError(Activity activity, String message, String text, String okButton, final SweetDialogListener sweetDialogListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the layout differs from sweetOk; the button still reports SWEET_OK.
        dialog.setContentView(R.layout.layout_error_dialog);
        ((TextView) dialog.findViewById(R.id.tvDialogMessage)).setText(message);
        ((TextView) dialog.findViewById(R.id.tvDialogSubText)).setText(text);

        Button btOk = dialog.findViewById(R.id.btDialogOK);
        btOk.setText(okButton);
        btOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sweetDialogListener != null)
                    sweetDialogListener.onSweetDialogReturned(SWEET_OK);
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
