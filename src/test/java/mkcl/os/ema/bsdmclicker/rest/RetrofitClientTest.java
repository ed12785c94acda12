/*
 * Sends one classroom pin request through the app's own Retrofit client to a local MockWebServer
 * and checks what arrives: the path under the base URL, the bearer token read from shared
 * preferences, the ClickerHeader value, and the Gson-encoded body.
 */
package mkcl.os.ema.bsdmclicker.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mkcl.os.ema.bsdmclicker.application.ProjectApplication;
import mkcl.os.ema.bsdmclicker.config.ProjectConstants;
import mkcl.os.ema.bsdmclicker.config.ProjectURLConfig;
import mkcl.os.ema.bsdmclicker.rest.models.request.ClassRoomPinModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * BASE_URL is a static shared with other tests, so its value is kept here and put back in
     * tearDown.
     */
    private final String baseUrl = ProjectURLConfig.BASE_URL;

    @After
    public void tearDown() throws Exception {
        ProjectURLConfig.BASE_URL = baseUrl;
        server.shutdown();
    }

    @Test
    public void requestsCarryTheStoredBearerTokenTheClickerHeaderAndAGsonBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":true}"));
        server.start();
        // The test expects getRetrofitClient to use whatever BASE_URL holds at call time, so it is
        // pointed at the server before the call.
        ProjectURLConfig.BASE_URL = server.url("/o/").toString();
        // The token goes into the same preference file that ProjectSharedPreference reads. commit
        // writes it synchronously, so the request already sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ProjectSharedPreference", Context.MODE_PRIVATE)
                .edit().putString(ProjectConstants.API_KEY_NAME, "token-1").commit();

        boolean status = ProjectApplication.getRetrofitClient().getInterfaceObj()
                .classroompinvalidation(new ClassRoomPinModel("1234")).execute().body().getStatus();

        RecordedRequest request = server.takeRequest();
        assertTrue(status);
        assertEquals("/o/clickerexam/classroompinvalidation", request.getPath());
        assertEquals("Bearer token-1", request.getHeader("Authorization"));
        assertEquals("YOUR_CLICKER_HEADER_KEY", request.getHeader("ClickerHeader"));
        assertEquals("{\"classroompin\":\"1234\"}", request.getBody().readUtf8());
    }
}
