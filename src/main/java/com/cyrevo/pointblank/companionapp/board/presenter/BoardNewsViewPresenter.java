/*
 * Shows one news article by combining two requests for the same idx: loadBoardPage fetches the
 * article page through the HTML model and hands the markup of its article elements to a web view,
 * while loadBoardInfo asks the API for the category, title, neighbouring indices and creation
 * date. The API result is kept in boardViewData, which shareBoard reads later to build the share
 * subject, header and link. Previous and next navigation rerun both loads for the idx the caller
 * passes. dispose() cancels the pending HTML call and then clears the Rx subscriptions held by
 * BasePresenter.
 */
package com.cyrevo.pointblank.companionapp.board.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.board.BoardContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.PointBlankHtmlModel;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardViewData;
import com.cyrevo.pointblank.companionapp.presenter.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class BoardNewsViewPresenter extends BasePresenter implements BoardContract.BoardPresenter {
    /**
     * Overwritten by each code-0 response, so after navigation it describes the most recently
     * loaded article.
     */
    CappBoardViewData boardViewData;
    /**
     * The latest HTML request, kept so that a newer loadBoardPage or dispose() can cancel it.
     */
    private Call<ResponseBody> htmlCall = null;

    final BoardContract.BoardView view;
    private final PointBlankHtmlModel htmlModel;


    /**
     * The API model goes to BasePresenter as model for loadBoardInfo; the HTML model serves only
     * loadBoardPage.
     */
    public BoardNewsViewPresenter(BoardContract.BoardView view, PointBlankApiModel apiModel, PointBlankHtmlModel htmlModel){
        super(apiModel);
        this.view = view;
        this.htmlModel = htmlModel;
    }

    @Override
    public void goBack() {
        // Closing is left entirely to the view.
        view.closeBoard();
    }

    @Override
    public void loadBoardPage(int idx) {
        // An earlier request still pending is cancelled, so only the newest page is shown and
        // dispose() cancels the one that is left.
        if (htmlCall != null) {
            htmlCall.cancel();
        }
        // The call is stored before enqueue so that it can be cancelled while in flight.
        htmlCall = htmlModel.getHtmlSourceNewsView(idx);
        htmlCall.enqueue(htmlCallback);
    }


    /**
     * Runs when the article HTML arrives; setupWebView is called each time, right before the
     * markup is passed to showBoardBody.
     */
    private Callback<ResponseBody> htmlCallback = new Callback<ResponseBody>(){
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // A null body, as Retrofit gives for an unsuccessful response, leaves the view
                // untouched.
                if (response.body() != null) {
                    Document document = Jsoup.parse(response.body().string());
                    // Every <article> element is joined into one HTML string and handed to
                    // showBoardBody as markup.
                    Elements elements = document.select("article");

                    view.setupWebView();
                    view.showBoardBody(elements.toString());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network failure is only logged, so unlike an API failure no retry option is shown.
            t.printStackTrace();
        }
    };

    @Override
    public void loadBoardInfo(int idx, String token, String uid) {
        // The spinner shown here is hidden on code 0, in onComplete and in onError. The -6/-7
        // branch and the other-code branch leave the hiding to onComplete.
        view.showLoading();
        // The idx is sent as a string, and the Disposable joins subscriptions so dispose() can
        // stop it.
        Disposable disposable =
                model.getBoardNewsView(String.valueOf(idx), token, uid)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribeWith(
                                new DisposableObserver<PointBlankApiModel.Response<CappBoardViewData>>()
                                {
                                    @Override
                                    public void onComplete()
                                    {
                                        view.hideLoading();
                                    }

                                    @Override
                                    public void onNext(PointBlankApiModel.Response<CappBoardViewData> result)
                                    {

                                        if (result.getCode() == 0)
                                        {
                                            // boardViewData stays null until the first code-0
                                            // response, and shareBoard() does nothing until then.
                                            // getData() and getCappBoard() must be non-null here.
                                            boardViewData = result.getData();
                                            // Any category, including one outside 1–4, reaches
                                            // showBoardCategory.
                                            int category = boardViewData.getCappBoard().getCategory();
                                            view.showBoardCategory(category);

                                            view.showBoardTitle(boardViewData.getCappBoard().getTitle());
                                            // The neighbouring indices come from the response
                                            // rather than from arithmetic on idx, so gaps in
                                            // numbering are followed as the server reports them.
                                            view.showBoardRange(boardViewData.getCappBoard().getIdx(), boardViewData.getPrevIdx(), boardViewData.getNextIdx());
                                            // createDate must match year-month-day
                                            // hour:minute:second; it is shown as two-digit day,
                                            // dot, English short month, dot, four-digit year, with
                                            // Locale.ENGLISH fixing the month name on any device.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                            Date dateTime = null;
                                            try {
                                                // A createDate that does not parse only skips
                                                // showBoardDate; the category, title and range have
                                                // already been shown.
                                                dateTime = sdf.parse(boardViewData.getCappBoard().getCreateDate());
                                                SimpleDateFormat dtf = new SimpleDateFormat("dd. MMM. yyyy", Locale.ENGLISH);
                                                String date = dtf.format(dateTime);
                                                view.showBoardDate(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            view.hideLoading();
                                        }else if(result.getCode() == -6 || result.getCode() == -7) {
                                            view.showSessionExpired();
                                        }
                                        else{
                                            // Any other code gets the same retry option as a
                                            // transport error in onError.
                                            view.showRetry();
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e)
                                    {
                                        view.hideLoading();
                                        view.showRetry();
                                    }
                                }
                        );
        subscriptions.add(disposable);
    }

    @Override
    public void shareBoard() {
        if(boardViewData != null) {
            // The header starts with the game name; categories 1 to 4 add a localized label read
            // through the view, which must be an androidx Fragment for the cast to work, and any
            // other category leaves the bare name.
            StringBuilder shareTextHeader = new StringBuilder("Point Blank");
            if (boardViewData.getCappBoard().getCategory() == 1) {
                shareTextHeader.append(" ").append(((androidx.fragment.app.Fragment) view).getString(R.string.main_news_shareTextHeader_event));
            } else if (boardViewData.getCappBoard().getCategory() == 2) {
                shareTextHeader.append(" ").append(((androidx.fragment.app.Fragment) view).getString(R.string.main_news_shareTextHeader_promotion));
            } else if (boardViewData.getCappBoard().getCategory() == 3) {
                shareTextHeader.append(" ").append(((androidx.fragment.app.Fragment) view).getString(R.string.main_news_shareTextHeader_patchNote));
            } else if (boardViewData.getCappBoard().getCategory() == 4) {
                shareTextHeader.append(" ").append(((androidx.fragment.app.Fragment) view).getString(R.string.main_news_shareTextHeader_eSports));
            }
            // The title is the subject, the header is the text, and the link ends with the
            // article's own idx from the last code-0 response.
            view.showShareChooser(boardViewData.getCappBoard().getTitle(), shareTextHeader.toString(), "https://www.gameportal.example/news/view?idx=" + boardViewData.getCappBoard().getIdx());
        }
    }

    @Override
    public void loadPrevBoard(int idx, String token, String uid) {
        // Prev and next both reload the scraped body and the API metadata for the same idx.
        loadBoardPage(idx);
        // The HTML and API requests run on their own, so either may finish first and each fills
        // its own part of the screen.
        loadBoardInfo(idx, token, uid);
    }

    @Override
    public void loadNextBoard(int idx, String token, String uid) {
        // Same steps as loadPrevBoard; the direction comes only from the idx the caller passes.
        loadBoardPage(idx);
        loadBoardInfo(idx, token, uid);
    }

    @Override
    public void dispose() {
        // The HTML call is not part of subscriptions, so it is cancelled here unless it already
        // was, before disposeAll clears the Rx side.
        if(htmlCall != null && !htmlCall.isCanceled()){
            htmlCall.cancel();
        }
        disposeAll();

    }
}
