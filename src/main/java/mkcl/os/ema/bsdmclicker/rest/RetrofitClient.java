/*
 * Every construction builds a fresh OkHttp client, a Retrofit instance and an API proxy, and
 * getInterfaceObj returns that proxy. A header interceptor runs on each request and reads the
 * bearer token from ProjectSharedPreference at send time. A token saved after construction is
 * therefore used without rebuilding the client.
 */
package mkcl.os.ema.bsdmclicker.rest;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import mkcl.os.ema.bsdmclicker.config.ProjectConstants;
import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;
import mkcl.os.ema.bsdmclicker.utils.ProjectSharedPreference;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API client whose requests carry the authorization and clicker headers.
 */

public class RetrofitClient
{

    /**
     * Static, so all instances share it and each construction overwrites it. Each instance still
     * keeps its own proxy in objIProjectRetrofitAPI.
     */
    private static Retrofit retrofit = null;
    private IProjectRetrofitAPI objIProjectRetrofitAPI = null;
    private final Context mContext;

    public RetrofitClient(Context context)
    {
        this.mContext = context;

        retrofit = new Retrofit.Builder()
                .baseUrl(ProjectURLConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(addHeaders().build())
                .build();

        objIProjectRetrofitAPI = retrofit.create(IProjectRetrofitAPI.class);
    }

    public IProjectRetrofitAPI getInterfaceObj()
    {
        return objIProjectRetrofitAPI;
    }

    private OkHttpClient.Builder addHeaders()
    {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so logging sees the request before the
        // headers below are attached. At BASIC only the request line, response status and size are
        // logged, not headers.
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(new Interceptor()
        {
            @Override
            public Response intercept(Chain chain) throws IOException
            {
                // The token is looked up on every request; with nothing stored, the default ""
                // sends the header as "Bearer " with no value. addHeader appends, so a request
                // that already has this header ends up with two.
                Request request = chain.request().newBuilder()
                        .addHeader(ProjectConstants.API_KEY_NAME,
                                "Bearer " + ProjectSharedPreference.getInstance(mContext).fetchStringPreference(ProjectConstants.API_KEY_NAME, ""))
                        .addHeader("ClickerHeader", "YOUR_CLICKER_HEADER_KEY")
                        .build();

                Log.d("entered", "intercept: entered");

                return chain.proceed(request);
            }
        });

        return httpClient;
    }
}
