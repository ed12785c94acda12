/*
 * Shows one clicker question taken from the static questionModel, lets the learner pick an option,
 * asks for confirmation and submits the answer to the server. onCreate looks up the views, then
 * initData renders the question as text or media, builds the options twice (as a RecyclerView list
 * and as a row of numbered buttons) and starts a per-second elapsed timer. Both option views lead
 * to submitOption, which posts the answer through Retrofit and, on success, records the question
 * in ClickerDB before closing. The LearnerPin and ClassRoomPin intent extras are read only at
 * submit time, and every error dialog ends in showError, which either finishes the screen or
 * returns to ClassRoomPinActivity.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Locale;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.adapters.OptionAdapter;
import mkcl.os.ema.bsdmclicker.application.ProjectApplication;
import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;
import mkcl.os.ema.bsdmclicker.rest.models.request.SubmitAnswerInputModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.NormalResponse;
import mkcl.os.ema.bsdmclicker.rest.models.response.OptionModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.QuestionModel;
import mkcl.os.ema.bsdmclicker.ui.widgets.Animations;
import mkcl.os.ema.bsdmclicker.ui.widgets.Common;
import mkcl.os.ema.bsdmclicker.ui.widgets.ProjectDialog;
import mkcl.os.ema.bsdmclicker.ui.widgets.SweetDialogs;
import mkcl.os.ema.bsdmclicker.utils.ClickerDB;
import mkcl.os.ema.bsdmclicker.utils.Network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private ProjectDialog.IProgressDialog progressDialog;
    private RecyclerView recyclerQuestionOptions;
    private WebView webViewQuestion;
    private TextView tvQuestionText;
    private LinearLayout llOptionsContainer;
    private TextView tvQuestionTimer;
    private ImageView ivFullScreen, ivScrollLeft, ivScrollRight;
    private HorizontalScrollView scrollOptions;


    /**
     * Elapsed seconds since initData first posted the timer runnable. Each tick adds one, and
     * nothing in this class resets it.
     */
    private int TimerCounter = 0;
    Handler timerHandler = new Handler();
    /**
     * Each run shows the count as hours:minutes:seconds and then reposts itself one second later,
     * so it keeps ticking until onDestroy removes it. The fields have no zero padding: 3725 gives
     * 3725 % 60 = 5, 62 % 60 = 2 and 3725 / 3600 = 1, shown as "1:2:5". Hours wrap at 24.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            int sec = TimerCounter % 60;
            int min = (TimerCounter / 60) % 60;
            int hours = (TimerCounter / 3600) % 24;

            tvQuestionTimer.setText(String.format(Locale.getDefault(), "%d:%d:%d", hours, min, sec));

            TimerCounter++;
            timerHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Static, so the launching screen hands the question over without an Intent. initData,
     * setQuestion, the full-screen click and submitOption all dereference it. It must therefore be
     * set before this activity is created, and it must still hold the same question when the
     * answer is submitted.
     */
    public static QuestionModel questionModel;
    private ArrayList<OptionModel> options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        // initView must run first, because initData and initListener use the views it looks up.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        progressDialog = new ProjectDialog.IProgressDialog(this);
        recyclerQuestionOptions = findViewById(R.id.recyclerQuestionOptions);
        recyclerQuestionOptions.setLayoutManager(new LinearLayoutManager(this));
        recyclerQuestionOptions.setItemAnimator(new DefaultItemAnimator());
        // Disabled so the option list does not scroll on its own inside its parent and instead
        // moves with the surrounding content.
        recyclerQuestionOptions.setNestedScrollingEnabled(false);

        webViewQuestion = findViewById(R.id.webViewQuestion);
        tvQuestionText = findViewById(R.id.tvQuestionText);
        llOptionsContainer = findViewById(R.id.llOptionsContainer);
        tvQuestionTimer = findViewById(R.id.tvQuestionTimer);
        ivFullScreen = findViewById(R.id.ivFullScreen);
        ivScrollLeft = findViewById(R.id.ivScrollLeft);
        ivScrollRight = findViewById(R.id.ivScrollRight);
        scrollOptions = findViewById(R.id.scrollOptions);
    }


    private void initData() {
        setQuestion();

        // Kept as a field because each numbered button's listener looks up its option here by
        // position when it is clicked.
        options = questionModel.getQuestionDetails().getOptionsList();
        setOptions();

        // A zero delay runs the first tick on the next pass of the main loop, which shows 0:0:0.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    /**
     * The media type is compared after toUpperCase, so "image" and "IMAGE" behave the same. TEXT
     * shows only the text view. IMAGE, VIDEO and AUDIO load the media into the WebView, and only
     * IMAGE and VIDEO reveal the full-screen button. Any other type leaves the WebView visible
     * with nothing loaded by this method.
     */
    private void setQuestion() {

        if (questionModel.getQuestionDetails().getQuestionMediaType().toUpperCase().equals("TEXT")) {
            webViewQuestion.setVisibility(View.GONE);
            tvQuestionText.setVisibility(View.VISIBLE);
            tvQuestionText.setText(questionModel.getQuestionDetails().getQuestionText());
        } else {
            tvQuestionText.setVisibility(View.GONE);
            webViewQuestion.setVisibility(View.VISIBLE);

            switch (questionModel.getQuestionDetails().getQuestionMediaType().toUpperCase()) {
                case "IMAGE":
                    ivFullScreen.setVisibility(View.VISIBLE);
                    Log.d(getClass().getSimpleName(), "CDN Path: " + ProjectURLConfig.CDN_URL + "," + ProjectURLConfig.CDN_URL + questionModel.getQuestionDetails().getQuestionMediaPath());
                    Common.setVideoToWebView(webViewQuestion, Common.TYPE_IMAGE, questionModel.getQuestionDetails().getQuestionMediaPath());

                    // Loads the same image into ivBigImage. thumbnail(0.5f) shows a
                    // half-resolution version while the full image loads, and the image is cached
                    // on disk.
                    Glide.with(this)
                            .load(ProjectURLConfig.CDN_URL + questionModel.getQuestionDetails().getQuestionMediaPath())
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) findViewById(R.id.ivBigImage));

                    break;

                case "VIDEO":
                    ivFullScreen.setVisibility(View.VISIBLE);

                    Common.setVideoToWebView(webViewQuestion, Common.TYPE_VIDEO, questionModel.getQuestionDetails().getQuestionMediaPath());
                    break;

                case "AUDIO":
                    Common.setVideoToWebView(webViewQuestion, Common.TYPE_AUDIO, questionModel.getQuestionDetails().getQuestionMediaPath());
                    break;
            }
        }

        // Non-empty question text is shown even when media is present, so a media question can
        // show both. For TEXT questions the display text is appended on a new line, so "Q1" plus
        // "Pick one" becomes "Q1\nPick one".
        if (!questionModel.getQuestionDetails().getQuestionText().isEmpty()) {
            tvQuestionText.setVisibility(View.VISIBLE);
            tvQuestionText.setText(questionModel.getQuestionDetails().getQuestionText());

            if (questionModel.getQuestionDetails().getQuestionMediaType().toUpperCase().equals("TEXT"))
                tvQuestionText.setText(String.format("%s\n%s", tvQuestionText.getText(), questionModel.getQuestionDetails().getQuestionDisplayText()));
        }

        // Passes the upper-cased media type as TYPE and the raw media path as DATA. The button is
        // only made visible for IMAGE and VIDEO.
        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuestionActivity.this, FullScreenActivity.class);
                intent.putExtra("TYPE", questionModel.getQuestionDetails().getQuestionMediaType().toUpperCase());
                intent.putExtra("DATA", questionModel.getQuestionDetails().getQuestionMediaPath());
                startActivity(intent);
            }
        });

        webViewQuestion.setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * The adapter list and the horizontal button row show the same options. The buttons are
     * numbered from 1 in list order. Both call submitOption, so either route goes through the same
     * confirmation.
     */
    private void setOptions() {
        OptionAdapter optionAdapter = new OptionAdapter(options);
        optionAdapter.setOnOptionSelectedListener(new OptionAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(OptionModel model) {
                submitOption(model);
            }
        });

        recyclerQuestionOptions.setAdapter(optionAdapter);

        //initialize option buttons
        for (int i = 0; i < options.size(); i++) {
            Button btnOption = new Button(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.pad_10), 0);
            btnOption.setLayoutParams(params);
            btnOption.setBackground(getResources().getDrawable(R.drawable.filled_blackish_shape_rounded_corner));
            btnOption.setTextColor(Color.WHITE);
            btnOption.setText(String.format(Locale.getDefault(), "%d", (i + 1)));
            btnOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_11));
            btnOption.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            // The listener needs an effectively final copy of i, so button k always maps to
            // options.get(k - 1).
            final int finalI = i;
            btnOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitOption(options.get(finalI));
                }
            });

            llOptionsContainer.addView(btnOption);
        }
    }

    /**
     * The request is built and queued only after the user confirms and the network check passes.
     * If the check fails, no request is made. The progress dialog is shown after enqueue, and each
     * callback path dismisses it.
     */
    private void submitOption(final OptionModel optionModel) {
        SweetDialogs.sweetConfirm(this, "Are you sure?", "Once submitted, you can't answer this question. Please confirm if you want to submit selected answer.", "Yes, Confirm!", "Go Back!", new SweetDialogs.SweetDialogListener() {
            @Override
            public void onSweetDialogReturned(int whichButton) {
                try {
                    // Only SWEET_YES sends the answer. Any other result leaves the question open.
                    if (whichButton == SweetDialogs.SWEET_YES) {
                        if (Network.checkNetworkConncetion(QuestionActivity.this)) {
                            // The learner and classroom pins come from the launching intent's
                            // extras, and the option id comes from the chosen option. Question id,
                            // aggregation ids and question type come from questionModel.
                            Call<NormalResponse> call = ProjectApplication.getRetrofitClient().getInterfaceObj().submitNativeClickerAnswer(
                                    new SubmitAnswerInputModel(
                                            getIntent().getStringExtra("LearnerPin"),
                                            optionModel.getOptionId(),
                                            getIntent().getStringExtra("ClassRoomPin"),
                                            questionModel.getQuestionDetails().getQuestionId(),
                                            questionModel.getAggregationId(),
                                            questionModel.getSessionAggregationId(),
                                            questionModel.getQuestionDetails().getQuestionType()
                                    )
                            );

                            call.enqueue(new Callback<NormalResponse>() {
                                @Override
                                public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                                    try {
                                        if (response.isSuccessful()) {

                                            // Success needs all three checks: an HTTP success, a
                                            // code of exactly 200, and isSuccess true in the body.
                                            // Any other 2xx code gets the generic message. The
                                            // success dialog text is taken from the body's error
                                            // field.
                                            if (response.code() == 200) {
                                                if (response.body().isSuccess()) {

                                                    SweetDialogs.sweetOk(QuestionActivity.this, "Success!", response.body().getError(), "OK", new SweetDialogs.SweetDialogListener() {
                                                        @Override
                                                        public void onSweetDialogReturned(int whichButton) {
                                                            // The answered question is saved only after the user
                                                            // dismisses the success dialog, and the screen
                                                            // finishes right after.
                                                            ClickerDB.getInstance(QuestionActivity.this).addRecord(
                                                                    getIntent().getStringExtra("ClassRoomPin"),
                                                                    getIntent().getStringExtra("LearnerPin"),
                                                                    questionModel.getQuestionDetails().getQuestionId(),
                                                                    questionModel.getSessionAggregationId(),
                                                                    questionModel.getAggregationId()
                                                            );

                                                            finish();
                                                        }
                                                    });
                                                } else {
                                                    showError(response.body().getError());
                                                }
                                            } else {
                                                showError(getString(R.string.something_went_wrong));
                                            }

                                        } else {
                                            //Errors
                                            String errorString = response.errorBody().string();
                                            // The raw error-body text becomes the dialog message.
                                            // If reading it throws, the catch below shows the
                                            // generic message instead.
                                            showError(errorString);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        //Exception in parsing
                                        showError(getString(R.string.something_went_wrong));
                                    }

                                    // Runs after every branch, including the catch, so an error
                                    // dialog may already be open when the progress dialog closes.
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<NormalResponse> call, Throwable t) {
                                    progressDialog.dismiss();
                                    showError(getString(R.string.unable_to_connect_server));
                                }
                            });

                            // Calling show after enqueue works because Retrofit on Android
                            // delivers callbacks on the main thread, which is busy running this
                            // code. The dismiss in onResponse or onFailure therefore always comes
                            // later.
                            progressDialog.setMessage("Submitting answer...");
                            progressDialog.show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showError(getString(R.string.something_went_wrong));
                }
            }
        });
    }

    /**
     * Every error dialog closes this screen once dismissed. Only the exact message "Your Classroom
     * is Closed..!" navigates up to ClassRoomPinActivity. Any other text just finishes.
     */
    private void showError(final String message) {
        SweetDialogs.sweetError(this, "Failed", message, "OK", new SweetDialogs.SweetDialogListener() {
            @Override
            public void onSweetDialogReturned(int whichButton) {
                if (message.equals("Your Classroom is Closed..!")) {
                    navigateUpTo(new Intent(QuestionActivity.this, ClassRoomPinActivity.class));
                } else {
                    finish();
                }
            }
        });
    }

    private void initListener() {
        ivScrollLeft.setOnClickListener(this);
        ivScrollRight.setOnClickListener(this);

        // Closing the popup only hides rlPopUpLayout. The image loaded into it stays in place.
        findViewById(R.id.ivClosePopup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.rlPopUpLayout).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Scales v from full size down to zero around its centre over 500 ms.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                1f, 0f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(500);
        v.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the self-reposting timer. Without this, the runnable would keep running every
        // second and writing to the destroyed view.
        timerHandler.removeCallbacks(timerRunnable);
    }

    /**
     * Back never closes the screen by itself. Only SWEET_YES from the confirm dialog calls
     * finish().
     */
    @Override
    public void onBackPressed() {
        SweetDialogs.sweetConfirm(this, "Exit?", "Are you sure you want to exit?", "Exit", "No", new SweetDialogs.SweetDialogListener() {
            @Override
            public void onSweetDialogReturned(int whichButton) {
                if (whichButton == SweetDialogs.SWEET_YES) {
                    finish();
                }
            }
        });
    }

    /**
     * Together with the startActivity override, applies the app's exit and enter transitions to
     * every call, including the calls made from dialog callbacks.
     */
    @Override
    public void finish() {
        super.finish();
        Animations.getInstance(this).overridePendingTransitionExit();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        Animations.getInstance(this).overridePendingTransitionEnter();
    }

    @Override
    public void onClick(View view) {
        // The arrow icons jump the numbered option row fully to its left or right end.
        switch (view.getId()) {
            case R.id.ivScrollRight:
                scrollOptions.fullScroll(View.FOCUS_RIGHT);
                break;

            case R.id.ivScrollLeft:
                scrollOptions.fullScroll(View.FOCUS_LEFT);
                break;

        }
    }
}
