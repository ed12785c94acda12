/*
 * Exercises the PIN keypad view by clicking its key views directly, with an activity as its only
 * context. Completed codes go to the shared completed list, so a test checks both that a code was
 * reported and how many times. layoutTextContainer holds one box per code position; box(i) returns
 * position i, whose first child is a dot layout while masked and a TextView showing the digit
 * otherwise.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.ui.activities.ClassRoomPinActivity;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest {

    private KeyboardView keyboard;
    private final List<String> completed = new ArrayList<>();

    @Before
    public void setUp() {
        keyboard = new KeyboardView(Robolectric.buildActivity(ClassRoomPinActivity.class).setup().get());
        keyboard.setOnCodeCompleteListener(completed::add);
    }

    private void press(int... ids) {
        for (int id : ids) {
            keyboard.findViewById(id).performClick();
        }
    }

    private ViewGroup box(int index) {
        // Returns the box at index, a child of the container that is itself cast to ViewGroup.
        return (ViewGroup) ((ViewGroup) keyboard.findViewById(R.id.layoutTextContainer)).getChildAt(index);
    }

    @Test
    public void digitsFillUpToTheCodeLengthAndReportTheCodeOnce() {
        press(R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3);
        assertEquals("123", keyboard.getCode());
        // Three digits are below the default length, so nothing is reported yet.
        assertTrue(completed.isEmpty());

        // The fifth key comes after four digits, so it is expected to be ignored rather than
        // extend the code or report again.
        press(R.id.t9_key_4, R.id.t9_key_5);
        assertEquals("1234", keyboard.getCode());
        assertEquals(Arrays.asList("1234"), completed);
        // The default code length is four boxes.
        assertEquals(4, ((ViewGroup) keyboard.findViewById(R.id.layoutTextContainer)).getChildCount());
    }

    @Test
    public void backspaceRemovesTheLastDigitAndClearEmptiesTheCode() {
        // Backspace on an empty code leaves it empty without error.
        press(R.id.t9_key_backspace);
        assertEquals("", keyboard.getCode());

        press(R.id.t9_key_9, R.id.t9_key_0, R.id.t9_key_backspace);
        assertEquals("9", keyboard.getCode());

        // Clear empties the code but keeps all four boxes.
        press(R.id.t9_key_8, R.id.t9_key_clear);
        assertEquals("", keyboard.getCode());
        assertEquals(4, ((ViewGroup) keyboard.findViewById(R.id.layoutTextContainer)).getChildCount());
    }

    @Test
    public void theEyeTogglesBetweenDotsAndDigits() {
        press(R.id.t9_key_7);
        // Digits are masked by default.
        assertTrue(box(0).getChildAt(0) instanceof ViewGroup);

        press(R.id.ivVisiblePin);
        assertEquals("7", ((TextView) box(0).getChildAt(0)).getText().toString());

        press(R.id.ivVisiblePin);
        assertTrue(box(0).getChildAt(0) instanceof ViewGroup);
    }

    @Test
    public void anErrorShowsUntilTheNextKeyPress() {
        TextView error = keyboard.findViewById(R.id.keyboardError);
        keyboard.setErrorMessage("Wrong code");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Wrong code", error.getText().toString());

        press(R.id.t9_key_2);
        // The error is made INVISIBLE by the next key press, not GONE.
        assertEquals(View.INVISIBLE, error.getVisibility());
    }

    @Test
    public void aCodeLengthSetInTheLayoutDrawsThatManyBoxesAndCompletesThere() {
        // The two-argument constructor reads kv1CodeLength from the attribute set; here it is 6.
        KeyboardView six = new KeyboardView(keyboard.getContext(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.kv1CodeLength, "6").build());
        six.setOnCodeCompleteListener(completed::add);
        assertEquals(6, ((ViewGroup) six.findViewById(R.id.layoutTextContainer)).getChildCount());

        for (int i = 0; i < 6; i++) {
            six.findViewById(R.id.t9_key_5).performClick();
        }
        // The six-box keypad reports only after its sixth digit, once; the first keypad shares
        // completed but is never pressed.
        assertEquals(Arrays.asList("555555"), completed);
    }
}
