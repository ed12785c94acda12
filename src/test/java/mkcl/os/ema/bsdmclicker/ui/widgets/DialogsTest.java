/*
 * Drives the app's dialog helpers and its error snackbar inside a ClassRoomPinActivity built by
 * Robolectric, then checks the text each one shows and the value each one reports. Every callback
 * appends to the shared answers list, so the list asserted at the end of a test follows the order
 * in which buttons were pressed. Each dialog is reached through ShadowDialog.getLatestDialog, the
 * most recently shown one, so each press or lookup must come right after the show call it belongs
 * to. AlertDialog buttons deliver their callback and dismissal through a handler, so the test
 * idles the main looper before reading results.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.ui.activities.ClassRoomPinActivity;

/**
 * The app's dialogs and its error snackbar, each reporting what was chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    /**
     * Collects each value a dialog callback hands back, in call order; JUnit makes a new instance
     * per test, so it starts empty in every test.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() creates, starts and resumes the activity, so dialogs and the snackbar attach to
        // a live window.
        activity = Robolectric.buildActivity(ClassRoomPinActivity.class).setup().get();
    }

    /**
     * Clicks buttonId in the latest dialog, asserts that the click closed it, and returns the
     * dialog so its views can still be read afterwards.
     */
    private Dialog press(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    /**
     * Throws ClassCastException for a view that is not a TextView; buttons pass, since Button
     * extends TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void sweetDialogsReportTheirButtonAndClose() {
        SweetDialogs.sweetConfirm(activity, "Sure?", "Really", "Yes", "No", answers::add);
        // The dialog is read after Yes closed it; the first text argument, "Sure?", is expected in
        // tvDialogMessage.
        assertEquals("Sure?", text(press(R.id.btDialogYes).findViewById(R.id.tvDialogMessage)));
        SweetDialogs.sweetConfirm(activity, "Sure?", "Really", "Yes", "No", answers::add);
        // The No button is expected to carry the fifth argument as its label.
        assertEquals("No", text(press(R.id.btDialogNo).findViewById(R.id.btDialogNo)));
        SweetDialogs.sweetOk(activity, "Done", "Saved", "OK", answers::add);
        // For sweetOk the second text argument, "Saved", is expected in tvDialogSubText.
        assertEquals("Saved", text(press(R.id.btDialogOK).findViewById(R.id.tvDialogSubText)));
        SweetDialogs.sweetError(activity, "Failed", "Oops", "OK", answers::add);
        assertEquals("Failed", text(press(R.id.btDialogOK).findViewById(R.id.tvDialogMessage)));

        // Four presses give four callbacks: Yes, No, then SWEET_OK from both the OK dialog and the
        // error dialog.
        assertEquals(Arrays.asList(SweetDialogs.SWEET_YES, SweetDialogs.SWEET_NO, SweetDialogs.SWEET_OK, SweetDialogs.SWEET_OK), answers);
    }

    @Test
    public void progressDialogsShowTheirMessageAndFollowChanges() {
        Dialog loading = ProjectDialog.getProgressDialog(activity, "Loading...");
        loading.show();
        // The test shows the returned dialog itself before reading its message.
        assertEquals("Loading...", text(loading.findViewById(R.id.tvProgressDialogText)));

        ProjectDialog.IProgressDialog progress = new ProjectDialog.IProgressDialog(activity);
        progress.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // With no message given, "Please wait..." is expected.
        assertEquals("Please wait...", text(shown.findViewById(R.id.tvProgressDialogText)));
        progress.setMessage("Almost there");
        // The same dialog object, shown, is read again, so setMessage is expected to update the
        // dialog already on screen.
        assertEquals("Almost there", text(shown.findViewById(R.id.tvProgressDialogText)));
        progress.dismiss();
        assertFalse(shown.isShowing());
    }

    @Test
    public void dialogWithNoTitleReportsTheChoiceAndFallsBackToOk() {
        ProjectDialog.showDialogWithNoTitle(activity, "Title", "Message", "Go", "Stop", answers::add);
        AlertDialog titled = (AlertDialog) ShadowDialog.getLatestDialog();
        // alertTitle is the AppCompat AlertDialog's title view.
        assertEquals("Title", text(titled.findViewById(R.id.alertTitle)));
        titled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the posted click callback and dismissal run before the next dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();

        ProjectDialog.showDialogWithNoTitle(activity, null, "Message", null, null, answers::add);
        AlertDialog plain = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null title is expected to hide the whole title area, a null negative label to hide
        // that button, and a null positive label to fall back to R.string.ok.
        assertEquals(View.GONE, plain.findViewById(R.id.title_template).getVisibility());
        assertEquals(View.GONE, plain.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(activity.getString(R.string.ok), plain.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        plain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Negative on the first dialog reports false; positive on the second reports true.
        assertEquals(Arrays.asList(false, true), answers);
        assertFalse(plain.isShowing());
    }

    @Test
    public void anErrorMessageShowsInTheDangerColour() {
        Common.setErrorMessage(activity, "Server down");
        // Lets the snackbar's queued show run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = activity.findViewById(R.id.snackbar_text);
        assertEquals("Server down", message.getText().toString());
        // The message sits in the snackbar's content layout, whose parent is the snackbar view, so
        // two getParent calls reach the bar that carries the background.
        View bar = (View) message.getParent().getParent();
        assertEquals(Color.parseColor(ISnackBar.MODE_DANGER), ((ColorDrawable) bar.getBackground()).getColor());
        assertTrue(bar.isShown());
    }
}
