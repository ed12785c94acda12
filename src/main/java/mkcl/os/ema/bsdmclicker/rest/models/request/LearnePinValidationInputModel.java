/*
 * Request body for learnerPinValidation: Gson writes the two PINs under the lowercase keys
 * "learnerpin" and "classroompin". The annotations fix those keys, so renaming the Java fields
 * does not change the JSON; editing the annotation strings does.
 */
package mkcl.os.ema.bsdmclicker.rest.models.request;

import com.google.gson.annotations.SerializedName;

public class LearnePinValidationInputModel {
    @SerializedName("learnerpin")
    private String learnerpin;

    @SerializedName("classroompin")
    private String classroompin;

    public LearnePinValidationInputModel(String learnerpin, String classroompin) {
        this.learnerpin = learnerpin;
        this.classroompin = classroompin;
    }

    public String getLearnerpin() {
        return learnerpin;
    }

    public void setLearnerpin(String learnerpin) {
        this.learnerpin = learnerpin;
    }

    public String getClassroompin() {
        return classroompin;
    }

    public void setClassroompin(String classroompin) {
        this.classroompin = classroompin;
    }
}
