package com.melbeza.steel.libutils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.photoalbum.net.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import retrofit2.Call;
import retrofit2.Response;

/** Network call layer: ServiceFactory's Retrofit services answered by the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class ResultCallbackTest {

    /** Records what the callback gets, as the screens' callbacks do. */
    static class Recorder extends SimpleResultCallback<OssTokenModel> {
        final AtomicReference<OssTokenModel> data = new AtomicReference<>();
        final AtomicReference<String> failure = new AtomicReference<>();

        @Override
        public void onSuccess(OssTokenModel d) {
            data.set(d);
        }

        @Override
        public void onReqFailure(String errorCode, String msg, OssTokenModel d) {
            failure.set(errorCode + ":" + msg);
            super.onReqFailure(errorCode, msg, d);
        }
    }

    @Test
    public void successEnvelopeReachesOnSuccess_errorEnvelopeReachesFailureWithToast() throws Exception {
        BackendServer backend = TestBackend.get();
        String loginKey = backend.store().login("13800000001", "steel123");
        LibNetService service = ServiceFactory.create(LibNetService.class);

        Recorder ok = new Recorder();
        service.getOssToken(ApiUrls.ossTokenUrl, loginKey).enqueue(ok);
        TestBackend.awaitMain(() -> ok.data.get() != null || ok.failure.get() != null);
        assertNull(ok.failure.get());
        assertEquals(backend.baseUrl(), ok.data.get().getEndpoint());
        assertEquals("10001", ok.data.get().getAccessKeyId());

        Recorder bad = new Recorder();
        service.getOssToken(ApiUrls.ossTokenUrl, "no-such-key").enqueue(bad);
        TestBackend.awaitMain(() -> bad.data.get() != null || bad.failure.get() != null);
        assertNull(bad.data.get());
        assertEquals("0:登录已失效，请重新登录", bad.failure.get());
        assertEquals("登录已失效，请重新登录", ToastText.latest());
    }

    @Test
    public void forceUpdateStatusNotifiesStateListener() throws Exception {
        TestBackend.get();
        Call<BaseModelIM<OssTokenModel>> call = ServiceFactory.create(LibNetService.class)
                .getOssToken(ApiUrls.ossTokenUrl, "k");
        BaseModelIM<OssTokenModel> body = new BaseModelIM<>();
        body.setStatus(ResultCallback.CODE_FORCE_UPDATE);
        body.setMsg("请升级");
        AtomicReference<Boolean> state = new AtomicReference<>();
        MelbezaBaseApplication.instance.setStateListener(state::set);
        Recorder recorder = new Recorder();

        recorder.onResponse(call, Response.success(body));

        assertEquals("2222:请升级", recorder.failure.get());
        assertTrue(state.get());
    }

    @Test
    public void numberSentForAStringFieldIsReadAsItsText() throws Exception {
        // ServiceFactory's Gson reads every String field through this adapter: a price sent as a decimal, a phone beyond int
        assertEquals("3850.5", TypeAdapters.stringAdapter.fromJson("3850.5"));
        assertEquals("13800000001", TypeAdapters.stringAdapter.fromJson("13800000001"));
    }
}
