package com.cyrevo.pointblank.companionapp.contract.board;

public interface BoardContract {

    /**
     * showShareChooser takes the texts to share, while showBoardCategory takes an int.
     */
    interface BoardView {
        void showBoardBody(String html);

        void showBoardCategory(int category);

        void showBoardRange(int newsIdx, int nextIdx, int prevIdx);

        void showBoardTitle(String title);

        void showBoardDate(String date);

        void showShareChooser(String title, String subject, String text);

        void showSessionExpired();

        void setupWebView();

        void hideLoading();

        void showLoading();

        void closeBoard();

        void showRetry();
    }

    /**
     * loadBoardInfo, loadPrevBoard and loadNextBoard take idx, token and uid in that order.
     * shareBoard and dispose take no arguments.
     */
    interface BoardPresenter {
        void goBack();

        void loadBoardPage(int idx);

        void loadBoardInfo(int idx, String token, String uid);

        void shareBoard();

        void loadPrevBoard(int idx, String token, String uid);

        void dispose();

        void loadNextBoard(int idx, String token, String uid);
    }

}
