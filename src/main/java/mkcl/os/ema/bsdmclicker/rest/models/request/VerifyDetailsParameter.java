/*
 * Bean with setters only and no getters, so its values can leave the object only through
 * reflection such as Gson's field-based serialization. The boolean flags default to false, so a
 * flag never set is sent as false.
 */
package mkcl.os.ema.bsdmclicker.rest.models.request;

public class VerifyDetailsParameter
{
    private String learnerId;
    private boolean isPhotoValid;
    private boolean isNameValid;
    private boolean isDetailValid;
    private String learnerCode;

    public void setLearnerId(String learnerId) {
        this.learnerId = learnerId;
    }

    public void setIsPhotoValid(boolean isPhotoValid) {
        this.isPhotoValid = isPhotoValid;
    }

    public void setIsNameValid(boolean isNameValid) {
        this.isNameValid = isNameValid;
    }

    public void setIsDetailValid(boolean isDetailValid) {
        this.isDetailValid = isDetailValid;
    }

    public void setLearnerCode(String learnerCode) {
        this.learnerCode = learnerCode;
    }

    public void setIsCenterValid(boolean isCenterValid) {
        this.isCenterValid = isCenterValid;
    }

    /**
     * Declaring this field after the setter that uses it is legal Java. Like the other flags it is
     * false until setIsCenterValid is called.
     */
    private boolean isCenterValid;
}
