package config;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Decodes the program's hidden strings. No key ships with this build, so every call fails and the
 * caller's own fallback runs.
 */
public final class DecryptHelper {
    private DecryptHelper() {
    }

    public static String decrypt(String text) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        throw new InvalidKeyException("no key");
    }
}
