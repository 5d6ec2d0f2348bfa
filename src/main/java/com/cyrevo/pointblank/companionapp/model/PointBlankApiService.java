/*
 * Builds one Retrofit client for the game's JSON API and exposes it through PointBlankApiModel,
 * forwarding every call unchanged to a Retrofit-generated proxy. Two instance initializers run in
 * textual order on construction. The first picks baseURL from region and build-type string
 * comparisons. The second builds an OkHttp client with a logging interceptor and, for the matched
 * region and build, ParamEncryptionInterceptor, then creates the proxy against that baseURL.
 * Because the second block reads baseURL, it must stay below the first, and each returned
 * Observable sends nothing until it is subscribed.
 */
package com.cyrevo.pointblank.companionapp.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.cyrevo.pointblank.companionapp.model.data.AccountData;
import com.cyrevo.pointblank.companionapp.model.data.AccountFindData;
import com.cyrevo.pointblank.companionapp.model.data.AccountProfileData;
import com.cyrevo.pointblank.companionapp.model.data.AccountRegistData;
import com.cyrevo.pointblank.companionapp.model.data.BoardFAQListData;
import com.cyrevo.pointblank.companionapp.model.data.BoardMainData;
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaListData;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardListData;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardViewData;
import com.cyrevo.pointblank.companionapp.model.data.ChatRoomData;
import com.cyrevo.pointblank.companionapp.model.data.ClanData;
import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData;
import com.cyrevo.pointblank.companionapp.model.data.CouponData;
import com.cyrevo.pointblank.companionapp.model.data.FriendData;
import com.cyrevo.pointblank.companionapp.model.data.GiftData;
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData;
import com.cyrevo.pointblank.companionapp.model.data.SoldierInfoData;
import com.cyrevo.pointblank.companionapp.model.data.SoldierStatisticsData;

import io.reactivex.Observable;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Each instance builds its own OkHttpClient, with its own connection pool and dispatcher, so
 * sharing one instance shares those across all API calls.
 */
public final class PointBlankApiService
implements PointBlankApiModel
{
    /**
     * Read once by the second initializer when Retrofit is built; reassigning it after
     * construction would not change where requests go.
     */
    private String baseURL;

    private final String httpLog;
    /**
     * Retrofit proxy that performs every request; being final, it can only be assigned in an
     * initializer and stays fixed for the instance's lifetime.
     */
    private final PointBlankApiModel pointBlankApiModel;

    { 
        // Default value, but with the constants compared below the Philippines release branch
        // always runs and overwrites it.
        this.baseURL = "https://api-id.service.example:18443/";
        this.httpLog = "POINT_BLANK_API";

        // Server address depends on the region and the build type
        if (Intrinsics.areEqual("PHILIPPINES", "INDONESIA")) {
            if (Intrinsics.areEqual("release", "release"))
                this.baseURL = "https://api-id.service.example:18443/";
            else if (Intrinsics.areEqual("release", "debug"))
                this.baseURL = "http://203.0.113.10:18000/";
            else if (Intrinsics.areEqual("release", "qa"))
                this.baseURL = "http://203.0.113.20:18000/";
        }
        else if (Intrinsics.areEqual("PHILIPPINES", "PHILIPPINES")) {
            // Only this outer branch matches, since both sides are constants; inside it only the
            // release test holds, so baseURL comes from the pointblank.api.url system property, or
            // the built-in default when that property is unset.
            if (Intrinsics.areEqual("release", "debug"))
                this.baseURL = "http://203.0.113.10:28000/";
            else if (Intrinsics.areEqual("release", "qa"))
                this.baseURL = "http://203.0.113.30:28000";
            else if (Intrinsics.areEqual("release", "release"))
                this.baseURL = System.getProperty("pointblank.api.url", "https://api-ph.service.example:28000/");
        }
    }

    /**
     * Like every method here, it passes its arguments through without checks; Retrofit's
     * Observable is cold, so the request is sent on subscription and each new subscription sends
     * it again.
     */
    @Override
    public final Observable<Response<Object>> checkEmailDuplication(String email) {
        return this.pointBlankApiModel.checkEmailDuplication(email);
    }

    @Override
    public final Observable<Response<Object>> checkIDduplication(String id) {
        return this.pointBlankApiModel.checkIDduplication(id);
    }

    @Override
    public final Observable<Response<Object>> connectionTestProtocol() {
        return this.pointBlankApiModel.connectionTestProtocol();
    }

    /**
     * Both overloads forward to the proxy method with the same parameter list; Retrofit reads each
     * interface method's own annotations, so the two can map to different requests.
     */
    @Override
    public final Observable<SimpleResponse> deleteDeviceToken(String osType, String uid) {
        return this.pointBlankApiModel.deleteDeviceToken(osType, uid);
    }

    @Override
    public final Observable<SimpleResponse> deleteDeviceToken(String countryCode, String osType, String uid) {
        return this.pointBlankApiModel.deleteDeviceToken(countryCode, osType, uid);
    }

    @Override
    public final Observable<Response<AccountFindData>> findIDbyEmail(String email) {
        return this.pointBlankApiModel.findIDbyEmail(email);
    }

    @Override
    public final Observable<Response<AccountFindData>> findIDbyPhone(String nationalNumber, String phoneNumber) {
        return this.pointBlankApiModel.findIDbyPhone(nationalNumber, phoneNumber);
    }

    @Override
    public final Observable<Response<AccountFindData>> findPasswdByEmail(String email, String id) {
        return this.pointBlankApiModel.findPasswdByEmail(email, id);
    }

    @Override
    public final Observable<Response<AccountFindData>> findPasswdByPhone(String id, String nationalNumber, String phoneNumber) {
        return this.pointBlankApiModel.findPasswdByPhone(id, nationalNumber, phoneNumber);
    }

    @Override
    public final Observable<Response<List<AccountProfileData>>> getAccountProfile(String token, String uid, String webuid) {
        return this.pointBlankApiModel.getAccountProfile(token, uid, webuid);
    }

    @Override
    public final Observable<Response<BoardFAQListData>> getBoardFAQList(String category, String token, String uid) {
        return this.pointBlankApiModel.getBoardFAQList(category, token, uid);
    }

    @Override
    public final Observable<Response<BoardFAQListData>> getBoardFAQList(String category, String page, String token, String uid) {
        return this.pointBlankApiModel.getBoardFAQList(category, page, token, uid);
    }

    @Override
    public final Observable<Response<BoardMainData>> getBoardMain(String token, String uid) {
        return this.pointBlankApiModel.getBoardMain(token, uid);
    }

    @Override
    public final Observable<Response<BoardMediaListData>> getBoardMediaList(String page, String token, String uid) {
        return this.pointBlankApiModel.getBoardMediaList(page, token, uid);
    }

    @Override
    public final Observable<Response<BoardMediaData>> getBoardMediaView(String boardIdx, String token, String uid) {
        return this.pointBlankApiModel.getBoardMediaView(boardIdx, token, uid);
    }

    @Override
    public final Observable<Response<CappBoardListData>> getBoardNewsList(String category, String page, String token, String uid) {
        return this.pointBlankApiModel.getBoardNewsList(category, page, token, uid);
    }

    @Override
    public final Observable<Response<CappBoardViewData>> getBoardNewsView(String boardIdx, String token, String uid) {
        return this.pointBlankApiModel.getBoardNewsView(boardIdx, token, uid);
    }

    @Override
    public final Observable<Response<ClanData>> getClanInfoByClanId(String clanId, String token, String serviceUid) {
        return this.pointBlankApiModel.getClanInfoByClanId(clanId, token, serviceUid);
    }

    @Override
    public final Observable<Response<List<ClanMemberData>>> getClanMemberInfo(String clanId, String token, String serviceUid) {
        return this.pointBlankApiModel.getClanMemberInfo(clanId, token, serviceUid);
    }

    @Override
    public final Observable<Response<CouponData>> getCouponCode(String token, String uid) {
        return this.pointBlankApiModel.getCouponCode(token, uid);
    }

    @Override
    public final Observable<Response<List<FriendData>>> getFriendList(String token, String serviceUid) {
        return this.pointBlankApiModel.getFriendList(token, serviceUid);
    }

    /**
     * The countryCode overload is a separate proxy method, not a wrapper around the two-argument
     * one.
     */
    @Override
    public final Observable<Response<MaintenanceData>> getMaintenanceInfo(String osType, String versionName) {
        return this.pointBlankApiModel.getMaintenanceInfo(osType, versionName);
    }

    @Override
    public final Observable<Response<MaintenanceData>> getMaintenanceInfo(String countryCode, String osType, String version) {
        return this.pointBlankApiModel.getMaintenanceInfo(countryCode, osType, version);
    }

    @Override
    public final Observable<Response<GiftData>> getPhilippinesCouponInfo(String token, String uid) {
        return this.pointBlankApiModel.getPhilippinesCouponInfo(token, uid);
    }

    @Override
    public final Observable<Response<SoldierInfoData>> getSoldierInfo(String token, String uid) {
        return this.pointBlankApiModel.getSoldierInfo(token, uid);
    }

    @Override
    public final Observable<Response<SoldierStatisticsData>> getSoldierStatistics(String token, String uid) {
        return this.pointBlankApiModel.getSoldierStatistics(token, uid);
    }

    @Override
    public final Observable<Response<SoldierStatisticsData>> getSoldierStatisticsByFriendUid(String token, String uid, String userUid) {
        return this.pointBlankApiModel.getSoldierStatisticsByFriendUid(token, uid, userUid);
    }

    @Override
    public final Observable<Response<ClanData>> getUserClanInfo(String token, String serviceUid) {
        return this.pointBlankApiModel.getUserClanInfo(token, serviceUid);
    }

    /**
     * Because the Observable is cold, a retry operator on it repeats the whole login request,
     * credentials included.
     */
    @Override
    public final Observable<Response<AccountData>> requestAccountLogin(String userId, String userPasswd) {
        return this.pointBlankApiModel.requestAccountLogin(userId, userPasswd);
    }

    @Override
    public final Observable<Response<AccountData>> requestAccountLogin(String countryCode, String userId, String userPasswd) {
        return this.pointBlankApiModel.requestAccountLogin(countryCode, userId, userPasswd);
    }

    @Override
    public final Observable<Response<AccountRegistData>> requestAccountRegist(String email, String ip, String isAllowed, String userId, String userPasswd) {
        return this.pointBlankApiModel.requestAccountRegist(email, ip, isAllowed, userId, userPasswd);
    }

    @Override
    public final Observable<Response<Object>> requestExitChatRoom(String chatRoomIdx, String nickname, String token, String serviceUid) {
        return this.pointBlankApiModel.requestExitChatRoom(chatRoomIdx, nickname, token, serviceUid);
    }

    @Override
    public final Observable<Response<Object>> requestJoinChatRoom(String chatRoomIdx, String nickname, String token, String serviceUid) {
        return this.pointBlankApiModel.requestJoinChatRoom(chatRoomIdx, nickname, token, serviceUid);
    }

    @Override
    public final Observable<Response<ChatRoomData>> requestMakeChatRoom(String nickname, String targetUid, String token, String serviceUid) {
        return this.pointBlankApiModel.requestMakeChatRoom(nickname, targetUid, token, serviceUid);
    }

    @Override
    public final Observable<Response<Object>> requestSendChatMessage(String chatRoomIdx, String message, String nickname, String token, String serviceUid) {
        return this.pointBlankApiModel.requestSendChatMessage(chatRoomIdx, message, nickname, token, serviceUid);
    }

    @Override
    public final Observable<Response<BoardFAQListData>> searchBoardFAQList(String category, String page, String question, String token, String uid) {
        return this.pointBlankApiModel.searchBoardFAQList(category, page, question, token, uid);
    }

    @Override
    public final Observable<Response<List<SoldierInfoData>>> searchSoldierByNickname(String nickname, String token, String uid) {
        return this.pointBlankApiModel.searchSoldierByNickname(nickname, token, uid);
    }

    /**
     * As with deleteDeviceToken, the caller chooses the overload; this class adds nothing such as
     * a default country code.
     */
    @Override
    public final Observable<SimpleResponse> setDeviceToken(String deviceToken, String osType, String uid) {
        return this.pointBlankApiModel.setDeviceToken(deviceToken, osType, uid);
    }

    @Override
    public final Observable<SimpleResponse> setDeviceToken(String countryCode, String deviceToken, String osType, String uid) {
        return this.pointBlankApiModel.setDeviceToken(countryCode, deviceToken, osType, uid);
    }

    {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override public final void log(String message) {
                String tag = PointBlankApiService.this.httpLog;
            }
        });
        // BASIC passes only the request line and the response status line, with timing and body
        // size, to the logger; headers and bodies are left out.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Added first, so as an application interceptor it sees each request before any
        // interceptor added later changes it.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);

        // Request parameters are encrypted for the release and QA servers
        if (Intrinsics.areEqual("PHILIPPINES", "PHILIPPINES"))
        {
            // With these constants both the outer Philippines test and the release test hold, so
            // ParamEncryptionInterceptor is added after the logging interceptor.
            if (Intrinsics.areEqual("release", "release") || Intrinsics.areEqual("release", "qa"))
            {
                okHttpBuilder.addInterceptor(new ParamEncryptionInterceptor());
            }
        }
        else if (Intrinsics.areEqual("PHILIPPINES", "INDONESIA"))
        {
            if (Intrinsics.areEqual("release", "release") || Intrinsics.areEqual("release", "qa"))
            {
                okHttpBuilder.addInterceptor(new ParamEncryptionInterceptor());
            }
        }

        OkHttpClient okHttpClient = okHttpBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // create() yields synchronous Observables with no default scheduler, so the HTTP call runs
        // on whatever thread subscribes; on Android, callers must subscribe off the main thread to
        // avoid NetworkOnMainThreadException.
        CallAdapter.Factory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);

        // baseUrl returns the same builder, so retrofitBuilderInstance and retrofitBuilder are one
        // object; relative endpoint paths in PointBlankApiModel resolve against this URL.
        Retrofit.Builder retrofitBuilderInstance = retrofitBuilder.baseUrl(this.baseURL);

        Gson gson = new Gson();
        // Gson decodes each JSON response body into the type in the matching return value, for
        // example Response<ClanData> for getClanInfoByClanId.
        Converter.Factory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilderInstance.addConverterFactory(converterFactory);

        Retrofit retrofit = retrofitBuilderInstance.client(okHttpClient).build();

        // create returns a dynamic proxy that every method above delegates to; Retrofit checks a
        // method's annotations lazily, the first time that method is called.
        this.pointBlankApiModel = retrofit.create(PointBlankApiModel.class);
    }
}
