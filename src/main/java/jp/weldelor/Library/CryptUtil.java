/*
 * Encrypts and decrypts the values XadPush keeps in its preferences, with AES under a key derived
 * from this library's name. decrypt is the inverse of encrypt.
 */
package jp.weldelor.Library;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtil {

	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	public static byte[] encrypt(byte[] data) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
	}

	public static byte[] decrypt(byte[] data) throws Exception {
		return cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	private static Cipher cipher(int mode) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(CryptUtil.class.getName().getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
		return cipher;
	}
}
