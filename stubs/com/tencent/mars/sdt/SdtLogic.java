// Stand-in for Tencent Mars (com.tencent.mars), a native long-link networking library not served
// by Maven Central: network signal detection, which this stand-in does not run.
package com.tencent.mars.sdt;

public class SdtLogic {

    public interface ICallBack {
        void reportSignalDetectResults(String resultsJson);
    }

    private static ICallBack callBack;

    public static void setCallBack(ICallBack callback) {
        callBack = callback;
    }
}
