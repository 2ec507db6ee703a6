package com.FenroTix.io.network;

/**
 * describe: 请求监听接口
 *
 */
public interface ProgressRequestListener {
    /**
     * 请求数据时的进度回调
     *
     * @param bytesWrite         当前已发送的字节数
     * @param contentLength      需要发送数据的总长度
     * @param done               是否已发送完毕
     */
    void onRequestProgress(long bytesWrite, long contentLength, boolean done);
}
