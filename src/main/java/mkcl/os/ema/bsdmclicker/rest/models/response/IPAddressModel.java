/*
 * Wraps a single address string; the no-arg constructor leaves it null until setIPAddress is
 * called.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

public class IPAddressModel {

    private String IPAddress;

    public IPAddressModel() {

    }

    public IPAddressModel(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }
}
