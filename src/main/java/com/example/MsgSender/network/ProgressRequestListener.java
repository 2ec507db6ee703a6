/*
 * Callback reporting request body bytes written, total length, and completion.
 */
package com.example.MsgSender.network;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
