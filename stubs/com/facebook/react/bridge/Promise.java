// Stand-in for React Native (com.facebook.react), a JS engine and renderer that cannot be had here:
// the result of a module method that JS awaits.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);
}
