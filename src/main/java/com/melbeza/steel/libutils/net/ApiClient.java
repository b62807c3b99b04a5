package com.melbeza.steel.libutils.net;

/**
 * 与 ServiceFactory 相同的接口工厂
 */
public class ApiClient {

    public static <T> T create(Class<T> service) {
        return ServiceFactory.create(service);
    }
}
