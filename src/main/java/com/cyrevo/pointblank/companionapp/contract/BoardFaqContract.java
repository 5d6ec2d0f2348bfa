package com.cyrevo.pointblank.companionapp.contract;

import com.cyrevo.pointblank.companionapp.model.data.BoardFAQListData;

import java.util.List;

/**
 * This is a Boards FaQ's contract class for FaQ management
 */
public interface BoardFaqContract {

    /**
     * showLoading2 returns a boolean here, while the same name is void in the other view
     * contracts.
     */
    interface BoardFaqView {
        void appendFaqs(List<BoardFAQListData.BoardFAQ> boardFAQs);

        void showPage(int page);

        void showFaqs(List<BoardFAQListData.BoardFAQ> boardFAQS);

        void resetList();

        void showLoading(boolean show);

        void hideLoading2();

        int currentPage();

        void hidePaging();

        void showError();

        boolean showLoading2();
    }

    /**
     * Every submit, vote, edit and delete call takes accessToken then serviceUid. submitFaqEdit
     * adds one more String after them.
     */
    interface BoardFaqPresenter {
        void loadFaqs();

        void submitFaqPage(int page, int page1, String accessToken, String serviceUid);

        void submitFaqPageWithExtra(int i, int page, String extra, String accessToken, String serviceUid);

        void submitFaqVote(int id, String accessToken, String serviceUid);

        void submitFaqEdit(int id, String accessToken, String serviceUid, String e);

        void deleteFaq(int id, String accessToken, String serviceUid);
    }
}
