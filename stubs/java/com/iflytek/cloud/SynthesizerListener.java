// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: what a
// synthesis reports, on the main thread.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {

    void onSpeakBegin();

    /** Audio buffered: percent 0-100 of the text, which spans beginPos..endPos. */
    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    /** Played: percent 0-100, the text being spoken spans beginPos..endPos. */
    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** The end; error is null when the whole text was spoken. */
    void onCompleted(SpeechError error);

    /** Other events; SpeechEvent 20001 carries the session id under "session_id". */
    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
