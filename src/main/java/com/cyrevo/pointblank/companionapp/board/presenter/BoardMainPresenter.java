/*
 * Drives the home screen from two independent requests: loadHomeData subscribes to the board API
 * and hands banners and board lists to the view, while loadMedia enqueues a Retrofit call whose
 * HTML is parsed with Jsoup into video entries. The two paths share only the mediaCall field,
 * which the board observer cancels when it ends in an error or without usable data, so videos are
 * not added to an empty screen. That cancellation reaches the video request only if loadMedia ran
 * before the board result arrived. dispose() cancels the pending call and then clears the RxJava
 * subscriptions held by BasePresenter.
 */
package com.cyrevo.pointblank.companionapp.board.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import com.cyrevo.pointblank.companionapp.contract.board.HomeContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.PointBlankHtmlModel;
import com.cyrevo.pointblank.companionapp.model.data.BoardMainData;
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Presenter for the home screen. Board data comes through the API model and the video list is
 * scraped through the HTML model; `mediaCall` links the two.
 */
public final class BoardMainPresenter extends BasePresenter implements HomeContract.HomePresenter {

    final HomeContract.HomeView view;
    private final PointBlankHtmlModel htmlModel;
    /**
     * The pending HTML video request, or null. It is started in loadMedia() and cancelled by
     * dispose() and by the error and empty outcomes of loadHomeData.
     */
    Call<ResponseBody> mediaCall = null;
    
    /**
     * The API model goes to BasePresenter, where loadHomeData reads it as model; the HTML model is
     * kept only for loadMedia.
     */
    public BoardMainPresenter(HomeContract.HomeView view, PointBlankApiModel apiModel, PointBlankHtmlModel htmlModel) {
        super(apiModel);
    
        this.view = view;
        this.htmlModel = htmlModel;
    }
    
    @Override
    public void loadHomeData(String token, String uid) {
        // The request runs on subscribeScheduler and reports on observeScheduler, both from
        // BasePresenter; the Disposable is added to subscriptions so that dispose() can stop it.
        Disposable disposable =
            model.getBoardMain(token, uid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(
                    new DisposableObserver<PointBlankApiModel.Response<BoardMainData>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Setting the field to null after cancelling lets dispose() and a
                            // later loadMedia skip the call that was already cancelled.
                            if (mediaCall != null) {
                                mediaCall.cancel();
                                mediaCall = null;
                            }
                            view.showEmpty();
                        }

                        // Nothing is needed on completion, because onNext has already set the view
                        // state.
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(PointBlankApiModel.Response<BoardMainData> result) {
                            // Code 0 is success. Codes -6 and -7 show the session expiry and leave the
                            // video request running. Any other code cancels it and shows the empty
                            // state.
                            if (result.getCode() == 0) {
                                final BoardMainData data = result.getData();
                                if (data != null) {

                                    // Each list is copied into a new ArrayList before it reaches
                                    // the view; a null list is skipped without hiding the content,
                                    // so banners can appear without boards or the reverse.
                                    if(data.getBanners() != null) {
                                        view.showBanners(new ArrayList<>(data.getBanners()));
                                    }

                                    if(data.getCappBoards() != null){
                                        view.showCappBoards(new ArrayList<>(data.getCappBoards()));
                                    }

                                    // hideLoading is called only on this path; the other branches
                                    // call showEmpty or showSessionExpired instead.
                                    view.hideLoading();
                                    view.showContent();
                                } else {
                                    // A code-0 response without data is handled like a failure.
                                    if(mediaCall != null){
                                      mediaCall.cancel();
                                      mediaCall=null;
                                    }
                                    view.showEmpty();
                                }
                            } else if(result.getCode() == -6 || result.getCode() == -7) {
                                view.showSessionExpired();

                            } else {
                                if (mediaCall != null) {
                                    mediaCall.cancel();
                                    mediaCall = null;
                                }
                                view.showEmpty();
                            }
                        }
                    }
                );
        subscriptions.add(disposable);
    
        
    }

    /**
     * Runs when the HTML page arrives: it finds the element with id devVod, takes each element of
     * class video inside it, and builds one BoardMediaData from the href of the first link and the
     * h3 text of each.
     */
    private Callback<ResponseBody> mediaCallback = new Callback<ResponseBody>(){
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // A null body, as Retrofit gives for an unsuccessful response, leaves the view
                // untouched.
                if (response.body() != null) {
                    Document document = Jsoup.parse(response.body().string());
                    // If the page has no devVod element, getElementById returns null and the next
                    // line throws; the catch below takes it, so no list is shown.
                    Element section = document.getElementById("devVod");
                    Elements articles = section.getElementsByClass("video");

                    ArrayList<BoardMediaData> videoList = new ArrayList<>();
                    for(Element article: articles){
                        String url = article.select("a").attr("href");
                        // Example: a 43-character link gives substring(32), its last 11
                        // characters; a link shorter than 11 characters throws and the whole list
                        // is dropped.
                        int urlLength = url.length();
                        // the video id is the last 11 characters of the link
                        String videoId = url.substring(urlLength-11);
                        String title = article.select("h3").text();
                        // Only title and videoId come from the page; the other constructor
                        // arguments are fixed constants.
                        videoList.add(new BoardMediaData(0, 0, 0, title, "contents", 0, "filetype", videoId));
                    }

                    // An empty list is still passed when no video elements match.
                    view.showBoardMedia(videoList);
                }

            }catch (Exception e){
                // Any read or parse failure ends here and the view is not told.
                e.getMessage();
            }

        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t)
        {
            // A network failure is only logged; the view gets no callback.
            t.printStackTrace();
        }
    };

    /**
     * The video call is not part of subscriptions, so it is cancelled on its own before disposeAll
     * clears the Rx side.
     */
    @Override
    public void dispose() {
        if(mediaCall != null){
            mediaCall.cancel();
            mediaCall=null;
        }
        disposeAll();

    }

    @Override
    public void loadMedia() {
        // An earlier request still pending is cancelled, so only the newest one can answer.
        if (mediaCall != null) {
            mediaCall.cancel();
        }
        // The call is stored before enqueue so that dispose() or a failed board load can cancel it
        // while it is in flight.
        mediaCall = htmlModel.getHtmlYoutubeVideoId();
        mediaCall.enqueue(mediaCallback);
    }
}
