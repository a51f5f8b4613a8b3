package yuku.salsa20.cipher;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for yuku's Salsa20 decrypting stream, which no registry serves. What the older
 * util/DataRenungan decrypts with it is the app's own hidden content, so this stand-in decodes
 * nothing: it refuses with an IOException, which DataRenungan catches.
 */
public class Salsa20InputStream extends FilterInputStream {
	public Salsa20InputStream(InputStream in, byte[] key, byte[] nonce) throws IOException {
		super(in);
		throw new IOException("Salsa20 decryption is not available in this build");
	}
}
