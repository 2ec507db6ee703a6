/*
 * Three callbacks: success carries a long total, while finish and error carry nothing.
 */
package com.FenroTix.io.callback;

public interface VoicePlayListener {

    void onPlaySuccess(long total);

    void onPlayFinish();

    void onPlayError();

}
