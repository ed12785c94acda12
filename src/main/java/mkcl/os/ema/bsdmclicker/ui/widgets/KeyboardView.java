/*
 * Draws a PIN-style code entry: a row of slots that shows the entered characters, and a keypad
 * with ten digit keys plus backspace and clear. Each key click reaches onClick, which edits
 * mCodeText and calls setmCodeText to rebuild the slots; when the code reaches mCodeLength
 * characters, the OnCodeCompleteListener receives it. Sizes and flags start from dimension
 * resources and are overridden by XML attributes. Only after that is the layout inflated and
 * wired, so initInitialState must run before init. A visibility icon switches the slots between
 * dots and plain digits.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mkcl.os.ema.bsdmclicker.R;

public class KeyboardView extends FrameLayout implements View.OnClickListener {
    // region Fields
    private ImageView ivVisiblePin;
    private boolean passwordMode = true;
    private boolean showPassword = false;

    LinearLayout mLayoutTextContainer;
    private ImageView mImageVisiblePin;
    private TextView mKeyboardError;

    /**
     * Resource ids of the twelve key views; initViews sizes each one and makes this view its click
     * listener.
     */
    private int[] mKeyList;
    private String mCodeText;
    private int mCodeLength;
    private float mTextSize;
    private int mFontColor;
    private int mDashWidth;
    private int mDashHeight;
    /**
     * setmShowPassword keeps this flag the opposite of mShowPassword, and this flag alone decides
     * whether setmCodeText draws dots or digits.
     */
    private boolean mPasswordMode;
    private char mPasswordChar = '*';
    private boolean mShowPassword;
    private OnCodeCompleteListener onCodeCompleteListener;
    private int mDotSize;
    private int mCodeGap;
    private int mDialerSize;
    private int mDialerMargin;
    // endregion

    // region Constructor
    public KeyboardView(Context context) {
        super(context);
        initInitialState(null);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInitialState(attrs);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInitialState(attrs);
        init();
    }
    // endregion

    // region Init
    private void init() {
        // initialising the layout / view with cusotom keyboard xml
        inflate(getContext(), R.layout.keyboard, this);
        // initialise the views
        initViews();
    }

    private void initViews() {
        mLayoutTextContainer = $(R.id.layoutTextContainer);
        mImageVisiblePin = $(R.id.ivVisiblePin);
        mImageVisiblePin.setOnClickListener(this);
        mKeyboardError = $(R.id.keyboardError);

        for (int key : mKeyList) {
            View v = $(key);
            // Backspace and clear get RelativeLayout params and the digits get LinearLayout
            // params; each params type has to match the class of the parent that holds that key,
            // or the parent's layout pass throws ClassCastException.
            if (key == R.id.t9_key_backspace || key == R.id.t9_key_clear) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mDialerSize, mDialerSize);
                layoutParams.setMargins(mDialerMargin, mDialerMargin, mDialerMargin, mDialerMargin);
                v.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mDialerSize, mDialerSize);
                layoutParams.setMargins(mDialerMargin, mDialerMargin, mDialerMargin, mDialerMargin);
                v.setLayoutParams(layoutParams);
            }
            v.setOnClickListener(this);
        }
        // View.setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            $(R.id.iv_t9_key_clear).setElevation(25f);
            $(R.id.iv_t9_key_backspace).setElevation(25f);
        }
        // Draws the empty slots, syncs the visibility icon with the flags and hides any error
        // before the first key press.
        setmCodeText(mCodeText);
        setmPasswordMode(mPasswordMode);
        setmShowPassword(mShowPassword);
        clearError();
    }

    private void initInitialState(AttributeSet attrs) {
        mKeyList = new int[]{R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4,
                R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8,
                R.id.t9_key_9, R.id.t9_key_backspace, R.id.t9_key_clear};
        mCodeText = "";
        mCodeLength = 4;
        // Defaults come from dimension resources in pixels; the XML attributes read next override
        // them.
        mTextSize = (int) getResources().getDimension(R.dimen.keyboard_font_size);
        mFontColor = Color.parseColor("#999999");
        mDashWidth = (int) getResources().getDimension(R.dimen.keyboard_box_width);
        mDashHeight = (int) getResources().getDimension(R.dimen.keyboard_dash_height);
        mPasswordMode = true;
        mPasswordChar = '*';
        mShowPassword = false;
        mDotSize = (int) getResources().getDimension(R.dimen.keyboard_dot_size);
        mCodeGap = (int) getResources().getDimension(R.dimen.keyboard_code_gap);
        mDialerSize = (int) getResources().getDimension(R.dimen.dialer_size);
        mDialerMargin = (int) getResources().getDimension(R.dimen.dialer_margin);
        initCustomAttributes(attrs);
    }

    private void initCustomAttributes(AttributeSet attrs) {
        // Each R.styleable.KeyboardView_* constant is that attribute's index in the TypedArray.
        // A missing attribute keeps the default above.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KeyboardView);
        mCodeLength = a.getInt(R.styleable.KeyboardView_kv1CodeLength, mCodeLength);
        mPasswordMode = a.getBoolean(R.styleable.KeyboardView_kv2PasswordMode, mPasswordMode);
        mShowPassword = a.getBoolean(R.styleable.KeyboardView_kv3ShowPassword, mShowPassword);
        mTextSize = a.getDimension(R.styleable.KeyboardView_kv4TextSize, mTextSize);
        mDashWidth = (int) a.getDimension(R.styleable.KeyboardView_kv5DashWidth, mDashWidth);
        mDashHeight = (int) a.getDimension(R.styleable.KeyboardView_kv6DashHeight, mDashHeight);
        mDotSize = (int) a.getDimension(R.styleable.KeyboardView_kv7DotSize, mDotSize);
        mDialerSize = (int) a.getDimension(R.styleable.KeyboardView_kv8DialerSize, mDialerSize);
        mDialerMargin = (int) a.getDimension(R.styleable.KeyboardView_kv9DialerMargin, mDialerMargin);
        // The text size ends at 20 whatever kv4TextSize says, and TextView.setTextSize reads this
        // number as sp.
        mTextSize = 20;
        // recycle hands the TypedArray back to the system, so it must not be read after this.
        a.recycle();
    }
    // endregion

    // region Number Click
    @Override
    public void onClick(View view) {
        Log.d(KeyboardView.class.getSimpleName(), "onClick: " + view.getId());
        // Digit keys are recognised by their "number_button" tag and append their label. Once the
        // code is full, a digit press fails this test and drops into the switch, which matches no
        // digit id, so it only redraws. The listener is called without a null check, so one must
        // be set before a code can fill up. Example with length 4: "123" plus key 4 gives "1234",
        // the slots redraw and onCodeCompleted receives "1234".
        if (view.getTag() != null && "number_button".equals(view.getTag()) && mCodeText.length() < mCodeLength) {
            if (mCodeText.length() < mCodeLength) {
                mCodeText += ((Button) view).getText();
                setmCodeText(mCodeText);
                clearError();
                if (mCodeText.length() == mCodeLength)
                    onCodeCompleteListener.onCodeCompleted(mCodeText);
            }
        } else {
            switch (view.getId()) {
                case R.id.t9_key_backspace:
                    // Backspace on an empty code leaves it empty but still hides the error.
                    if (mCodeText.length() > 0 && !mCodeText.isEmpty())
                        mCodeText = mCodeText.substring(0, mCodeText.length() - 1);
                    clearError();
                    break;
                case R.id.t9_key_clear:
                    mCodeText = "";
                    clearError();
                    break;
                // The icon only flips the show flag; setmShowPassword redraws the slots and swaps
                // the icon.
                case R.id.ivVisiblePin:
                    setmShowPassword(!mShowPassword);
                    break;
            }
            // Every non-digit click ends with a full redraw of the slots.
            setmCodeText(mCodeText);
        }
    }

    /**
     * The shake runs on the slot row while the message shows; the next key edit hides the message
     * again through clearError.
     */
    public void setErrorMessage(String errorMessage) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        mLayoutTextContainer.startAnimation(animation);
        mKeyboardError.setVisibility(VISIBLE);
        mKeyboardError.setText(errorMessage);
    }

    public void clearError() {
        // INVISIBLE rather than GONE keeps the message's space, so the layout does not shift when
        // an error appears.
        mKeyboardError.setVisibility(INVISIBLE);
    }

    // endregion

    // region Getter and Setter
    public void setmPasswordMode(boolean passwordMode) {
        // Only this setter shows or hides the visibility icon; setmShowPassword changes
        // mPasswordMode without touching it.
        mPasswordMode = passwordMode;
        if (mPasswordMode)
            mImageVisiblePin.setVisibility(VISIBLE);
        else
            mImageVisiblePin.setVisibility(GONE);
    }

    public String getCode() {
        return mCodeText;
    }

    /**
     * Redraws without calling the listener, even when code already has mCodeLength characters;
     * code must not be null, because setmCodeText calls isEmpty on it.
     */
    public void setCode(String code) {
        mCodeText = code;
        setmCodeText(mCodeText);
    }

    /**
     * The cast is unchecked and takes whatever type the caller assigns the result to; a wrong type
     * throws ClassCastException at that assignment.
     */
    protected <T extends View> T $(@IdRes int resId) {
        return (T) super.findViewById(resId);
    }

    public void setmShowPassword(boolean showPassword) {
        Log.d(getClass().getSimpleName(), "setmShowPassword: " + showPassword);
        mShowPassword = showPassword;
        // Showing the code turns password mode off, so setmCodeText draws digits; hiding it turns
        // password mode on again and draws dots.
        mPasswordMode = !mShowPassword;
        if (showPassword)
            mImageVisiblePin.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
        else
            mImageVisiblePin.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
        setmCodeText(mCodeText);
    }

    public void setmPasswordChar(char passwordChar) {
        mPasswordChar = passwordChar;
        setmCodeText(mCodeText);
    }
    // endregion

    // region UI Design
    private void setmCodeText(String text) {
        Log.d(getClass().getSimpleName(), "setmCodeText: " + mCodeText);
        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(mDashWidth + mDashWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParam.setMargins(mCodeGap, mCodeGap, mCodeGap, mCodeGap);

        LinearLayout.LayoutParams textViewLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams boxParam = new LinearLayout.LayoutParams(mDashWidth, mDashHeight);
        LinearLayout.LayoutParams roundParam = new LinearLayout.LayoutParams(mDashWidth, mDashWidth);
        if (!text.isEmpty()) {
            mLayoutTextContainer.removeAllViews();
            // With length 4 and text "12", emptyBlock is 2: two filled slots, then two empty
            // boxes. Text longer than mCodeLength, which setCode allows, makes this negative, so
            // no boxes are added and more than mCodeLength slots appear.
            int emptyBlock = mCodeLength - text.length();
            for (char letter : text.toCharArray()) {
                if (!mPasswordMode) {
                    RelativeLayout containerLayout = new RelativeLayout(getContext());
                    containerLayout.setLayoutParams(containerParam);
                    containerLayout.setGravity(Gravity.CENTER);
                    TextView textView = new TextView(getContext());
                    textView.setText(letter + "");
                    textView.setTextColor(mFontColor);
                    textView.setTextSize(mTextSize);
                    textView.setLayoutParams(textViewLayoutParam);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                    containerLayout.addView(textView);
                    mLayoutTextContainer.addView(containerLayout);
                } else {
                    RelativeLayout containerLayout = new RelativeLayout(getContext());
                    containerLayout.setLayoutParams(containerParam);
                    containerLayout.setGravity(Gravity.CENTER);
                    RelativeLayout dotLayout = new RelativeLayout(getContext());
                    // A filled slot in password mode is a round_dot square with mDashWidth on each
                    // side, while the empty slots below use mDashWidth by mDashHeight.
                    dotLayout.setLayoutParams(roundParam);
                    dotLayout.setBackground(getResources().getDrawable(R.drawable.round_dot));
                    containerLayout.addView(dotLayout);
                    mLayoutTextContainer.addView(containerLayout);
                }
            }
            for (int i = 0; i < emptyBlock; i++) {
                RelativeLayout containerLayout = new RelativeLayout(getContext());
                containerLayout.setLayoutParams(containerParam);
                containerLayout.setGravity(Gravity.CENTER);
                RelativeLayout dotLayout = new RelativeLayout(getContext());
                dotLayout.setLayoutParams(boxParam);
                dotLayout.setBackground(getResources().getDrawable(R.drawable.round_dot));
                containerLayout.addView(dotLayout);
                mLayoutTextContainer.addView(containerLayout);
            }
        } else {
            // An empty code shows mCodeLength empty boxes and no filled slots.
            mLayoutTextContainer.removeAllViews();
            for (int i = 0; i < mCodeLength; i++) {
                RelativeLayout containerLayout = new RelativeLayout(getContext());
                containerLayout.setLayoutParams(containerParam);
                containerLayout.setGravity(Gravity.CENTER);
                RelativeLayout dotLayout = new RelativeLayout(getContext());
                dotLayout.setLayoutParams(boxParam);
                dotLayout.setBackground(getResources().getDrawable(R.drawable.round_dot));
                containerLayout.addView(dotLayout);
                mLayoutTextContainer.addView(containerLayout);
            }
        }
    }
    // endregion

    // region Callback Listener
    public void setOnCodeCompleteListener(OnCodeCompleteListener onCodeCompleteListener) {
        this.onCodeCompleteListener = onCodeCompleteListener;
    }

    public static interface OnCodeCompleteListener {
        void onCodeCompleted(String code);
    }
    // endregion


    // region Help Method
    public static int getScreenWidth() {
        // Reads the system-wide display metrics rather than this view's context, so it gives the
        // full display width in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public int dpToPx(int dp) {
        // Scales by the screen's physical horizontal dpi over 160, not by the rounded density,
        // then rounds; with xdpi 320, 10 dp becomes 20 px.
        return Math.round(dp * (getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public int pxToDp(int px) {
        // Inverse of dpToPx with the same xdpi factor; with xdpi 320, 20 px becomes 10 dp.
        return Math.round(px / (getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
    // endregion
}
