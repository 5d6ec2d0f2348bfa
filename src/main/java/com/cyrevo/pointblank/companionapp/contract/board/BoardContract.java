package com.cyrevo.pointblank.companionapp.contract.board;

public interface BoardContract {

    /**
     * showBoardDetail takes the board id as a String, while showBoardId takes an int.
     */
    interface BoardView {
        void showBoardName(String boardName);

        void showBoardId(int i);

        void showBoardRange(int page, int totalPages, int urlType);

        void showBoardTitle(String title);

        void showBoardAuthor(String author);

        void showBoardDetail(String body, String boardId, String serviceUid);

        void showNoBoards();

        void showLoading2();

        void hideLoading2();

        void showError();

        void showEmpty();

        void showRetry();
    }

    /**
     * saveBoard, updateBoard and removeBoard take boardId, pbId and accessToken in that order.
     * cancelBoard and deleteBoard take no arguments.
     */
    interface BoardPresenter {
        void loadBoards();

        void loadBoardPage(int page);

        void saveBoard(int boardId, String pbId, String accessToken);

        void cancelBoard();

        void updateBoard(int boardId, String pbId, String accessToken);

        void deleteBoard();

        void removeBoard(int boardId, String pbId, String accessToken);
    }

}
