package com.garrino.game.base;

public interface MyPayListener {
    void onUpdateRank(int rank);

    /**
     * Receives the identifier of the product whose payment succeeded.
     */
    void onPaySuccess(String product_id);

    void onPayFailed(int code, String msg);
}
