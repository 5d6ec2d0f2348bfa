/*
 * Declares two GET requests, resolved against the web base URL, that return unparsed response
 * bodies as Retrofit Calls.
 */
package com.cyrevo.pointblank.companionapp.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface PointBlankHtmlModel {

    @GET(value = "news/view")
    Call<ResponseBody> getHtmlSourceNewsView(@Query(value = "idx") int idx);

    @GET(value = ".")
    Call<ResponseBody> getHtmlYoutubeVideoId();
}
