/*
 * Holds a check-update reply that Gson fills from the keys versionCode, date and result. The
 * @Expose marks matter only when the Gson instance excludes fields that lack that annotation.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class  CheckUpdateModel {
    /**
     * Boxed Integer, so a missing key leaves null, and unboxing getVersioncode or getResult into
     * an int then throws NullPointerException.
     */
    @SerializedName("versionCode")
    @Expose
    private Integer versioncode;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("result")
    @Expose
    private Integer result;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
    public Integer getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(Integer versioncode) {
        this.versioncode = versioncode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
