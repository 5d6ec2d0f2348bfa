/*
 * Rewrites each outgoing request so every query parameter value is replaced by its
 * SecurityHelper.aesEncode result, keeping the parameter names, then passes the rebuilt request
 * down the chain.
 */
package com.cyrevo.pointblank.companionapp.model;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ParamEncryptionInterceptor implements Interceptor {
    private final SecurityHelper securityHelper = new SecurityHelper();

    private final String encrypt(String value) throws UnsupportedEncodingException {
        return securityHelper.aesEncode(value);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // distinct query parameter names, in order of appearance
        for (String key : httpUrl.queryParameterNames()) {
            // OkHttp's queryParameter gives only the first value, or null for a name with no
            // value, which String.valueOf turns into the text "null" before encoding.
            // setQueryParameter then leaves one value per name.
            String encryptedValue = encrypt(String.valueOf(httpUrl.queryParameter(key)));
            // replace all existing values of this parameter with the encrypted one
            urlBuilder.setQueryParameter(key, encryptedValue);
        }
        HttpUrl url = urlBuilder.build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
