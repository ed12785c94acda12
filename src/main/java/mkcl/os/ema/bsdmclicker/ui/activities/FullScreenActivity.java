/*
 * Shows a single video, audio clip or image full screen in a WebView, chosen by the "TYPE" extra
 * and loaded from the "DATA" extra through Common.setVideoToWebView, and an exit icon closes the
 * screen.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.ui.widgets.Common;

public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);

        WebView webView = findViewById(R.id.webViewFullScreen);

        String TYPE = getIntent().getStringExtra("TYPE");
        String DATA = getIntent().getStringExtra("DATA");

        Log.d(getClass().getSimpleName(), "onCreate: TYPE==>"+TYPE);
        Log.d(getClass().getSimpleName(), "onCreate: DATA==>"+DATA);
        // TYPE is upper-cased, so "video" or "Video" also match, and any other value leaves the
        // WebView unloaded.
        switch (TYPE.toUpperCase()) {
            case "VIDEO":
                Common.setVideoToWebView(webView, Common.TYPE_VIDEO, DATA);
                break;
            case "AUDIO":
                Common.setVideoToWebView(webView, Common.TYPE_AUDIO, DATA);
                break;
            case "IMAGE":
                // Only images pass MODE_FULL_SCREEN as a fourth argument.
                Common.setVideoToWebView(webView, Common.TYPE_IMAGE, DATA, Common.MODE_FULL_SCREEN);
                break;
        }
        webView.setFitsSystemWindows(true);
        findViewById(R.id.ivFullScreenExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
