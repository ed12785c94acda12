/*
 * Wraps one question for delivery: program, course, pattern and aggregation identifiers read from
 * Gson keys, plus a nested QuestionDetailsModel with the question's content. assignDummyData fills
 * that nested model in code, without any JSON.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionModel {
    @SerializedName("programId") private String programId;
    /**
     * The key eCourseId starts with a lower-case letter, so its accessors are geteCourseId and
     * seteCourseId. The same holds for eCoursePatternId.
     */
    @SerializedName("eCourseId") private String eCourseId;
    @SerializedName("eCoursePatternId") private String eCoursePatternId;
    @SerializedName("questionDetails") private QuestionDetailsModel questionDetails;
    @SerializedName("aggregationId") private String aggregationId;
    @SerializedName("sessionAggregationId") private String sessionAggregationId;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String geteCourseId() {
        return eCourseId;
    }

    public void seteCourseId(String eCourseId) {
        this.eCourseId = eCourseId;
    }

    public String geteCoursePatternId() {
        return eCoursePatternId;
    }

    public void seteCoursePatternId(String eCoursePatternId) {
        this.eCoursePatternId = eCoursePatternId;
    }

    public QuestionDetailsModel getQuestionDetails() {
        return questionDetails;
    }

    public void setQuestionDetails(QuestionDetailsModel questionDetails) {
        this.questionDetails = questionDetails;
    }

    public String getAggregationId() {
        return aggregationId;
    }

    public void setAggregationId(String aggregationId) {
        this.aggregationId = aggregationId;
    }

    public String getSessionAggregationId() {
        return sessionAggregationId;
    }

    public void setSessionAggregationId(String sessionAggregationId) {
        this.sessionAggregationId = sessionAggregationId;
    }

    /**
     * Replaces any existing questionDetails with a new object, so details read earlier from JSON
     * are dropped. It sets question id "1", a question text, and a VIDEO media type and path,
     * leaving the other detail fields null or false.
     */
    public void assignDummyData() {
        this.questionDetails = new QuestionDetailsModel();
        this.questionDetails.setQuestionId("1");
        this.questionDetails.setQuestionText("Recycler view addresses several issues that the existing widgets have.");
        this.questionDetails.setQuestionMediaType("VIDEO");
        this.questionDetails.setQuestionMediaPath("http://download.blender.org/peach/bigbuckbunny_movies/BigBuckBunny_320x180.mp4");
        // Builds four options with empty ids, one each of media type TEXT, IMAGE, AUDIO and VIDEO,
        // in that order. Each goes through the three-argument OptionModel constructor, so the TEXT
        // option carries its words in optionMediaPath while optionText, sequence number, deletion
        // flag and PollingCount keep their defaults.
        ArrayList<OptionModel> optionsList = new ArrayList<>();
        optionsList.add(new OptionModel("", "TEXT", "Recycler view addresses several issues that the existing widgets have."));
        optionsList.add(new OptionModel("", "IMAGE", "https://www.w3schools.com/html/pulpitrock.jpg"));
        optionsList.add(new OptionModel("", "AUDIO", "https://www.w3schools.com/tags/horse.mp3"));
        optionsList.add(new OptionModel("", "VIDEO", "http://download.blender.org/peach/bigbuckbunny_movies/BigBuckBunny_320x180.mp4"));
        this.questionDetails.setOptionsList(optionsList);
    }
}
