package mkcl.os.ema.bsdmclicker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Sets the device's networks as Android reports them, each with its type name, which Robolectric's
 * default networks lack.
 */
public class TestNetworks {

    /** Replaces the networks with one of each given type name and state. */
    public static void set(Object... typeNamesAndConnected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ReflectionHelpers.<Map<?, ?>>getStaticField(ShadowConnectivityManager.class, "networkTypeToNetworkInfo").clear();
        for (int i = 0; i < typeNamesAndConnected.length; i += 2) {
            boolean connected = (Boolean) typeNamesAndConnected[i + 1];
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, i, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", typeNamesAndConnected[i]);
            shadowOf(manager).setNetworkInfo(i, info);
        }
    }
}
