/*
 * Builds loading and confirmation dialogs on an Activity with the support AlertDialog. Loading
 * dialogs inflate R.layout.layout_dialog_loading with the message in tvProgressDialogText. They
 * cannot be cancelled with back or an outside touch, so the caller has to dismiss them. The
 * confirmation dialog reports which button was pressed to an IConfirmDialogListener.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.interfaces.IConfirmDialogListener;

public class ProjectDialog {

    /**
     * Returns the dialog without showing it; the caller calls show and later dismiss.
     */
    public static Dialog getProgressDialog(Activity activity, String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_loading, null);
        TextView tvProgressDialogText = view.findViewById(R.id.tvProgressDialogText);
        tvProgressDialogText.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Keeps the dialog and its text view so the message can change while the dialog is showing;
     * the dialog is built once in the constructor and reused by show and dismiss.
     */
    public static class IProgressDialog {
        private Activity activity;
        private View progressView;
        private Dialog dialog;
        private TextView tvProgressDialogText;
        /**
         * Text used when the view is inflated, until setMessage replaces it.
         */
        private String message = "Please wait...";

        public IProgressDialog(Activity activity) {
            this.activity = activity;
            createNewDialog();
        }

        private void createNewDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(getNewView());
            builder.setCancelable(false);
            dialog = builder.create();
        }

        private View getNewView() {
            progressView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_loading, null);
            tvProgressDialogText = progressView.findViewById(R.id.tvProgressDialogText);
            tvProgressDialogText.setText(message);
            return progressView;
        }


        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public void setMessage(String message) {
            this.message = message;
            tvProgressDialogText.setText(message);
        }
    }

    /**
     * Sets a title whenever one is passed, despite the method name. The positive button falls back
     * to the R.string.ok text and reports true; the negative button is added only when
     * negativeText is non-null and reports false. The listener may be null, and the dialog cannot
     * be cancelled, so it closes only through a button.
     */
    public static void showDialogWithNoTitle(Activity activity, String title, String message, String positiveText, String negativeText, final IConfirmDialogListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        if (title != null)
            alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setPositiveButton(positiveText == null ? activity.getString(R.string.ok) : positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (onClickListener != null)
                    onClickListener.onClicked(true);
                dialog.cancel();
            }
        });
        if (negativeText != null) {
            alertDialogBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener != null)
                        onClickListener.onClicked(false);
                    dialog.cancel();
                }

            });
        }
        alertDialogBuilder.create().show();
    }
}
