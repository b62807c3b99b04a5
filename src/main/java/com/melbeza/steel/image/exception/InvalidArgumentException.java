package com.melbeza.steel.image.exception;

/**
 * 参数无效
 */
public class InvalidArgumentException extends RuntimeException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
