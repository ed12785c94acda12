package mkcl.os.ema.bsdmclicker.rest.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of classroompinvalidation. A true status means an open classroom has that pin.
 */
public class ClassRoomPinResponseModel {
    @SerializedName("status")
    private boolean status;

    public ClassRoomPinResponseModel(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
