package com.melbeza.steel.libutils.utils;

import static org.junit.Assert.assertTrue;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.LibNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** HTTP failure telemetry: a call answered with a non-2xx code is reported to the log endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class StatsReporterTest {

    @Test
    public void failedHttpCallIsReportedAsHttpFail() throws Exception {
        BackendServer backend = TestBackend.get();
        StatsReporter.init(RuntimeEnvironment.getApplication()); // as ImApplication does in the official build
        List<String> logs = new CopyOnWriteArrayList<>();
        backend.store().addListener((path, params, member) -> {
            if (path.equals("/app/getLog")) {
                logs.add(params.toString());
            }
        });

        ServiceFactory.create(LibNetService.class).getOssToken("https://message.example/app/no-such-path", "k")
                .enqueue(new SimpleResultCallback<OssTokenModel>() {
                    @Override
                    public void onSuccess(OssTokenModel data) {
                    }
                });
        TestBackend.awaitMain(() -> !logs.isEmpty());

        assertTrue(logs.toString(), logs.size() == 1 && logs.get(0).contains("http_fail")
                && logs.get(0).contains("404") && logs.get(0).contains("/app/no-such-path"));
    }
}
