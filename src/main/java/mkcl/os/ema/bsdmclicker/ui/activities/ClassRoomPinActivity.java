/*
 * Collects a four-digit classroom PIN on a custom keypad, checks its form locally, then asks the
 * server through Retrofit whether it is valid. When the keypad reports a complete code,
 * validateInput runs first, and only a well-formed code reaches validatePin. That request's
 * callback calls goTONextPage on a true status, which validates again and opens
 * LearnerCodeActivity with the PIN in the "ClassRoomPin" extra. The progress dialog is shared
 * between the request and its callbacks. Back presses and the result icon both go through the same
 * exit confirmation.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.application.ProjectApplication;
import mkcl.os.ema.bsdmclicker.rest.models.request.ClassRoomPinModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.ClassRoomPinResponseModel;
import mkcl.os.ema.bsdmclicker.ui.widgets.Animations;
import mkcl.os.ema.bsdmclicker.ui.widgets.KeyboardView;
import mkcl.os.ema.bsdmclicker.ui.widgets.ProjectDialog;
import mkcl.os.ema.bsdmclicker.ui.widgets.SweetDialogs;
import mkcl.os.ema.bsdmclicker.utils.Network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassRoomPinActivity extends AppCompatActivity implements View.OnClickListener {

    private KeyboardView keyboardView;
    private ImageView ivResult;
    private ProjectDialog.IProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_pin);
        initView();
        initListener();
    }

    private void initView() {
        progressDialog = new ProjectDialog.IProgressDialog(ClassRoomPinActivity.this);
        keyboardView = findViewById(R.id.keyboardClassroomPin);
        ivResult= findViewById(R.id.ivResult);
    }

    private void initListener() {
        keyboardView.setOnCodeCompleteListener(new KeyboardView.OnCodeCompleteListener() {
            @Override
            public void onCodeCompleted(String code) {
                // A malformed code is wiped so the keypad is ready for a fresh entry, after
                // validateInput has already set its error message.
                if(validateInput())
                   validatePin();
                else
                    keyboardView.setCode("");
            }
        });

        ivResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Returns true only for a non-blank code of exactly four characters, setting or clearing the
     * keypad error to match. Emptiness is tested on the trimmed code but length on the raw code,
     * so "12" fails with the 4-digit message and "1234" passes with the error cleared.
     */
    private boolean validateInput() {
        boolean retVal = true;
        if (keyboardView.getCode().trim().isEmpty()) {
            keyboardView.setErrorMessage("Please enter class room pin.");
            retVal = false;
        } else {
            keyboardView.clearError();
            retVal = true;
        }

         if (!keyboardView.getCode().trim().isEmpty()) {
            if (keyboardView.getCode().length() != 4) {
                keyboardView.setErrorMessage("Please enter 4-digit code.");
                retVal = false;
            } else {
                keyboardView.clearError();
                retVal = true;
            }
        }
        return retVal;
    }

    private void goTONextPage() {
        // Input is validated again before leaving, and the keypad is emptied after launch so
        // coming back shows a blank entry.
        if (validateInput()) {
            Intent intent = new Intent(ClassRoomPinActivity.this, LearnerCodeActivity.class);
            intent.putExtra("ClassRoomPin", keyboardView.getCode());
            startActivity(intent);
            keyboardView.setCode("");
        }
    }

    private void validatePin() {
        // Without a connection nothing is sent and no message is shown.
        if (Network.checkNetworkConncetion(ClassRoomPinActivity.this)) {
            ProjectApplication
                    .getRetrofitClient()
                    .getInterfaceObj()
                    .classroompinvalidation(new ClassRoomPinModel(keyboardView.getCode()))
                    .enqueue(new Callback<ClassRoomPinResponseModel>() {
                        @Override
                        public void onResponse(Call<ClassRoomPinResponseModel> call, Response<ClassRoomPinResponseModel> response) {
                            try {
                                if (response.isSuccessful()) {
                                    // isSuccessful accepts any 2xx code, so a 2xx other than 200
                                    // falls to the generic error.
                                    if (response.code() == 200) {
                                        if (response.body().getStatus()) {
                                            goTONextPage();
                                        } else {
                                            keyboardView.setErrorMessage("Invalid Classroom Pin!");
                                            keyboardView.setCode("");
                                        }
                                    } else {
                                        keyboardView.setErrorMessage(getString(R.string.something_went_wrong));
                                    }
                                } else {
                                    // For non-2xx replies the raw error body text is shown as-is
                                    // on the keypad.
                                    String errorMessage = response.errorBody().string();
                                    keyboardView.setErrorMessage(errorMessage);
                                }
                            } catch (Exception e) {
                                // Any exception while reading the reply ends in the generic
                                // message, and the dismiss after the try still runs.
                                e.printStackTrace();
                                keyboardView.setErrorMessage(getString(R.string.something_went_wrong));
                            }
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<ClassRoomPinResponseModel> call, Throwable e) {
                            keyboardView.setErrorMessage(getString(R.string.unable_to_connect_server));
                            keyboardView.setCode("");
                            progressDialog.dismiss();
                        }
                    });
            // enqueue returns at once and Retrofit delivers callbacks on the main thread later, so
            // the dialog is up before either callback can dismiss it.
            progressDialog.setMessage("Validating class room pin...");
            progressDialog.show();
        }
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
