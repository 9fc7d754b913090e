package rocks.konzertmeister.production.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Prepares a password for the server: every place that sends one (login, signup, password
 * change, sub accounts) passes it through encryptPassword, so the plain text never leaves the
 * device.
 */
public class PasswordUtil {

    /**
     * SHA-256 of the UTF-8 bytes as 64 lowercase hex digits. Null stays null.
     */
    public static String encryptPassword(String password) {
        if (password == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
