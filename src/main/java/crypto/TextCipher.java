/*
 * Turns strings into Base64 ciphertext and back with one AES key and IV. create derives the key
 * once from the password and salt and stores it with the IV. encrypt and decrypt each get a new
 * Cipher instance and keep it only for that call. Text goes in and comes out as UTF-8, so any
 * string round-trips.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the save text: AES/CBC with a key derived from the password and salt (PBKDF2), the given
 * IV, and Base64 text out.
 */
public final class TextCipher {
	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	private TextCipher(SecretKeySpec key, byte[] iv) {
		this.key = key;
		this.iv = new IvParameterSpec(iv);
	}

	public static TextCipher create(String password, String salt, byte[] iv) {
		try {
			// 1000 PBKDF2 iterations yield 256 bits, giving an AES-256 key. The salt string is
			// used as its UTF-8 bytes.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 1000, 256);
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			return new TextCipher(new SecretKeySpec(key, "AES"), iv);
		} catch (GeneralSecurityException e) {
			// Algorithm or key errors are rethrown unchecked, so callers need no checked handling.
			throw new IllegalStateException(e);
		}
	}

	public String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Returns null when the text is not something this cipher encrypted. */
	public String decrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			// Bad Base64 raises IllegalArgumentException and failed padding a
			// GeneralSecurityException; both end in the catch and give null.
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}
}
