/*
 * Describes one answer option of a question, read by Gson from the keys below, including a
 * deletion flag and a PollingCount value. QuestionDetailsModel holds a list of these.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

import com.google.gson.annotations.SerializedName;

public class OptionModel {
    @SerializedName("optionId") private String optionId;
    @SerializedName("optionSequenceNo") private String optionSequenceNo;
    @SerializedName("optionText") private String optionText;

    @SerializedName("optionMediaType") private String optionMediaType;
    @SerializedName("optionMediaPath") private String optionMediaPath;
    /**
     * The key is isDeleted in camel case, while QuestionDetailsModel reads its own flag from
     * lower-case isdeleted. The accessors here are isDeleted and setDeleted.
     */
    @SerializedName("isDeleted") private boolean isDeleted;
    @SerializedName("PollingCount") private int PollingCount;

    /**
     * Sets only id, media type and media path; sequence number and text stay null, the deletion
     * flag false and PollingCount 0. QuestionModel.assignDummyData passes text content through the
     * media-path argument for its TEXT option, so optionText stays null there.
     */
    public OptionModel(String optionId, String optionMediaType, String optionMediaPath) {
        this.optionId = optionId;
        this.optionMediaType = optionMediaType;
        this.optionMediaPath = optionMediaPath;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionSequenceNo() {
        return optionSequenceNo;
    }

    public void setOptionSequenceNo(String optionSequenceNo) {
        this.optionSequenceNo = optionSequenceNo;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public String getOptionMediaType() {
        return optionMediaType;
    }

    public void setOptionMediaType(String optionMediaType) {
        this.optionMediaType = optionMediaType;
    }

    public String getOptionMediaPath() {
        return optionMediaPath;
    }

    public void setOptionMediaPath(String optionMediaPath) {
        this.optionMediaPath = optionMediaPath;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public int getPollingCount() {
        return PollingCount;
    }

    public void setPollingCount(int pollingCount) {
        PollingCount = pollingCount;
    }
}
