/*
 * Request body carrying the classroom pin the learner typed; Gson writes its single field under
 * the key classroompin when Retrofit sends it.
 */
package mkcl.os.ema.bsdmclicker.rest.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for classroompinvalidation, sent as {"classroompin": ...}.
 */
public class ClassRoomPinModel {
    @SerializedName("classroompin")
    private String classroompin;

    public ClassRoomPinModel(String classroompin) {
        this.classroompin = classroompin;
    }

    public String getClassroompin() {
        return classroompin;
    }
}
