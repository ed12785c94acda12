/*
 * Holds a verification reply's int result and boolean flag; the no-arg constructor leaves them at
 * 0 and false until the setters run.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

public class VerificationDateModel {

    private int result;
    private boolean verificationFlag;

    public VerificationDateModel() {

    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isVerificationFlag() {
        return verificationFlag;
    }

    public void setVerificationFlag(boolean verificationFlag) {
        this.verificationFlag = verificationFlag;
    }


}
