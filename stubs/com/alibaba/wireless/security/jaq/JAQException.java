// Stand-in for the Aliyun JAQ security SDK (com.alibaba.wireless.security.jaq), a security
// service not served by Maven Central: a failed security check.
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {

    private final int errorCode;

    public JAQException(int errorCode) {
        super("JAQ error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
