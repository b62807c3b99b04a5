// Stand-in for the Aliyun JAQ security SDK (com.alibaba.wireless.security.jaq), a security
// service not served by Maven Central. No risk check runs here: each call gives a fresh random
// token so that the app's flow goes on (the server replacement does not check it).
package com.alibaba.wireless.security.jaq;

import android.content.Context;

import java.util.UUID;

public class SecurityVerification {

    public SecurityVerification(Context context) {
    }

    public String doJAQVerfificationSync(Object extendParams, int timeout) throws JAQException {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
