package com.eldevan.common.network;

/**
 * Receives the two button actions from ConnectNetwork.
 */
public interface NetworkActionListener {
    /**
     * a callback when retry button is clicked.
     */
    void onRetry();

    /**
     * a callback when network settings button is clicked.
     */
    void onOpenSettings();
}
