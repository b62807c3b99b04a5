package com.melbeza.steel.image.exception;

/**
 * 图片地址无法解析
 */
public class UriParseException extends RuntimeException {
    public UriParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
