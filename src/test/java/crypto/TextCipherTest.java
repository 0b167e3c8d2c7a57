package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextCipherTest {

	@Test
	public void saveTextRoundTripsAndAnotherKeyCannotRead() {
		String save = "100|Player|3|1,2,3";
		String sealed = TextCipher.create("KEY_PREFIXKEY_PART_A", "magic", new byte[16]).encrypt(save);
		assertNotEquals(save, sealed);
		assertEquals(save, TextCipher.create("KEY_PREFIXKEY_PART_A", "magic", new byte[16]).decrypt(sealed));
		assertNull(TextCipher.create("other", "magic", new byte[16]).decrypt(sealed));
	}
}
