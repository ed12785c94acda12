/*
 * Checks the Network helpers against network states set through TestNetworks, and whether the
 * checks that report no connection put up a dialog. Dialog presence is read from
 * ShadowDialog.getLatestDialog, which stays null until the test shows some dialog.
 */
package mkcl.os.ema.bsdmclicker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.TestNetworks;
import mkcl.os.ema.bsdmclicker.ui.activities.ClassRoomPinActivity;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ClassRoomPinActivity.class).setup().get();
    }

    /**
     * Null when no dialog has been shown; otherwise the latest dialog's AlertDialog title.
     */
    private String shownDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void aConnectedWifiOrMobileNetworkCountsAndOtherTypesDoNot() {
        TestNetworks.set("WIFI", true, "MOBILE", false);
        assertTrue(Network.haveNetworkConnection(activity));
        // A connected Wi-Fi network satisfies both the general check and the Wi-Fi check.
        assertTrue(Network.haveNetworkConnectionWifi(activity));

        TestNetworks.set("WIFI", false, "MOBILE", true);
        assertTrue(Network.haveNetworkConnection(activity));
        // Mobile alone counts as a connection but not as Wi-Fi.
        assertFalse(Network.haveNetworkConnectionWifi(activity));

        TestNetworks.set("ETHERNET", true, "WIFI", false);
        // A connected network of another type, here ETHERNET, does not count.
        assertFalse(Network.haveNetworkConnection(activity));
    }

    @Test
    public void withNoNetworkTheChecksSayNoAndOnlyTheDialogFreeOneStaysQuiet() {
        TestNetworks.set();
        assertFalse(Network.checkNetworkConncetionNoDailgoue(activity));
        // The dialog-free check returns false and shows nothing.
        assertNull(ShadowDialog.getLatestDialog());

        assertFalse(Network.checkNetworkConncetion(activity));
        // The general check also returns false, but with a no_internet_connection dialog.
        assertEquals(activity.getString(R.string.no_internet_connection), shownDialogTitle());
        // Dismissing it means the isShowing check below can only pass for a dialog shown
        // afterwards.
        ShadowDialog.getLatestDialog().dismiss();

        TestNetworks.set("MOBILE", true);
        assertTrue(Network.checkNetworkConncetion(activity));
        assertFalse(Network.checkNetworkConncetionWifi(activity));
        // Mobile passes the general check, so the showing dialog is expected from the failed Wi-Fi
        // check.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
