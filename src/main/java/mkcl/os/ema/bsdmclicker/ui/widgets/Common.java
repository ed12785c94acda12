/*
 * Shows a CDN-hosted image, audio clip or video inside a WebView by wrapping its URL in a small
 * HTML page and loading that page as inline data, and also shows short error snackbars. Both
 * setVideoToWebView overloads follow one path: add the CDN base to the relative path, pick the
 * page by type, set the WebView settings, install MyWebViewClient, then load. Each call replaces
 * the page and client the WebView had before.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;

public class Common {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_FULL_SCREEN = 1;

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Uses normal mode, which leaves the zoom settings as they already are.
     */
    public static void setVideoToWebView(WebView videoView, int type, String videoUrl) {
        setVideoToWebView(videoView, type, videoUrl, MODE_NORMAL);
    }

    public static void setVideoToWebView(WebView videoView, int type, String videoUrl, int mode) {
        String mime = "text/html";
        String encoding = "utf-8";
        // videoUrl must be a path relative to ProjectURLConfig.CDN_URL, because the base is simply
        // put in front of it.
        videoUrl = ProjectURLConfig.CDN_URL + videoUrl;
        String html;
        // Only TYPE_IMAGE and TYPE_AUDIO have their own page; any other type value, including an
        // unknown one, gets the video page.
        switch (type) {
            case TYPE_IMAGE:
                html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<body style=\"margin: 0; padding: 0\"> \n" +
                        "\n" +
                        "<img src=\"" + videoUrl + "\"  onClick=\"showAndroidToast('Hello CoderzHeaven!')\" alt=\"No Image Found\" width=\"100%\" height=\"100%\">\n" +
                        "\n" +
                        "</body>\n" +
                        "<script type=\"text/javascript\">\n" +
                        "    function showAndroidToast(toast) {\n" +
                        "        Android.showToast(toast);\n" +
                        "    }\n" +
                        "</script>" +
                        "</html>\n";
                break;
            case TYPE_AUDIO:
                html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<body style=\"margin: 0; padding: 0\"> \n" +
                        "<audio style=\"width: 100%;\" controls controlsList=\"nodownload\">\n" +
                        "  <source src=\"" + videoUrl + "\" type=\"audio/mpeg\">\n" +
                        "  Your device does not support the audio.\n" +
                        "</audio>\n" +
                        "</body>\n" +
                        "</html>\n";
                break;
            case TYPE_VIDEO:
            default:
                // The #t=0.5 media fragment sets the start position to half a second, and
                // controlsList nodownload hides the download option where the engine supports it.
                html = "<!DOCTYPE html> \n" +
                        "<html> \n" +
                        "<body style=\"margin: 0; padding: 0\"> \n" +
                        "<video width=\"100%\" height=\"100%\" controls controlsList=\"nodownload\">\n" +
                        "  <source src=\"" + videoUrl + "#t=0.5\" type=\"video/mp4\">\n" +
                        "  Your device does not support video.\n" +
                        "</video>\n" +
                        "</body> \n" +
                        "</html>\n";
                break;
        }

        videoView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        //Get webview settings instance
        WebSettings settings = videoView.getSettings();
        //Enable java script in web view
        settings.setJavaScriptEnabled(true);

        settings.setLoadWithOverviewMode(true);
        // Full-screen mode turns on pinch zoom but hides the on-screen zoom buttons; normal mode
        // does not touch either setting.
        if (mode == MODE_FULL_SCREEN) {
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
        }

        // From here on MyWebViewClient handles navigation and key events for this WebView.
        videoView.setWebViewClient(new Common.MyWebViewClient());
        // Plain data must carry '#' as %23, or the page ends at it (the video's "#t=0.5").
        videoView.loadData(html.replace("#", "%23"), mime, encoding);
        videoView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Returning true from both callbacks tells the WebView not to handle them itself: a tapped
     * link is not followed, and key events go to the host app instead of the page.
     */
    public static class MyWebViewClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        public boolean shouldOverrideKeyEvent(WebView v, KeyEvent event) {
            return true;
        }
    }

    /**
     * Shows a short snackbar with the MODE_DANGER background over the activity's content view.
     */
    public static void setErrorMessage(Activity activity,String message) {
        ISnackBar iSnackBar = ISnackBar.make(activity, ISnackBar.MODE_DANGER, message, ISnackBar.LENGTH_SHORT);
        iSnackBar.show();
    }
}
