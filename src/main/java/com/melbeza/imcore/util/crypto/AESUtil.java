/*
 * Runs AES in ECB mode with PKCS5 padding over a whole byte array in one call, in either
 * direction, through a shared helper that checks the key first. Checked JCE exceptions are
 * rethrown as unchecked ones. A missing algorithm or padding becomes IllegalStateException, and
 * bad input or a bad key becomes IllegalArgumentException.
 */
package com.melbeza.imcore.util.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	
	public static byte[] encrypt(byte[] plain, byte[] key) {
		return encryptOrDecrypt(plain, key, Cipher.ENCRYPT_MODE);
	}
	
	public static byte[] decrypt(byte[] encrypt, byte[] key) {
		return encryptOrDecrypt(encrypt, key, Cipher.DECRYPT_MODE);
	}
	
	private static byte[] encryptOrDecrypt(byte[] data, byte[] key, int mode) {
    	if(key == null) {
    		throw new IllegalArgumentException("key is null");
    	}
    	// Only 16-byte keys get past this check, so the cipher is always AES-128. A 32-byte key is
    	// rejected here before the cipher sees it.
    	if(key.length != 16) {
    		throw new IllegalArgumentException(
    				"Invalidate key length: " + key.length);
    	}
    	
    	byte[] result = null;
    	try {
	    	SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
	    	// A fresh Cipher is created on each call, so no instance is shared between threads.
	    	Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	    	cipher.init(mode, secretKeySpec);
			result = cipher.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("AES cipher unavailable", e);
		} catch (NoSuchPaddingException e) {
			throw new IllegalStateException("AES padding unavailable", e);
		} catch (BadPaddingException e) {
			throw new IllegalArgumentException("AES operation failed", e);
		} catch (IllegalBlockSizeException e) {
			throw new IllegalArgumentException("AES operation failed", e);
		} catch (InvalidKeyException e) {
			throw new IllegalArgumentException("Invalid AES key", e);
		}
	    
	    return result;
    }
}
