package mkcl.os.ema.bsdmclicker.rest.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of learnerPinValidation: the published question, if any, and the path under which its
 * media are served. With a false status, message says why.
 */
public class LearnerPinValidationResponseModel {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("questionModel")
    private QuestionModel questionModel;
    @SerializedName("mediaPathLink")
    private String mediaPathLink;

    public LearnerPinValidationResponseModel(boolean status, String message, QuestionModel questionModel, String mediaPathLink) {
        this.status = status;
        this.message = message;
        this.questionModel = questionModel;
        this.mediaPathLink = mediaPathLink;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QuestionModel getQuestionModel() {
        return questionModel;
    }

    public String getMediaPathLink() {
        return mediaPathLink;
    }
}
