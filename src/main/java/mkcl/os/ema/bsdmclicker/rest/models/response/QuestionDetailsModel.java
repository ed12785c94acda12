/*
 * Holds the full content of one question as Gson reads it: identifiers, section and type, texts
 * and instructions, media, feedback strings, display flags, the options and a learner answer id.
 * QuestionModel nests it under questionDetails, and each option is an OptionModel. Only the
 * implicit no-arg constructor exists, so every field starts null or false until Gson or a setter
 * fills it.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionDetailsModel {
    /**
     * Identifiers are kept as strings, so they are passed on and compared as text rather than as
     * numbers.
     */
    @SerializedName("questionId") private String questionId;
    @SerializedName("sectionName") private String sectionName;
    @SerializedName("questionType") private String questionType;
    @SerializedName("itemBankId") private String itemBankId;

    @SerializedName("author") private String author;
    /**
     * The option count arrives as a string and is set independently of optionsList. The class does
     * not derive either value from the other.
     */
    @SerializedName("noOfOptions") private String noOfOptions;
    /**
     * The JSON key is lower-case isdeleted, unlike isDeleted in OptionModel, so a reply that uses
     * the camel-case spelling leaves this false.
     */
    @SerializedName("isdeleted") private boolean isdeleted;
    @SerializedName("languageID") private String languageID;

    /**
     * questionText, questionInstruction and questionDisplayText are independent keys, and setting
     * one does not touch the others. QuestionModel.assignDummyData fills only questionText.
     */
    @SerializedName("questionText") private String questionText;
    @SerializedName("questionInstruction") private String questionInstruction;
    @SerializedName("questionDisplayText") private String questionDisplayText;

    /**
     * Media type and path come as a pair. assignDummyData sets type VIDEO with an mp4 path, and
     * the options use the values TEXT, IMAGE, AUDIO and VIDEO.
     */
    @SerializedName("questionMediaType") private String questionMediaType;
    @SerializedName("questionMediaPath") private String questionMediaPath;
    @SerializedName("feedbackOnCorrect") private String feedbackOnCorrect;

    @SerializedName("feedbackOnIncorrect") private String feedbackOnIncorrect;
    /**
     * instructions is a key separate from questionInstruction, and both can be present at once.
     */
    @SerializedName("instructions") private String instructions;
    /**
     * The key is spelled optionRandamization; a JSON field with any other spelling does not reach
     * this flag, and it stays false.
     */
    @SerializedName("optionRandamization") private boolean optionRandamization;

    @SerializedName("showOptionOneAtATime") private boolean showOptionOneAtATime;
    /**
     * A concrete ArrayList. getOptionsList returns this same list object, so changes a caller
     * makes through it alter the model's options. It is null until set.
     */
    @SerializedName("optionsList") private ArrayList<OptionModel> optionsList;

    /**
     * Kept as a string; null when the reply has no learnerAnswerId key.
     */
    @SerializedName("learnerAnswerId") private String learnerAnswerId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getItemBankId() {
        return itemBankId;
    }

    public void setItemBankId(String itemBankId) {
        this.itemBankId = itemBankId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


    public String getNoOfOptions() {
        return noOfOptions;
    }

    public void setNoOfOptions(String noOfOptions) {
        this.noOfOptions = noOfOptions;
    }

    public boolean isIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(boolean isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionMediaType() {
        return questionMediaType;
    }

    public void setQuestionMediaType(String questionMediaType) {
        this.questionMediaType = questionMediaType;
    }

    public String getQuestionMediaPath() {
        return questionMediaPath;
    }

    public void setQuestionMediaPath(String questionMediaPath) {
        this.questionMediaPath = questionMediaPath;
    }

    public String getFeedbackOnCorrect() {
        return feedbackOnCorrect;
    }

    public void setFeedbackOnCorrect(String feedbackOnCorrect) {
        this.feedbackOnCorrect = feedbackOnCorrect;
    }

    public String getFeedbackOnIncorrect() {
        return feedbackOnIncorrect;
    }

    public void setFeedbackOnIncorrect(String feedbackOnIncorrect) {
        this.feedbackOnIncorrect = feedbackOnIncorrect;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public boolean isOptionRandamization() {
        return optionRandamization;
    }

    public void setOptionRandamization(boolean optionRandamization) {
        this.optionRandamization = optionRandamization;
    }

    public boolean isShowOptionOneAtATime() {
        return showOptionOneAtATime;
    }

    public void setShowOptionOneAtATime(boolean showOptionOneAtATime) {
        this.showOptionOneAtATime = showOptionOneAtATime;
    }

    public String getLearnerAnswerId() {
        return learnerAnswerId;
    }

    public void setLearnerAnswerId(String learnerAnswerId) {
        this.learnerAnswerId = learnerAnswerId;
    }

    public ArrayList<OptionModel> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(ArrayList<OptionModel> optionsList) {
        this.optionsList = optionsList;
    }

    public String getQuestionInstruction() {
        return questionInstruction;
    }

    public void setQuestionInstruction(String questionInstruction) {
        this.questionInstruction = questionInstruction;
    }

    public String getQuestionDisplayText() {
        return questionDisplayText;
    }

    public void setQuestionDisplayText(String questionDisplayText) {
        this.questionDisplayText = questionDisplayText;
    }
}
