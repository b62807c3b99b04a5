/*
 * Generates secp256k1 EC key pairs, rebuilds a peer's public key from X.509-encoded bytes, and
 * derives an ECDH shared secret from the two. Each step walks the installed security providers
 * that claim the service, skips any that fail, and uses the first one that works. If none works,
 * it throws a RuntimeException. The two-argument computeKey chains the decode step and the
 * agreement step.
 */
package com.melbeza.imcore.util.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

public class CryptoKeyUtil {
	public static KeyPair generateKey(){
		// Providers come back in preference order, and null means no provider registers EC key
		// pair generation.
		Provider[] providers = Security.getProviders("KeyPairGenerator.EC");
		if (providers != null) {
			for(Provider provider:  providers){
				KeyPairGenerator generator;
				try {
					generator = KeyPairGenerator.getInstance("EC", provider);
				} catch (NoSuchAlgorithmException e) {
					continue;
				}
				ECGenParameterSpec spec = new ECGenParameterSpec("secp256k1");
				try {
					// A provider that offers EC but not the secp256k1 curve fails here, and the
					// next one is tried.
					generator.initialize(spec);
				} catch (InvalidAlgorithmParameterException e) {
					continue;
				}
				
				return generator.generateKeyPair();
			}
		}
		
		throw new RuntimeException("No provider support EC.secp256k1 KeyPairGenerator");
	}
	
	public static PublicKey generatePublicKey(byte[] bytes) {
		Provider[] providers = Security.getProviders("KeyFactory.EC");
		if (providers != null) {
			for(Provider provider: providers) {
				KeyFactory factory;
				try {
					factory = KeyFactory.getInstance("EC", provider);
				} catch (NoSuchAlgorithmException e1) {
					continue;
				}
				
				X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
				try {
					// A provider that cannot parse the encoding is skipped, so malformed bytes end
					// in the RuntimeException below rather than an InvalidKeySpecException.
					return factory.generatePublic(keySpec);
				} catch (InvalidKeySpecException e) {
					continue;
				}
			}
		}

		throw new RuntimeException("No provider support EC.X509 public key");
	}
	
	public static byte[] computeKey(PrivateKey privateKey, PublicKey publicKey) {
		Provider[] providers = Security.getProviders("KeyAgreement.ECDH");
		if (providers != null) {
			for(Provider provider : providers) {
				KeyAgreement agreement;
				try {
					agreement = KeyAgreement.getInstance("ECDH", provider);
				} catch (NoSuchAlgorithmException e) {
					continue;
				}
				try {
					agreement.init(privateKey);
					// True marks this as the last phase, since two-party ECDH needs only one.
					agreement.doPhase(publicKey, true);
				} catch (Exception e) {
					continue;
				}
				
				return agreement.generateSecret();
			}
		}
		
		throw new RuntimeException("No provider support KeyAgreement.ECDH");
	}
	
	public static byte[] computeKey(KeyPair keyPair, byte[] peerPublicKeyBytes){
		return computeKey(keyPair.getPrivate(), generatePublicKey(peerPublicKeyBytes));
	}
}
