/*
 * Robolectric tests of FullScreenActivity, which takes a media TYPE and a DATA path as extras and
 * loads an HTML page for them into its WebView. The tests check that each type yields its tag with
 * the path appended to CDN_URL, that a lowercase type works too, and that the exit icon finishes
 * the activity.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    /**
     * Builds the activity through its lifecycle and returns the HTML string last passed to
     * loadData, as recorded by Robolectric's WebView shadow.
     */
    private static String pageFor(String type, String data) {
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent().putExtra("TYPE", type).putExtra("DATA", data)).setup().get();
        WebView webView = activity.findViewById(R.id.webViewFullScreen);
        return shadowOf(webView).getLastLoadData().data;
    }

    @Test
    public void eachTypeGetsItsPageWithTheMediaUnderTheCdn() {
        // The video page carries its "#t=0.5" as %23, which WebView reads back as "#".
        ProjectURLConfig.CDN_URL = "http://127.0.0.1:4337/media";
        assertTrue(pageFor("IMAGE", "/a.png").contains("<img src=\"http://127.0.0.1:4337/media/a.png\""));
        // Lowercase "audio" must still give an audio tag, so the type is matched without regard to
        // case.
        String audio = pageFor("audio", "/b.mp3");
        assertTrue(audio.contains("<audio") && audio.contains("src=\"http://127.0.0.1:4337/media/b.mp3\""));
        String video = pageFor("VIDEO", "/c.mp4");
        assertTrue(video.contains("<video") && video.contains("src=\"http://127.0.0.1:4337/media/c.mp4%23t=0.5\""));
    }

    @Test
    public void theExitIconClosesTheScreen() {
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class,
                new Intent().putExtra("TYPE", "IMAGE").putExtra("DATA", "/a.png")).setup().get();
        activity.findViewById(R.id.ivFullScreenExit).performClick();
        // isFinishing turns true once finish has been called, which is what the exit icon must
        // trigger.
        assertTrue(activity.isFinishing());
    }
}
