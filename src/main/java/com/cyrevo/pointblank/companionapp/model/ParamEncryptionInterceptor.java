package com.cyrevo.pointblank.companionapp.model;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.t;
import okhttp3.u;

/**
 * Rewrites every outgoing request so each query parameter value is replaced by its
 * SecurityHelper.aesEncode form before the chain continues.
 */
public final class ParamEncryptionInterceptor implements u {
    private final SecurityHelper securityHelper = new SecurityHelper();

    private final String encrypt(String str) throws UnsupportedEncodingException {
        String encoded = securityHelper.aesEncode(str);
        return encoded;
    }

    @Override
    public final ac intercept(u.a_2 chain) throws IOException {
        aa request = chain.a();
        t httpUrl = request.a;
        t.a_2 newBuilder = httpUrl.j();
        // distinct query parameter names, in order of appearance
        Set queryParameterNames;
        if (httpUrl.e == null) {
            queryParameterNames = Collections.emptySet();
        } else {
            Set names = new LinkedHashSet<>();
            int size = httpUrl.e.size();
            // Reads every second entry, from index 0. The set keeps first-seen order and drops
            // repeats, so each name is handled once.
            for (int index = 0; index < size; index += 2) {
                names.add(httpUrl.e.get(index));
            }
            queryParameterNames = Collections.unmodifiableSet(names);
        }
        for (String key : (Set<String>) queryParameterNames) {
            // The value is read from the original url, not the builder, so it is never encoded
            // twice. String.valueOf turns a null value into "null" before encoding.
            String encryptedValue = encrypt(String.valueOf(httpUrl.c(key)));
            if (key == null) {
                throw new NullPointerException("name == null");
            }
            // replace all existing values of this parameter with the encrypted one
            if (newBuilder.g != null) {
                newBuilder.b(t.a(key, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, true));
            }
            newBuilder.a(key, encryptedValue);
        }
        t url = newBuilder.b();
        ac response = chain.a(request.a().a(url).a());
        return response;
    }
}
