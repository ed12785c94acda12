/*
 * Reports whether the device has a connected Wi-Fi or mobile network by scanning every network
 * that ConnectivityManager lists. Wrapper methods pass this result back to activities. Two of them
 * show an alert with only an OK button when no connection is found, and the no-dialog wrapper just
 * returns false. Any exception from the check is printed and treated as no connection.
 */
package mkcl.os.ema.bsdmclicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import mkcl.os.ema.bsdmclicker.R;

public class Network {
	public static boolean haveNetworkConnectionWifi(final Context mContext)
	{
		boolean haveConnectedWifi = false;
		ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = conMan.getAllNetworkInfo();

		for (NetworkInfo ni : netInfo)
		{
			// Type names are matched without regard to case, and once any connected Wi-Fi entry
			// sets the flag, later entries never clear it.
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
		}
		return  haveConnectedWifi;
	}

	public static boolean haveNetworkConnection(final Context mContext)
	{
		boolean haveConnectedWifi = false;
		boolean haveConnectedMoble = false;

		ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = conMan.getAllNetworkInfo();

		for (NetworkInfo ni : netInfo)
		{
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			// Mobile is checked separately from Wi-Fi, so either one being connected makes the
			// result true.
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMoble = true;
		}
		return haveConnectedWifi || haveConnectedMoble;
	}

	/**
	 * Checks Wi-Fi only, so a device with only mobile data still gets the alert and false.
	 */
	public static boolean checkNetworkConncetionWifi(Activity activity) {
		try {
			if (haveNetworkConnectionWifi(activity))
				return true;
			else
				showDialogWhenNoInternetConnectivity(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when there is no connection or when the check or the dialog threw.
		return false;

	}

	/**
	 * This method is used to check the network connection and if there is no
	 * network connection then it will display an alert
	 * 
	 * @param activity
	 * 
	 * @return true if network is available otherwise it will return false
	 */
	public static boolean checkNetworkConncetion(Activity activity) {
		try {
			if (haveNetworkConnection(activity))
				return true;
			else
				showDialogWhenNoInternetConnectivity(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	public static boolean checkNetworkConncetionNoDailgoue(Activity activity) {
		try {
			if (haveNetworkConnection(activity))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	public static void showDialogWhenNoInternetConnectivity(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(R.string.no_internet_connection);
		builder.setMessage(R.string.sorry_no_internet_connectivity);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The button only closes the alert and does not run the check again.
				dialog.dismiss();
			}
		});
		builder.create().show();

	}
}
