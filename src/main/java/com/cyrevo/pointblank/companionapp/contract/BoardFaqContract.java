package com.cyrevo.pointblank.companionapp.contract;

import com.cyrevo.pointblank.companionapp.model.data.BoardFAQListData;

import java.util.List;

/**
 * This is a Boards FaQ's contract class for FaQ management
 */
public interface BoardFaqContract {

    /**
     * isLoading reports whether a page request is in flight; the presenter starts none while it
     * is true.
     */
    interface BoardFaqView {
        void appendFaqs(List<BoardFAQListData.BoardFAQ> boardFAQs);

        void setCurrentPage(int page);

        void showFaqs(List<BoardFAQListData.BoardFAQ> boardFAQS);

        void showList();

        void showLoading(boolean show);

        void onSessionExpired();

        int currentPage();

        void clearLoading();

        void showError();

        boolean isLoading();
    }

    /**
     * Every load and search call takes accessToken then serviceUid last. The search calls put the
     * question before them.
     */
    interface BoardFaqPresenter {
        void cancelRequests();

        void loadFaqPage(int category, int page, String accessToken, String serviceUid);

        void searchFaqPage(int category, int page, String question, String accessToken, String serviceUid);

        void reloadFaqs(int category, String accessToken, String serviceUid);

        void searchFaqs(int category, String question, String accessToken, String serviceUid);

        void loadFaqs(int category, String accessToken, String serviceUid);
    }
}
