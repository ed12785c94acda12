/*
 * Robolectric tests of QuestionActivity. The setup builds one TEXT question with six options of
 * mixed media, reports a connected network, and opens the screen with classroom and learner pins.
 * The tests bind option rows by hand, click buttons, dialogs and arrows, and advance the main
 * looper to drive the timer.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.TestNetworks;
import mkcl.os.ema.bsdmclicker.rest.models.response.OptionModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.QuestionDetailsModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.QuestionModel;

/**
 * The question screen with a question already given to it, as LearnerCodeActivity hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    /**
     * Media type per option index. Indexes 1, 2 and 3 are the IMAGE, AUDIO and VIDEO options the
     * media tests address, and the array length sets how many rows and buttons are expected.
     */
    private static final String[] TYPES = {"TEXT", "IMAGE", "AUDIO", "VIDEO", "TEXT", "TEXT"};

    private QuestionActivity activity;
    private RecyclerView options;

    @Before
    public void openQuestion() {
        QuestionDetailsModel details = new QuestionDetailsModel();
        details.setQuestionId("Q1");
        details.setQuestionText("Pick one");
        details.setQuestionDisplayText("Only one is right.");
        details.setQuestionMediaType("TEXT");
        ArrayList<OptionModel> list = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            OptionModel option = new OptionModel("O" + i, TYPES[i], "/option" + i);
            option.setOptionText(TYPES[i].equals("TEXT") ? "Answer " + i : "");
            list.add(option);
        }
        details.setOptionsList(list);
        // The question is handed over through this static field rather than the intent, so it must
        // be assigned before buildActivity.
        QuestionActivity.questionModel = new QuestionModel();
        QuestionActivity.questionModel.setQuestionDetails(details);
        TestNetworks.set("WIFI", true);

        activity = Robolectric.buildActivity(QuestionActivity.class,
                new Intent().putExtra("ClassRoomPin", "1234").putExtra("LearnerPin", "1111")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        options = activity.findViewById(R.id.recyclerQuestionOptions);
    }

    /** A row of the option list, made and bound by the screen's own adapter. */
    private View row(int index) {
        // Creating and binding a holder by hand gives a row for any index, whether or not the list
        // has laid it out.
        RecyclerView.ViewHolder holder = options.getAdapter().createViewHolder(options, 0);
        options.getAdapter().bindViewHolder(holder, index);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theTextQuestionAndItsOptionsShowAsRowsAndButtons() {
        // The question text and its display text share one view, joined by a newline, and a TEXT
        // question keeps the question WebView hidden.
        assertEquals("Pick one\nOnly one is right.", text(activity.getWindow().getDecorView(), R.id.tvQuestionText));
        assertEquals(View.GONE, activity.findViewById(R.id.webViewQuestion).getVisibility());

        assertEquals(TYPES.length, options.getAdapter().getItemCount());
        assertEquals("Option 1", text(row(0), R.id.tvOptionIndex));
        assertEquals("Answer 0", text(row(0), R.id.tvOptionText));
        // An IMAGE option uses its own image WebView and hides the generic one used by audio and
        // video.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.webViewImage).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.webViewOption).getVisibility());
        WebView audio = row(2).findViewById(R.id.webViewOption);
        assertTrue(shadowOf(audio).getLastLoadData().data.contains("<audio"));
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.ivFullScreen).getVisibility());
        // Plain loadData content ends at its first '#', the rest being read as a fragment.
        String video = shadowOf((WebView) row(3).findViewById(R.id.webViewOption)).getLastLoadData().data;
        // The assert therefore requires the closing video tag to come before the first '#' in the
        // page.
        assertTrue(video.split("#")[0].contains("</video>"));

        LinearLayout buttons = activity.findViewById(R.id.llOptionsContainer);
        assertEquals(TYPES.length, buttons.getChildCount());
        // There is one numbered button per option, labelled from 1, so the third child reads 3.
        assertEquals("3", ((TextView) buttons.getChildAt(2)).getText().toString());
    }

    @Test
    public void aRecycledRowShowsOnlyTheMediaOfTheOptionBoundToIt() {
        // One holder is rebound from VIDEO to IMAGE to AUDIO, so each bind must reset views that
        // the previous option turned on.
        RecyclerView.ViewHolder holder = options.getAdapter().createViewHolder(options, 0);
        options.getAdapter().bindViewHolder(holder, 3);
        options.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ivFullScreen).getVisibility());
        options.getAdapter().bindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.webViewImage).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.webViewOption).getVisibility());
    }

    @Test
    public void anImageOptionOpensItsPopupAndAVideoOptionGoesFullScreen() {
        // Clicking the image opens a popup dialog, which its close icon must dismiss.
        row(1).findViewById(R.id.webViewImage).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.ivClosePopup).performClick();
        assertFalse(popup.isShowing());

        // The video's full screen icon must start FullScreenActivity with the option's type and
        // unchanged media path as the TYPE and DATA extras.
        row(3).findViewById(R.id.ivFullScreen).performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("VIDEO", fullScreen.getStringExtra("TYPE"));
        assertEquals("/option3", fullScreen.getStringExtra("DATA"));
    }

    @Test
    public void choosingByRowOrButtonAsksFirstAndGoBackSendsNothing() {
        // Clicking a row first asks for confirmation, and No only dismisses the dialog.
        row(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", text(confirm.getWindow().getDecorView(), R.id.tvDialogMessage));
        confirm.findViewById(R.id.btDialogNo).performClick();
        assertFalse(confirm.isShowing());

        ((LinearLayout) activity.findViewById(R.id.llOptionsContainer)).getChildAt(1).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Yes, Confirm!", text(again.getWindow().getDecorView(), R.id.btDialogYes));
        again.findViewById(R.id.btDialogNo).performClick();
        // After No and an idle looper, no further dialog has appeared and the activity is not
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(again, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTimerCountsAndTheArrowsScrollTheButtonRow() {
        TextView timer = activity.findViewById(R.id.tvQuestionTimer);
        // The timer shows hours, minutes and seconds without zero padding, and reads 0:0:2 after
        // two seconds of looper time.
        assertEquals("0:0:0", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0:0:2", timer.getText().toString());

        HorizontalScrollView scroll = activity.findViewById(R.id.scrollOptions);
        scroll.setSmoothScrollingEnabled(false); // no frames are drawn here to run the animation
        // The right arrow must scroll the button row by some positive amount, and the left arrow
        // back to the start.
        activity.findViewById(R.id.ivScrollRight).performClick();
        assertTrue(scroll.getScrollX() > 0);
        activity.findViewById(R.id.ivScrollLeft).performClick();
        assertEquals(0, scroll.getScrollX());

        // The popup layout is made visible by hand so the close icon has something to hide.
        activity.findViewById(R.id.rlPopUpLayout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ivClosePopup).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rlPopUpLayout).getVisibility());
    }
}
