package com.quasano.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.galdanex.core.model.service.LoginResponse;
import com.google.api.client.http.HttpHeaders;
import com.galdanex.core.model.service.ServiceConfigResponse;
import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.quasano.FTConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

/**
 * The app's FTRequest and FTAssetRequest run through RoboSpice's SpiceManager against the
 * stand-in backend (stubs/api-server) on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRequestTest {
    private static final File DATA = new File("stubs/api-server/data");

    private ApiServer server;
    private SpiceManager spiceManager;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, DATA);
        base = "http://127.0.0.1:" + server.getPort();
        // The host's part of a service bind: create the spice service and hand over its binder.
        Application app = RuntimeEnvironment.getApplication();
        SpiceService service = Robolectric.buildService(Jackson2GoogleHttpClientSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, Jackson2GoogleHttpClientSpiceService.class), service.onBind(null));
        spiceManager = new SpiceManager(Jackson2GoogleHttpClientSpiceService.class);
        spiceManager.start(app);
    }

    @After
    public void tearDown() {
        spiceManager.shouldStop();
        server.stop();
    }

    @Test
    public void jsonAnswerIsParsedIntoItsModelClass() throws Exception {
        FTRequest<ServiceConfigResponse> request = request("/common/services", ServiceConfigResponse.class);
        request.setPostParam("lang", "CN");

        ServiceConfigResponse response = run(request, request.createCacheKey());

        assertTrue(response.isSuccess());
        assertEquals("TiATourMobileApp", response.user_agent);
        assertEquals("1", response.latest_app_versions.get("Android"));
    }

    @Test
    public void businessErrorArrivesAsStatus() throws Exception {
        FTRequest<LoginResponse> request = request("/v3/user/auth", LoginResponse.class);
        request.setPostParam("loginId", "+8613800000000");
        request.setPostParam("loginPassword", "secret1");

        LoginResponse response = run(request, request.createCacheKey());

        assertFalse(response.isSuccess());
        assertEquals("Unknown account", response.status.error_msg);
    }

    @Test
    public void assetFileIsDownloaded() throws Exception {
        byte[] bytes = run(new FTAssetRequest(base + "/assets/ad_coupon/noodle_coupon.png"), null);

        assertArrayEquals(Files.readAllBytes(new File(DATA, "assets/ad_coupon/noodle_coupon.png").toPath()), bytes);
    }

    /** A POST with the headers TIAService.TIARequest adds (the base FTRequest has none, which setHeaders refuses). */
    private <T> FTRequest<T> request(String path, Class<T> type) {
        return new FTRequest<T>(FTRequest.Method.POST, base + path, type) {
            @Override
            protected HttpHeaders createHTTPHeader() {
                HttpHeaders headers = new HttpHeaders();
                headers.setUserAgent("Robolectric TiATourMobileApp v1.0 android-15 screenwidth-320");
                headers.set("x-tia-signature", FTConfig.getApiSecurityKey());
                return headers;
            }
        };
    }

    /** Executes as the app does (cache key and -1 for JSON calls, none for assets) and waits on the main looper. */
    private <T> T run(SpiceRequest<T> request, String cacheKey) throws Exception {
        final Object[] outcome = new Object[1];
        RequestListener<T> listener = new RequestListener<T>() {
            @Override
            public void onRequestSuccess(T result) {
                outcome[0] = result;
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                outcome[0] = e;
            }
        };
        if (cacheKey != null) {
            spiceManager.execute(request, cacheKey, -1L, listener);
        } else {
            spiceManager.execute(request, listener);
        }
        long deadline = System.currentTimeMillis() + 20000;
        while (outcome[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (outcome[0] instanceof SpiceException) {
            throw (SpiceException) outcome[0];
        }
        assertTrue("no answer in time", outcome[0] != null);
        @SuppressWarnings("unchecked")
        T result = (T) outcome[0];
        return result;
    }
}
