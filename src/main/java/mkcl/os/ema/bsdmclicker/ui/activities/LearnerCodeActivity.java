/*
 * Takes a four-digit learner code, checks it against local ClickerDB records and the server, and
 * opens QuestionActivity with the published question. It reads the classroom PIN from the
 * launching intent's "ClassRoomPin" extra on every check. On keypad completion validatePin checks
 * form, network and ClickerDB.isValidUser, then sends both codes through Retrofit. A reply with a
 * true status and a question holding an id and at least one option is checked with
 * ClickerDB.isExist before goToNext hands the question over through static fields. The progress
 * dialog is shared by the request and its callbacks.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.application.ProjectApplication;
import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;
import mkcl.os.ema.bsdmclicker.rest.models.request.LearnePinValidationInputModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.LearnerPinValidationResponseModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.QuestionModel;
import mkcl.os.ema.bsdmclicker.ui.widgets.Animations;
import mkcl.os.ema.bsdmclicker.ui.widgets.KeyboardView;
import mkcl.os.ema.bsdmclicker.ui.widgets.ProjectDialog;
import mkcl.os.ema.bsdmclicker.ui.widgets.SweetDialogs;
import mkcl.os.ema.bsdmclicker.utils.ClickerDB;
import mkcl.os.ema.bsdmclicker.utils.Network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearnerCodeActivity extends AppCompatActivity implements View.OnClickListener{

    private KeyboardView mKeyboardLernerPin;
    private ImageView ivResult;
    private ProjectDialog.IProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learner_code);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        progressDialog = new ProjectDialog.IProgressDialog(LearnerCodeActivity.this);
        ivResult= findViewById(R.id.ivResult);
        mKeyboardLernerPin= findViewById(R.id.keyboardLearnerPin);
    }

    private void initData() {
        ClickerDB db=ClickerDB.getInstance(this);
        // Runs dropPrevious on the shared database each time this screen is created, before any
        // code is checked.
        db.dropPrevious();
    }

    private void initListener() {
        // The activity handles the result icon itself, and its onClick sends every click to the
        // exit prompt.
        ivResult.setOnClickListener(this);
        mKeyboardLernerPin.setOnCodeCompleteListener(new KeyboardView.OnCodeCompleteListener() {
            @Override
            public void onCodeCompleted(String code) {
                    // Unlike the classroom screen, the form check happens inside validatePin,
                    // which also clears a malformed code.
                    validatePin();
            }
        });
    }

    @Override
    public void onClick(View view) {
        goBack();
    }

    /**
     * Same rule as the classroom step: true only for a non-blank code of exactly four characters,
     * so "123" sets the 4-digit error and returns false.
     */
    private boolean validateInput() {
        boolean retVal = true;
        if (mKeyboardLernerPin.getCode().trim().isEmpty()) {
            mKeyboardLernerPin.setErrorMessage("Please enter learner code.");
            retVal = false;
        } else {
            mKeyboardLernerPin.clearError();
            retVal = true;
        }

        if (!mKeyboardLernerPin.getCode().trim().isEmpty()) {
            if (mKeyboardLernerPin.getCode().length() != 4) {
                mKeyboardLernerPin.setErrorMessage("Please enter 4-digit code.");
                retVal = false;
            } else {
                mKeyboardLernerPin.clearError();
                retVal = true;
            }
        }
        return retVal;
    }

    private void validatePin() {
        if(validateInput()) {

            // Without a connection the method ends silently, leaving the code on the keypad.
            if (Network.checkNetworkConncetion(this)) {
                // A local check on the classroom and learner pair runs before any request, and
                // when ClickerDB rejects it the one-learner message is shown and nothing is sent.
                boolean isValidUser = ClickerDB.getInstance(this)
                        .isValidUser(getIntent().getStringExtra("ClassRoomPin"),
                                mKeyboardLernerPin.getCode());
                if (isValidUser) {
                    try {
                        ProjectApplication
                                .getRetrofitClient()
                                .getInterfaceObj()
                                .learnerPinValidation(new LearnePinValidationInputModel(mKeyboardLernerPin.getCode(), getIntent().getStringExtra("ClassRoomPin")))
                                .enqueue(new Callback<LearnerPinValidationResponseModel>() {
                                    @Override
                                    public void onResponse
                                            (Call<LearnerPinValidationResponseModel> call, Response<LearnerPinValidationResponseModel> response) {
                                        try {
                                            if (response.isSuccessful()) {
                                                if (response.code() == 200) {
                                                    if (response.body().isStatus()) {

                                                        // A question counts as published only when the model
                                                        // is present, its question id is non-empty and its
                                                        // options list has at least one entry; otherwise
                                                        // "Question not yet published." is shown.
                                                        if (response.body().getQuestionModel() != null
                                                                && !(response.body().getQuestionModel().getQuestionDetails().getQuestionId()).isEmpty()
                                                                && response.body().getQuestionModel().getQuestionDetails().getOptionsList() != null
                                                                && response.body().getQuestionModel().getQuestionDetails().getOptionsList().size() > 0) {
                                                            ClickerDB db = ClickerDB.getInstance(LearnerCodeActivity.this);
                                                            // Classroom PIN, learner code, question id, session
                                                            // aggregation id and aggregation id are looked up
                                                            // locally, and a match blocks a second submission
                                                            // from this learner.
                                                            if (!db.isExist(getIntent().getStringExtra("ClassRoomPin"),
                                                                    mKeyboardLernerPin.getCode(),
                                                                    response.body().getQuestionModel().getQuestionDetails().getQuestionId(),
                                                                    response.body().getQuestionModel().getSessionAggregationId(),
                                                                    response.body().getQuestionModel().getAggregationId())) {
                                                                goToNext(response.body().getMediaPathLink(), response.body().getQuestionModel());
                                                            } else {
                                                                mKeyboardLernerPin.setErrorMessage("This learner has already submitted answer.");
                                                                mKeyboardLernerPin.setCode("");
                                                            }
                                                        } else {
                                                            mKeyboardLernerPin.setErrorMessage("Question not yet published.");
                                                            mKeyboardLernerPin.setCode("");
                                                        }
                                                    } else {
                                                        // A false status shows the server's own message and
                                                        // clears the code.
                                                        mKeyboardLernerPin.setErrorMessage(response.body().getMessage());
                                                        mKeyboardLernerPin.setCode("");
                                                    }
                                                } else {
                                                    mKeyboardLernerPin.setErrorMessage(getString(R.string.something_went_wrong));
                                                }
                                            } else {
                                                // Non-2xx replies show the raw error body text.
                                                String errorMessage = response.errorBody().string();
                                                mKeyboardLernerPin.setErrorMessage(errorMessage);
                                            }
                                        } catch (Exception e) {
                                            // Any exception while reading the reply, including a
                                            // null part of the question model, ends in the generic
                                            // message with the code cleared.
                                            mKeyboardLernerPin.setErrorMessage(getString(R.string.something_went_wrong));
                                            mKeyboardLernerPin.setCode("");
                                        }
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<LearnerPinValidationResponseModel> call, Throwable e) {
                                        // A transport failure dismisses the dialog first, then
                                        // shows the connection error and clears the code.
                                        progressDialog.dismiss();
                                        mKeyboardLernerPin.setErrorMessage(getString(R.string.unable_to_connect_server));
                                        mKeyboardLernerPin.setCode("");
                                    }
                                });
                    } catch (Exception e) {
                        // Catches exceptions thrown while building or enqueuing the request, and
                        // the early return keeps the progress dialog from being shown.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        mKeyboardLernerPin.setErrorMessage(getString(R.string.something_went_wrong));
                        mKeyboardLernerPin.setCode("");
                        return;
                    }

                    // The dialog is shown after enqueue returns; Retrofit calls back on the main
                    // thread later, so it is up before any dismiss.
                    progressDialog.setMessage("Validating your pin...");
                    progressDialog.show();
                } else {
                    mKeyboardLernerPin.setErrorMessage("Only one learner is allowed for the classroom.");
                    mKeyboardLernerPin.setCode("");
                }
            }
        } else {
                    // A malformed code is wiped after validateInput has set its error message.
                    mKeyboardLernerPin.setCode("");
                }
    }

    private void goToNext(String mediaPathLink, QuestionModel questionModel) {
        // Builds the media base URL from the configured IP and port plus the server-supplied path,
        // and stores it in a static field shared across the process.
        ProjectURLConfig.CDN_URL = "http://" + ProjectURLConfig.BASE_IP + ":" + ProjectURLConfig.PORT + mediaPathLink;
        // The question travels through a static field instead of the intent, so it must be set
        // before QuestionActivity starts.
        QuestionActivity.questionModel = questionModel;
        Intent i = new Intent(LearnerCodeActivity.this, QuestionActivity.class);
        // Copies every extra of this screen's intent, so "ClassRoomPin" travels on alongside the
        // new "LearnerPin".
        i.putExtras(getIntent());
        i.putExtra("LearnerPin",mKeyboardLernerPin.getCode());
        startActivity(i);
        // Clearing the code means returning to this screen shows an empty keypad.
        mKeyboardLernerPin.setCode("");
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        SweetDialogs.sweetConfirm(this, "Exit?", "Are you sure you want to exit?", "Exit", "No", new SweetDialogs.SweetDialogListener() {
            @Override
            public void onSweetDialogReturned(int which) {
                // The confirm ("Exit") button was pressed.
                if (which == SweetDialogs.SWEET_YES) {
                    finish();
                }
            }
        });
    }

    @Override
    public void finish() {
        // The transition override has to follow finish() so that it applies to this exit.
        super.finish();
        Animations.getInstance(this).overridePendingTransitionExit();
    }

    @Override
    public void startActivity(Intent intent) {
        // Called after every launch from this screen so the custom enter animation replaces the
        // default one.
        super.startActivity(intent);
        Animations.getInstance(this).overridePendingTransitionEnter();
    }
}
