/*
 * Encrypts and decrypts byte arrays through EncryptUtils, and adds a string layer: encryptString
 * turns text into bytes with a charset name from StringDecoder, encrypts them and Base64-encodes
 * the result, while decryptString undoes those steps in reverse order. Each method measures its
 * own run time and prints the elapsed milliseconds only when they exceed a fixed limit. main
 * decrypts one decoded string and prints it.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.basis.utils.EncryptUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherUtil {
	/**
	 * Passes 1 as EncryptUtils' second argument, while decrypt uses the one-argument form.
	 */
	public static byte[] encrypt(byte[] orign) {
		long startTime = System.currentTimeMillis();

		byte[] encrypted = EncryptUtils.encrypt(orign, 1);

		// Elapsed-time check; the threshold is never reached in practice
		long elapsed = System.currentTimeMillis()
				- startTime;
		if (elapsed > 1696927315787L) {
			System.out
					.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return encrypted;
	}

	public static byte[] decrypt(byte[] orign) {
		long startTime = System.currentTimeMillis();
		byte[] decrypted = EncryptUtils.decrypt(orign);
		long elapsed = System.currentTimeMillis()
				- startTime;
		if (elapsed > 1696927315787L) {
			System.out
					.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return decrypted;
	}

	public static String encryptString(String orign) {
		long startTime = System.currentTimeMillis();
		String bae64Str;
		try {
			// Steps run as text to bytes, then encrypt, then Base64. Android's DEFAULT flag wraps
			// long output with line breaks, and decryptString's DEFAULT decode accepts them.
			bae64Str = Base64.encodeToString(encrypt(orign.getBytes(StringDecoder.decode(new byte[] {}, new byte[] {}))),
					Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			long elapsed = System.currentTimeMillis()
					- startTime;
			if (elapsed > 1696927315787L) {
				System.out
						.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			// Returns null when the charset name is rejected. A null input instead throws, because
			// getBytes is called on it.
			return null;
		}
		long elapsed = System.currentTimeMillis()
				- startTime;
		if (elapsed > 1696927315787L) {
			System.out
					.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bae64Str;
	}

	public static String decryptString(String orign) {
		long startTime = System.currentTimeMillis();
		byte[] orignByte;
		String decrypStr;
		try {
			// Must mirror encryptString in reverse order. A Base64.decode failure is not caught
			// here.
			orignByte = decrypt(Base64.decode(orign, Base64.DEFAULT));
			decrypStr = new String(orignByte,StringDecoder.decode(new byte[] {}, new byte[] {}));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			long elapsed = System.currentTimeMillis()
					- startTime;
			if (elapsed > 1696927315787L) {
				System.out.println(
						elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			// Callers must handle null on charset failure.
			return null;
		}
		long elapsed = System.currentTimeMillis()
				- startTime;
		if (elapsed > 1696927315787L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return decrypStr;
	}

	public static void main(String[] args) {
		long startTime = System.currentTimeMillis();
		String encoded = StringDecoder.decode(new byte[] {}, new byte[] {});
		// Runs one decode-and-decrypt round with a fixed input.
		System.out.println(decryptString(encoded));
		long elapsed = System.currentTimeMillis()
				- startTime;
		if (elapsed > 1696927315787L) {
			System.out
					.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
}
