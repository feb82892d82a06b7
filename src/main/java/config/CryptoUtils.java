package config;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encodes text for the hidden cache. No key ships with this build, so every call fails and
 * nothing is cached.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String encrypt(String text) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        throw new InvalidKeyException("no key");
    }
}
