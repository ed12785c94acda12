/*
 * Plain holder for one exam entry: an id, title, subtitle, photo value and two counts, all set
 * together by the constructor and afterwards changed only through setters. It carries no JSON
 * annotations.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

public class ExamModel {

    private int examId, examPhoto;
    private String examTitle, examSubTitle;
    private int examCompleted, examOutOf;

    /**
     * Argument order differs from the field declarations: photo comes after the two strings, then
     * completed, then out-of. The four ints share a type, so swapped arguments still compile and
     * are stored in the wrong fields without any error.
     */
    public ExamModel(int examId, String examTitle, String examSubTitle, int examPhoto, int examCompleted, int examOutOf) {
        this.examId = examId;
        this.examTitle = examTitle;
        this.examSubTitle = examSubTitle;
        this.examPhoto = examPhoto;
        this.examCompleted = examCompleted;
        this.examOutOf = examOutOf;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public String getExamSubTitle() {
        return examSubTitle;
    }

    public void setExamSubTitle(String examSubTitle) {
        this.examSubTitle = examSubTitle;
    }

    public int getExamPhoto() {
        return examPhoto;
    }

    public void setExamPhoto(int examPhoto) {
        this.examPhoto = examPhoto;
    }

    public int getExamCompleted() {
        return examCompleted;
    }

    public void setExamCompleted(int examCompleted) {
        this.examCompleted = examCompleted;
    }

    public int getExamOutOf() {
            return examOutOf;
    }

    public void setExamOutOf(int examOutOf) {
        this.examOutOf = examOutOf;
    }


}
