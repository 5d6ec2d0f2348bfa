// Stand-in for the game's API server (not the real server): reads the query-parameter encryption that the app's ParamEncryptionInterceptor applies.
package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each query value is AES-256-CBC/PKCS5 with a fixed key and IV (the first pair in the app's
 * SecurityHelper), then Base64 with a line break every 76 characters, then percent-encoded.
 * A value that does not decode that way (a build without the interceptor, the web site) is
 * taken as it is.
 */
final class ParamCodec {
    private static final byte[] KEY = "PLACEHOLDER_AES_KEY_32_BYTES_000".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);

    private ParamCodec() {
    }

    /** Query names and values in first-seen order; the first value of a repeated name wins. */
    static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = percentDecode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(percentDecode(pair.substring(eq + 1)));
            if (!params.containsKey(name)) {
                params.put(name, value);
            }
        }
        return params;
    }

    /** The plain text of one URL-decoded value, or the value itself when it is not encrypted. */
    static String decode(String value) {
        try {
            byte[] cipherText = Base64.getDecoder().decode(value.replaceAll("\\s", ""));
            if (cipherText.length == 0 || cipherText.length % 16 != 0) {
                return value;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] plain = cipher.doFinal(cipherText);
            return StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(plain)).toString();
        } catch (IllegalArgumentException | CharacterCodingException | java.security.GeneralSecurityException e) {
            return value;
        }
    }

    // '+' is kept as '+': OkHttp sends a space as %20, and a Base64 '+' must survive.
    private static String percentDecode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
