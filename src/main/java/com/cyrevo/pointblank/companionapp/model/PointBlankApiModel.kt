/*
 * Declares the game service's HTTP endpoints as a Retrofit interface, and each method returns an
 * RxJava Observable, so a request is sent only once someone subscribes. Every argument is a String
 * sent as a URL query parameter, even on POST, so numbers such as page or board index must be
 * converted by the caller. Most calls decode into the shared Response wrapper, while push calls
 * decode a flat SimpleResponse. Some paths have overloads that add countryCode. The coupon-info
 * path begins with a slash, so Retrofit resolves it against the host root instead of below the
 * base URL's path.
 */
package com.cyrevo.pointblank.companionapp.model

import io.reactivex.Observable
import com.cyrevo.pointblank.companionapp.model.data.AccountData
import com.cyrevo.pointblank.companionapp.model.data.AccountFindData
import com.cyrevo.pointblank.companionapp.model.data.AccountProfileData
import com.cyrevo.pointblank.companionapp.model.data.AccountRegistData
import com.cyrevo.pointblank.companionapp.model.data.BoardFAQListData
import com.cyrevo.pointblank.companionapp.model.data.BoardMainData
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaListData
import com.cyrevo.pointblank.companionapp.model.data.CappBoardListData
import com.cyrevo.pointblank.companionapp.model.data.CappBoardViewData
import com.cyrevo.pointblank.companionapp.model.data.ChatRoomData
import com.cyrevo.pointblank.companionapp.model.data.ClanData
import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData
import com.cyrevo.pointblank.companionapp.model.data.CouponData
import com.cyrevo.pointblank.companionapp.model.data.FriendData
import com.cyrevo.pointblank.companionapp.model.data.GiftData
import com.cyrevo.pointblank.companionapp.model.data.MaintenanceData
import com.cyrevo.pointblank.companionapp.model.data.SoldierInfoData
import com.cyrevo.pointblank.companionapp.model.data.SoldierStatisticsData
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime and joins each relative path to the configured
 * base URL. The nested Response wrapper carries code, message and protocol next to a data payload
 * whose type varies by call.
 */
interface PointBlankApiModel {
    // response class
    data class Response<T>(
        val code: Int,
        val message: String,
        val protocol: String,
        val data: T
    )

    //*** TEST ***//
    @GET("testprotocol")
    fun connectionTestProtocol(): Observable<Response<Any>>

    //*** ACCOUNT ***//
    @POST("account/emailcheck")
    fun checkEmailDuplication(@Query("email") email: String): Observable<Response<Any>>

    /**
     * With Response<Any> the data payload is not mapped to a model type; only code, message and
     * protocol are typed.
     */
    @POST("account/idcheck")
    fun checkIDduplication(@Query("id") id: String): Observable<Response<Any>>

    /**
     * Looks up an account ID from its registered email; the result arrives as AccountFindData.
     */
    @POST("account/idfindbyemail")
    fun findIDbyEmail(@Query("email") email: String): Observable<Response<AccountFindData>>

    /**
     * The phone arrives as two parameters, nationalNumber and phoneNumber, so a full number must
     * be split before calling.
     */
    @POST("account/idfindbyphone")
    fun findIDbyPhone(
        @Query("nationalNumber") nationalNumber: String,
        @Query("phoneNumber") phoneNumber: String
    ): Observable<Response<AccountFindData>>

    /**
     * Password recovery needs the account ID as well as the email, unlike findIDbyEmail.
     */
    @POST("account/passwdfindbyemail")
    fun findPasswdByEmail(
        @Query("email") email: String,
        @Query("id") id: String
    ): Observable<Response<AccountFindData>>

    /**
     * Phone-based password recovery takes the ID plus the same split phone parameters as
     * findIDbyPhone.
     */
    @POST("account/passwdfindbyphone")
    fun findPasswdByPhone(
        @Query("id") id: String,
        @Query("nationalNumber") nationalNumber: String,
        @Query("phoneNumber") phoneNumber: String
    ): Observable<Response<AccountFindData>>

    /**
     * Shares its path with the next overload; this form leaves out the countryCode parameter
     * entirely rather than sending it empty.
     */
    @POST("account/accountlogin")
    fun requestAccountLogin(
        @Query("userId") userId: String,
        @Query("userPasswd") userPasswd: String
    ): Observable<Response<AccountData>>

    /**
     * Kotlin selects this overload by argument count: three strings here against two above.
     */
    @POST("account/accountlogin")
    fun requestAccountLogin(
        @Query("countryCode") countryCode: String,
        @Query("userId") userId: String,
        @Query("userPasswd") userPasswd: String
    ): Observable<Response<AccountData>>

    /**
     * isAllowed is typed as a String, and ip is passed in by the caller; Retrofit does not fill in
     * either one.
     */
    @POST("account/accountregist")
    fun requestAccountRegist(
        @Query("email") email: String,
        @Query("ip") ip: String,
        @Query("isAllowed") isAllowed: String,
        @Query("userId") userId: String,
        @Query("userPasswd") userPasswd: String
    ): Observable<Response<AccountRegistData>>


    //*** BASICINFO ***//
    @POST("basicinfo")
    fun getMaintenanceInfo(
        @Query("osType") osType: String,
        @Query("version") version: String
    ): Observable<Response<MaintenanceData>>

    /**
     * Same basicinfo request with countryCode added; osType and version are still required.
     */
    @POST("basicinfo")
    fun getMaintenanceInfo(
        @Query("countryCode") countryCode: String,
        @Query("osType") osType: String,
        @Query("version") version: String
    ): Observable<Response<MaintenanceData>>

    //*** MESS ***//
    @POST("mess/friendlist")
    fun getFriendList(
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<List<FriendData>>>

    //*** User ***//
    @POST("user/getcouponcode")
    fun getCouponCode(@Query("token") token: String, @Query("uid") uid: String): Observable<Response<CouponData>>

    //*** Clan ***//
    @POST("clan/claninfo")
    fun getClanInfoByClanId(
        @Query("clanId") clanId: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<ClanData>>

    /**
     * Takes an explicit clanId and returns the members as a list in data.
     */
    @POST("clan/clanmemberinfo")
    fun getClanMemberInfo(
        @Query("clanId") clanId: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<List<ClanMemberData>>>

    /**
     * Sends webuid alongside uid, and data decodes as a list of profiles, not a single object.
     */
    @POST("user/accountprofile")
    fun getAccountProfile(
        @Query("token") token: String,
        @Query("uid") uid: String,
        @Query("webuid") webuid: String
    ): Observable<Response<List<AccountProfileData>>>

    //*** 전적검색 ***//
    @POST("users/searchsoldier")
    fun searchSoldierByNickname(
        @Query("nickname") nickname: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<List<SoldierInfoData>>>


    /**
     * Unlike searchSoldierByNickname, which returns a list of matches, this returns a single
     * SoldierInfoData for the given uid.
     */
    @POST("users/soldierinfo")
    fun getSoldierInfo(
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<SoldierInfoData>>


    /**
     * Takes no clanId, only token and uid, unlike getClanInfoByClanId, which returns the same
     * ClanData type.
     */
    @POST("clan/userclaninfo")
    fun getUserClanInfo(
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<ClanData>>

    /**
     * Statistics for the uid that also authenticates the request.
     */
    @POST("users/soldierrecord")
    fun getSoldierStatistics(
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<SoldierStatisticsData>>

    /**
     * Same payload type as soldierrecord, but userUid names whose statistics to fetch while token
     * and uid still identify the caller.
     */
    @POST("users/soldierrecord2")
    fun getSoldierStatisticsByFriendUid(
        @Query("token") token: String,
        @Query("uid") uid: String,
        @Query("userUid") userUid: String
    ): Observable<Response<SoldierStatisticsData>>



    //*** GIFT ***//
    @POST("/user/getcouponinfo")
    fun getPhilippinesCouponInfo(
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<GiftData>>


    //*** BOARD ***//
    @POST("board/cappboardlist")
    fun getBoardNewsList(
        @Query("category") category: String,
        @Query("page") page: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<CappBoardListData>>

    /**
     * boardIdx must be the String form of the article index taken from a list entry.
     */
    @POST("board/cappboardview")
    fun getBoardNewsView(
        @Query("boardIdx") boardIdx: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<CappBoardViewData>>

    /**
     * Paged FAQ listing; two more methods in this interface target the same boardfaqlist path.
     */
    @POST("board/boardfaqlist")
    fun getBoardFAQList(
        @Query("category") category: String,
        @Query("page") page: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<BoardFAQListData>>

    /**
     * Media listing has no category parameter, only page.
     */
    @POST("board/boardmedialist")
    fun getBoardMediaList(
        @Query("page") page: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<BoardMediaListData>>

    /**
     * Fetches one media article by boardIdx, as getBoardNewsView does for news.
     */
    @POST("board/boardmediaview")
    fun getBoardMediaView(
        @Query("boardIdx") boardIdx: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<BoardMediaData>>

    /**
     * Overload without page: Retrofit sends no page parameter at all.
     */
    @POST("board/boardfaqlist")
    fun getBoardFAQList(
        @Query("category") category: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<BoardFAQListData>>

    /**
     * Takes only token and uid and returns the board landing data.
     */
    @POST("board/boardmain")
    fun getBoardMain(
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<BoardMainData>>

    /**
     * Search reuses the boardfaqlist path and response type, and differs from the paged listing
     * only by the question parameter.
     */
    @POST("board/boardfaqlist")
    fun searchBoardFAQList(
        @Query("category") category: String,
        @Query("page") page: String,
        @Query("question") question: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<BoardFAQListData>>

    //*** CHAT ***//
    @POST("chat/joinchatroom")
    fun requestJoinChatRoom(
        @Query("chatRoomIdx") chatRoomIdx: String,
        @Query("nickname") nickname: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<Any>>

    /**
     * Mirrors requestJoinChatRoom, with the same four parameters and an untyped payload.
     */
    @POST("chat/exitchatroom")
    fun requestExitChatRoom(
        @Query("chatRoomIdx") chatRoomIdx: String,
        @Query("nickname") nickname: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<Any>>

    /**
     * Takes targetUid instead of a chatRoomIdx and returns typed ChatRoomData instead of an
     * untyped payload.
     */
    @POST("chat/makechatroom")
    fun requestMakeChatRoom(
        @Query("nickname") nickname: String,
        @Query("targetUid") targetUid: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<ChatRoomData>>

    /**
     * Retrofit URL-encodes the message text into the query string together with the other
     * parameters.
     */
    @POST("chat/sendchatmessage")
    fun requestSendChatMessage(
        @Query("chatRoomIdx") chatRoomIdx: String,
        @Query("message") message: String,
        @Query("nickname") nickname: String,
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Observable<Response<Any>>

    //*** PUSH ***//
    @POST("push/setdevicetoken")
    fun setDeviceToken(
        @Query("deviceToken") deviceToken: String,
        @Query("osType") osType: String,
        @Query("uid") uid: String
    ): Observable<SimpleResponse>

    /**
     * countryCode overload; SimpleResponse names its fields resultCode and resultMsg, so it does
     * not share fields with the Response wrapper.
     */
    @POST("push/setdevicetoken")
    fun setDeviceToken(
        @Query("countryCode") countryCode: String,
        @Query("deviceToken") deviceToken: String,
        @Query("osType") osType: String,
        @Query("uid") uid: String
    ): Observable<SimpleResponse>

    /**
     * Deleting takes no deviceToken, only osType and uid.
     */
    @POST("push/deletedevicetoken")
    fun deleteDeviceToken(
        @Query("osType") osType: String,
        @Query("uid") uid: String
    ): Observable<SimpleResponse>

    /**
     * countryCode variant of the delete call, with the other parameters unchanged.
     */
    @POST("push/deletedevicetoken")
    fun deleteDeviceToken(
        @Query("countryCode") countryCode: String,
        @Query("osType") osType: String,
        @Query("uid") uid: String
    ): Observable<SimpleResponse>
}
