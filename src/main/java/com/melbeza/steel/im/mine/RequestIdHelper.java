package com.melbeza.steel.im.mine;

import java.util.UUID;

/**
 * Request ids of the certificate upload and OCR calls: a new random id for every request.
 */
class RequestIdHelper {

    static String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
