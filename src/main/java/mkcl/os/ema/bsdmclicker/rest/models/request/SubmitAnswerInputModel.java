/*
 * Request body for submitNativeClickerAnswer, holding seven strings set once by the constructor.
 * Gson takes each JSON key from its @SerializedName annotation. aggregationId,
 * sessionAggregationId and questionType have no accessors, so the constructor is the only way to
 * set them.
 */
package mkcl.os.ema.bsdmclicker.rest.models.request;

import com.google.gson.annotations.SerializedName;

public class SubmitAnswerInputModel
{
    @SerializedName("learnerPin")
    private String learnerPin;
    @SerializedName("optionId")
    private String optionId;
    /**
     * This key is all lowercase while the others are camelCase, as in "learnerPin". The annotation
     * strings must match the server's keys exactly, so they must not be normalized.
     */
    @SerializedName("classroompin")
    private String classroompin;
    @SerializedName("questionId")
    private String questionId;
    @SerializedName("aggregationId")
    private String aggregationId;
    @SerializedName("sessionAggregationId")
    private String sessionAggregationId;
    @SerializedName("questionType")
    private String questionType;

    /**
     * All seven parameters are Strings, so passing them in the wrong order still compiles.
     * Swapping optionId and questionId, for example, sends each value under the other's key.
     */
    public SubmitAnswerInputModel(String learnerPin, String optionId, String classroompin, String questionId, String aggregationId, String sessionAggregationId, String questionType)
    {
        this.learnerPin = learnerPin;
        this.optionId = optionId;
        this.classroompin = classroompin;
        this.questionId = questionId;
        this.aggregationId = aggregationId;
        this.sessionAggregationId = sessionAggregationId;
        this.questionType = questionType;
    }

    public String getLearnerPin() {
        return learnerPin;
    }

    public void setLearnerPin(String learnerPin) {
        this.learnerPin = learnerPin;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getClassroompin() {
        return classroompin;
    }

    public void setClassroompin(String classroompin) {
        this.classroompin = classroompin;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
