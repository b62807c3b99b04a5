/*
 * Unchecked exception that carries only a message string, with no cause attached.
 */
package com.melbeza.imcore.util.codec;

public class DecoderException extends RuntimeException {
    public DecoderException(final String cause) {
		super(cause);
    }
}
