/*
 * Keeps process-wide static handles to the application and its base context, set in onCreate. Each
 * getRetrofitClient call builds a new RetrofitClient from that context, so callers must run after
 * the application has been created.
 */
package mkcl.os.ema.bsdmclicker.application;

import android.app.Application;
import android.content.Context;

import mkcl.os.ema.bsdmclicker.rest.RetrofitClient;

public class ProjectApplication extends Application {

    private static ProjectApplication mInstance;

    public static final String TAG = "ProjectApplication";
    public static Context mContext;

    private static RetrofitClient retrofitClient;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mContext = getBaseContext();
            mInstance = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RetrofitClient getRetrofitClient() {
        return new RetrofitClient(mContext);
    }

    public static synchronized ProjectApplication getInstance() {
        return mInstance;
    }
}
