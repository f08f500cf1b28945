package com.quasano.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.TIAApplication;
import com.galdanex.core.AppRun;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.model.service.LoginResponse;
import com.galdanex.core.model.service.ServiceConfigResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * The app's requests (TIAService's FTRequests, FTAssetRequest) run through its TIASpiceManager
 * against the stand-in backend (stubs/api-server) on a free loopback port, reached through the
 * tia.api.base setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TIAApplication.class)
public class NetworkRequestTest {
    private static final File DATA = new File("stubs/api-server/data");

    private ApiServer server;
    private TIASpiceManager spiceManager;
    private TIAService tiaService;
    private String base;
    private String previousBase;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, DATA);
        base = "http://127.0.0.1:" + server.getPort();
        AppRun.bindSpiceService();
        Application app = RuntimeEnvironment.getApplication();
        spiceManager = new TIASpiceManager();
        spiceManager.start(app);
        // The setting that points TIAService at the stand-in instead of the given prefix.
        previousBase = System.setProperty("tia.api.base", base);
        tiaService = new TIAService(new TIAOptions((TIAApplication) app));
    }

    @After
    public void tearDown() {
        if (previousBase != null) {
            System.setProperty("tia.api.base", previousBase);
        } else {
            System.clearProperty("tia.api.base");
        }
        spiceManager.shouldStop();
        server.stop();
    }

    @Test
    public void jsonAnswerIsParsedIntoItsModelClass() throws Exception {
        ServiceConfigResponse response = run(tiaService.getMaintenanceRequest(), true);

        assertTrue(response.isSuccess());
        assertEquals("TiATourMobileApp", response.user_agent);
        assertEquals("1", response.latest_app_versions.get("Android"));
    }

    @Test
    public void businessErrorArrivesAsStatus() throws Exception {
        LoginResponse response = run(tiaService.getLoginRequest("+8613800000000", "secret1", "device-1"), true);

        assertFalse(response.isSuccess());
        assertEquals("Unknown account", response.status.error_msg);
    }

    @Test
    public void assetFileIsDownloaded() throws Exception {
        byte[] bytes = run(new FTAssetRequest(base + "/assets/ad_coupon/noodle_coupon.png"), false);

        assertArrayEquals(Files.readAllBytes(new File(DATA, "assets/ad_coupon/noodle_coupon.png").toPath()), bytes);
    }

    /** Runs an API call as the presenters do (performRequest adds lang) or an asset download as TIAService.downloadAsset does, and waits on the main looper. */
    @SuppressWarnings("unchecked")
    private <T> T run(SpiceRequest<T> request, boolean apiCall) throws Exception {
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
        if (apiCall) {
            spiceManager.performRequest((FTRequest) request, listener);
        } else {
            spiceManager.execute(request, listener);
        }
        AppRun.idleUntil("an answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome[0] != null;
            }
        }, 20000);
        if (outcome[0] instanceof SpiceException) {
            throw (SpiceException) outcome[0];
        }
        return (T) outcome[0];
    }
}
