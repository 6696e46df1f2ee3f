// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: a plain
// local speech engine with no audio. It keeps its parameters, reports start-up and each utterance to
// the listeners on the main thread as the engine does (session event, begin, buffer and play
// progress, then onCompleted(null)), and an utterance lasts about as long as speaking it would
// (~200 ms a character at speed 50).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SpeechSynthesizer {

    private static final int EVENT_SESSION_ID = 20001;
    private static final long MS_PER_CHAR_AT_SPEED_50 = 200;
    private static final int PROGRESS_STEPS = 4;

    private static SpeechSynthesizer synthesizer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    /** Token of the current utterance's callbacks; null when silent. */
    private Object utterance;
    private String lastText;

    private SpeechSynthesizer() {
    }

    /** The engine (one per process); listener hears ErrorCode.SUCCESS on the main thread. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            synthesizer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /**
     * Sets one parameter; a null value removes it. The key "params" sets several at once
     * ("key=value,key=value"), and with null clears them all.
     */
    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key)) {
            if (value == null) {
                parameters.clear();
            } else {
                for (String pair : value.split(",")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        parameters.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return parameters.get(key);
    }

    /** Speaks text in place of anything being spoken; ErrorCode.SUCCESS when it has started. */
    public synchronized int startSpeaking(String text, final SynthesizerListener listener) {
        if (text == null || text.isEmpty() || listener == null) {
            return ErrorCode.ERROR_INVALID_PARAM;
        }
        stopSpeaking();
        lastText = text;
        final Object token = new Object();
        utterance = token;
        final int length = text.length();
        final long duration = Math.max(500, length * MS_PER_CHAR_AT_SPEED_50 * 50 / speed());
        final long start = SystemClock.uptimeMillis();

        post(token, start, new Runnable() {
            @Override
            public void run() {
                Bundle session = new Bundle();
                session.putString("session_id", UUID.randomUUID().toString());
                listener.onEvent(EVENT_SESSION_ID, 0, 0, session);
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, length, null);
            }
        });
        for (int step = 1; step <= PROGRESS_STEPS; step++) {
            final int percent = step * 100 / PROGRESS_STEPS;
            post(token, start + duration * step / PROGRESS_STEPS, new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakProgress(percent, 0, length * percent / 100);
                }
            });
        }
        post(token, start + duration, new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechSynthesizer.this) {
                    if (utterance == token) {
                        utterance = null;
                    }
                }
                listener.onCompleted(null);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** Stops the current utterance; its listener hears nothing more. */
    public synchronized void stopSpeaking() {
        if (utterance != null) {
            mainHandler.removeCallbacksAndMessages(utterance);
            utterance = null;
        }
    }

    public synchronized boolean isSpeaking() {
        return utterance != null;
    }

    /** Stand-in only: the last text given to startSpeaking, as the host has no audio to hear. */
    public synchronized String getLastText() {
        return lastText;
    }

    public boolean destroy() {
        synchronized (SpeechSynthesizer.class) {
            stopSpeaking();
            if (synthesizer == this) {
                synthesizer = null;
            }
        }
        return true;
    }

    private int speed() {
        try {
            int speed = Integer.parseInt(parameters.get("speed"));
            return Math.max(1, Math.min(100, speed));
        } catch (NumberFormatException e) {
            return 50;
        }
    }

    private void post(Object token, long uptimeMillis, Runnable task) {
        mainHandler.postAtTime(task, token, uptimeMillis);
    }
}
