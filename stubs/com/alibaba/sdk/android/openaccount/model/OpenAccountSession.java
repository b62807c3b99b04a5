// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: a signed-in session (authorization code and the scenario
// it came from: 1 login, 2 register, 3 reset password, 4 login without password).
package com.alibaba.sdk.android.openaccount.model;

public class OpenAccountSession {
    private final String authorizationCode;
    private final int scenario;

    public OpenAccountSession(String authorizationCode, int scenario) {
        this.authorizationCode = authorizationCode;
        this.scenario = scenario;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public int getScenario() {
        return scenario;
    }
}
