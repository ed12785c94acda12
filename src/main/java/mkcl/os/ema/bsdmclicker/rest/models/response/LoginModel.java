/*
 * Carries a login reply's status message and server time, both strings set by the sole
 * constructor.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

public class LoginModel {
    private String StatusMessage, ServerTime;

    public LoginModel(String statusMessage, String serverTime) {
        StatusMessage = statusMessage;
        ServerTime = serverTime;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

}
