/*
 * Computes MD5 and SHA-256 digests of a string's bytes in the platform default charset and returns
 * lowercase hex, two digits per byte (32 and 64 characters). Each byte is masked to 0 to 255 and
 * zero-padded, so 0x0a becomes "0a". If the algorithm is unavailable, md5 throws while sha256
 * returns the input unchanged.
 */
package com.norlavia.android.commons.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {

	public static String md5(String input) {
		StringBuilder result = new StringBuilder();
		try {
			final MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(input.getBytes());
			byte[] digits = md.digest();
			for (byte b : digits) {
				String s = Integer.toHexString(b & 0xff);
				// можно использовать char[]
				while (s.length() < 2) {
					s = "0" + s;
				}
				result.append(s);
			}
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		return result.toString();
	}

	public static String sha256(String input) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			return input;
		}
		md.update(input.getBytes());

		StringBuilder result = new StringBuilder();
		for (byte b : md.digest()) {
			String s = Integer.toHexString(b & 0xff);

			if (s.length() == 1) {
				result.append('0');
			}

			result.append(s);
		}
		return result.toString();
    }
}
