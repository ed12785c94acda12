/*
 * Mutable bean with no constructor: the strings start null, isRegistered false and OS_FLAG 0 until
 * their setters run. There are no annotations, so Gson-style serialization uses the field names as
 * keys.
 */
package mkcl.os.ema.bsdmclicker.rest.models.request;

public class ServiceParameter
{
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
    private String emailId;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    private String gcmKey;
    private String learnerId;
    /**
     * Serializers that read fields emit the key "isRegistered". The accessor names isRegistered
     * and setIsRegistered play no part in that.
     */
    private boolean isRegistered;
    /**
     * Stays 0 until setOS_FLAG is called, and is serialized under the key "OS_FLAG" exactly as
     * declared.
     */
    private int OS_FLAG;

    public String getGcmKey() {
        return gcmKey;
    }

    public void setGcmKey(String gcmKey) {
        this.gcmKey = gcmKey;
    }

    public String getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(String learnerId) {
        this.learnerId = learnerId;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(boolean isRegistered)
    {
        this.isRegistered = isRegistered;
    }

    public int getOS_FLAG()
    {
        return OS_FLAG;
    }

    public void setOS_FLAG(int OS_FLAG)
    {
        this.OS_FLAG = OS_FLAG;
    }


}
