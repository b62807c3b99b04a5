/*
 * Rewrites every outgoing request URL and reports failed responses. Any loginKey already in the
 * query is removed, and platform and version are appended. The stored account's loginKey is then
 * appended only when it is non-empty, so at most one loginKey is ever sent.
 */
package com.melbeza.steel.libutils.net;

import android.text.TextUtils;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.StatsReporter;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class QueryParamInterceptor implements Interceptor {
	final ServiceFactory owner;
	
	QueryParamInterceptor(ServiceFactory owner) {
		this.owner = owner;
	}
	
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String loginKey = AccountHelper.getInstance(MelbezaBaseApplication.instance).getLoginKey();
        HttpUrl.Builder builder = url.newBuilder()
        		.removeAllQueryParameters("loginKey") // 删除url可能存在的 loginKey;
        		.addQueryParameter("platform", "android")
        		.addQueryParameter("version", "5.10.33");
        // Example: "/a?loginKey=old&x=1" with no stored key becomes
        // "/a?x=1&platform=android&version=5.10.33"; with a stored key k it also ends
        // "&loginKey=k".
        if (!TextUtils.isEmpty(loginKey)) {
            builder.addQueryParameter("loginKey", loginKey);
        }
        HttpUrl newUrl = builder.build();

        request = request.newBuilder().url(newUrl).build();
        Response response = chain.proceed(request);
        // isSuccessful is false for codes outside 200–299; the reported URL drops loginKey again
        // so the key is never passed to StatsReporter.
        if (response != null && !response.isSuccessful()) {
            // 上报时不带 loginKey
            String reportUrl = newUrl.newBuilder().removeAllQueryParameters("loginKey").build().toString();
            StatsReporter.reportHttpFail(reportUrl, response.code(), response.message());
        }
        return response;
	}
}
