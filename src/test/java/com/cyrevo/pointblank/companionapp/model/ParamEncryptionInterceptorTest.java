/*
 * Checks that the API service's login request sends its query values encrypted. A MockWebServer
 * queues one canned reply and the API base-URL system property is pointed at it. The recorded
 * request's path and parameters are then compared with SecurityHelper.aesEncode of the plain
 * inputs. The property's previous value is read when the test instance is built and written back
 * in tearDown.
 */
package com.cyrevo.pointblank.companionapp.model;

import static org.junit.Assert.assertEquals;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamEncryptionInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Saved so tearDown can restore it; System.setProperty throws NullPointerException for a null
     * value, so the property must already be set when the test starts.
     */
    private final String setting = System.getProperty("pointblank.api.url");

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.setProperty("pointblank.api.url", setting);
    }

    @Test
    public void everyQueryValueTravelsEncrypted() throws Exception {
        // The reply carries code -3, which must come back unchanged through answer.getCode().
        server.enqueue(new MockResponse().setBody("{\"code\":-3,\"data\":null}"));
        server.start();
        // Set before the service is built, so its request goes to the mock server.
        System.setProperty("pointblank.api.url", server.url("/").toString());

        PointBlankApiModel.Response<?> answer = new PointBlankApiService()
                .requestAccountLogin("ph", "testuser", "Passw0rd!").blockingFirst();

        // Blocks until the mock server has received the login request.
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        SecurityHelper helper = new SecurityHelper();
        assertEquals("/account/accountlogin", url.encodedPath());
        assertEquals(helper.aesEncode("ph"), url.queryParameter("countryCode"));
        assertEquals(helper.aesEncode("testuser"), url.queryParameter("userId"));
        // The password is compared with a fixed expected value rather than through aesEncode,
        // which pins its encoding independently of SecurityHelper.
        assertEquals("h/kBg20YdbJSBiCdPbF3hW==", url.queryParameter("userPasswd"));
        assertEquals(-3, answer.getCode());
    }
}
