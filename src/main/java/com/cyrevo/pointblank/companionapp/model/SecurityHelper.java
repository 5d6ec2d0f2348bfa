/*
 * Encrypts and decrypts strings with AES in CBC mode and computes hex digests with MD5, SHA-1 and
 * SHA-256. It uses two key and IV pairs, one for passwords and one for general text, and the
 * constructor builds both once. Each encode call turns the text into UTF-8 bytes, encrypts them
 * and Base64-encodes the result through the nested Base64 wrapper, and each decode call reverses
 * these steps. Failures in the constructor, aesPasswordDecode and aesEncode are rethrown unchanged
 * through sneakyThrow, so callers meet checked exceptions those methods do not declare.
 */
package com.cyrevo.pointblank.companionapp.model;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityHelper {

    /**
     * Key and IV for aesEncode and aesDecode, set once by the constructor and not changed
     * afterwards, so one instance can serve many calls.
     */
    private SecretKey secretKey;
    /**
     * One charset for key, IV and plaintext bytes and for reading decrypted bytes, so both
     * directions agree on the byte form of the text.
     */
    private String charSet = "UTF-8";
    private IvParameterSpec ivSpec;// IV

    //password
    private SecretKey secretPasswordKey;
    private IvParameterSpec ivPasswordSpec;// IV

    /*
     * 초기화
     */
    public SecurityHelper() {
        // SecretKeySpec does not check the key length; Cipher.init accepts only 16, 24 or 32 byte
        // AES keys, so a wrong length fails at the first encrypt or decrypt, not here.
        String keyText = "PLACEHOLDER_AES_KEY_32_BYTES_000";

            try {
                byte[] keyData = keyText.getBytes(charSet);
                String IV_string = "fedcba9876543210";
                // AES in CBC mode needs a 16-byte IV, the block size; any other length makes
                // cipher.init throw InvalidAlgorithmParameterException.
                ivSpec = new IvParameterSpec(IV_string.getBytes(charSet));
                secretKey = new SecretKeySpec(keyData, "AES");

                //password
                String keyPasswordText = "PLACEHOLDER_PASSWORD_KEY_32BYTES";
                byte[] keyPasswordData = keyPasswordText.getBytes(charSet);
                String IV_passwordString = "dfghjk9876543210";
                ivPasswordSpec = new IvParameterSpec(IV_passwordString.getBytes(charSet));
                secretPasswordKey = new SecretKeySpec(keyPasswordData, "AES");
            } catch (Throwable throwable) {
                // Any failure here, such as an unsupported charset, leaves the constructor as the
                // original exception, not wrapped.
                throw sneakyThrow(throwable);
            }
    }

    /*
     * Aes Password Encode
     */
    public String aesPasswordEncode(String plainText) throws UnsupportedEncodingException,
                                                       InvalidAlgorithmParameterException,
                                                       InvalidKeyException,
                                                       NoSuchAlgorithmException,
                                                       BadPaddingException,
                                                       IllegalBlockSizeException,
                                                       NoSuchPaddingException {
        byte[] textBytes = plainText.getBytes(charSet);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // PKCS5 padding grows the output to the next multiple of 16 bytes: a 5-byte password
        // encrypts to 16 bytes, and a 16-byte one to 32.
        cipher.init(Cipher.ENCRYPT_MODE, secretPasswordKey, ivPasswordSpec);
        byte[] encrypted = cipher.doFinal(textBytes);
        String result = new String(Base64.encodeBase64(encrypted));

        // Base64 flag 0 (DEFAULT) ends the output with a newline, which trim removes.
        return result.trim();
    }

    /*
     * Aes Password Decode
     */
    public String aesPasswordDecode(String encodedText) {
        try {
            byte[] textBytes = Base64.decodeBase64(encodedText);
            // The cipher leaves any padding bytes in place; PKCS5 pad bytes have values 1 to 16
            // and become control characters that trim strips below, together with any real leading
            // or trailing whitespace. Input that is not a multiple of 16 bytes makes doFinal throw
            // IllegalBlockSizeException.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretPasswordKey, ivPasswordSpec);
            byte[] decrypted = cipher.doFinal(textBytes);
            String result = new String(decrypted, charSet);
            return result.trim();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*
     * Aes Encode
     */
    public String aesEncode(String plainText) throws UnsupportedEncodingException {
        // Every exception, including the checked cipher ones, leaves through sneakyThrow
        // unchanged.
        try {
            byte[] textBytes = plainText.getBytes(charSet);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, this.secretKey, this.ivSpec);
            byte[] encrypted = cipher.doFinal(textBytes);
            String result = new String(Base64.encodeBase64(encrypted));
            return result.trim();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /*
     * Aes Decode
     */
    public String aesDecode(String encodedText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
                                               InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
                                               IllegalBlockSizeException, NoSuchPaddingException {
        byte[] textBytes = Base64.decodeBase64(encodedText);

        // Decrypts the same way as aesPasswordDecode but with the general key. Checked exceptions
        // pass out as declared here instead of through sneakyThrow.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, this.secretKey, ivSpec);
        byte[] decrypted = cipher.doFinal(textBytes);
        String result = new String(decrypted, charSet);

        return result.trim();
    }

    /*
     * MD5 Encode
     */
    @SuppressWarnings("unused")
    public static String getMd5(String text) {

        // Stays null if MD5 is unavailable; getSha1 returns an empty string in that case and
        // getSha256 returns null.
        String result = null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, not charSet, and a null text throws
            // NullPointerException.
            md5.update(text.getBytes());
            byte[] digest = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (int digestByte : digest) {
                // Adding 256 always gives three hex digits and substring(1) keeps the last two, so
                // small values keep a leading zero: byte 0x0a gives 10+256=266, "10a", then "0a".
                sb.append(Integer.toString((digestByte & 0xff) + 256, 16).substring(1));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * SHA-1 Encode
     */
    @SuppressWarnings("unused")
    public static String getSha1(String text) {
        String hex = "";
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA-1");
            sha.update(text.getBytes());
            byte[] digest = sha.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                sb.append(Integer.toString((digest[i] & 0xff) + 256, 16).substring(1));
            }
            hex = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex;
    }

    /*
     * Sha-256 Encode
     */
    public static String getSha256(String text) {
        String result = null;
        MessageDigest sha256 = null;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(text.getBytes());
            byte[] digest = sha256.digest();
            StringBuilder sb = new StringBuilder();
            for (int digestByte : digest) {
                sb.append(Integer.toString((digestByte & 0xff) + 256, 16).substring(1));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At each call site T is inferred as RuntimeException, so the cast does nothing at runtime
        // and the checked exception passes out undeclared. The RuntimeException return type lets
        // callers write throw sneakyThrow(...), so the compiler treats the branch as ended.
        throw (T) throwable;
    }

    static class Base64 {

        private Base64() {
        }

        private static byte[] decodeBase64(String encoded) {
            // With flag 0, malformed Base64 makes decode throw IllegalArgumentException.
            return android.util.Base64.decode(encoded, 0);
        }

        private static byte[] encodeBase64(byte[] data) {
            return android.util.Base64.encode(data, 0);
        }
    }
}
