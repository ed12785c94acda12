/*
 * Generic reply envelope that Gson fills from the keys status, body and message, exposing them as
 * a success flag, body text and error text.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

import com.google.gson.annotations.SerializedName;

public class NormalResponse {

    @SerializedName("status")
    private boolean Success;
    @SerializedName("body")
    private String Body = null;
    @SerializedName("message")
    private String Error = null;

    public NormalResponse(boolean success, String body, String error) {
        Success = success;
        Body = body;
        Error = error;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getError() {
        return Error;
    }

    public void setError(String error) {
        Error = error;
    }

}
