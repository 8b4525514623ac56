package tgio.rncryptor;

/**
 * Stand-in for RNCryptor's native library, which hides the merchant credentials: it decodes
 * nothing and gives back an empty text.
 */
public class RNCryptorNative {

    public String decrypt(String encrypted, String password) {
        return "";
    }
}
