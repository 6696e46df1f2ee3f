/*
 * Wraps a cloud speech synthesizer as a lazily created singleton that is also its own init and
 * synthesis listener. initSynthesizer creates the synthesizer and sets its voice, speed, pitch,
 * volume, stream and output parameters, and the SDK's onInit callback with a success code marks it
 * ready. speak synthesizes only once ready, stopping any speech in progress first; before that it
 * starts initialization and returns -1. release stops and destroys the synthesizer and clears the
 * ready flag.
 */
package com.valritra.mr_app.app.utils;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import common.log.LogUtils;

/**
 * 描述：用于管理语音合成工作的业务类，包含语音合成初始化、设置参数、合成以及合成状态控制。
 */
public class TtsManager implements InitListener, SynthesizerListener {
    private SpeechSynthesizer synthesizer;
    private boolean initialized = false;
    /**
     * volatile together with the double check in getInstance lets threads see a fully constructed
     * instance, while the lock is taken only while it is still null.
     */
    private static volatile TtsManager instance;

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化合成对象
     * @param context 上下文
     */
    public void initSynthesizer(Context context) {
        // initialized is set only by onInit with code 0, and cleared by release. Until then, every
        // call here runs this block again.
        if (!initialized) {
            // Passing this as the InitListener routes the SDK's init result to onInit, which is
            // the only place initialized becomes true.
            synthesizer = SpeechSynthesizer.createSynthesizer(context, this);
            // 清空参数
            synthesizer.setParameter("params", null);
            // 设置合成
            synthesizer.setParameter("engine_type", "cloud");
            // 设置发音人
            synthesizer.setParameter("voice_name", "xiaoyan");
            //设置合成语速
            synthesizer.setParameter("speed", "50");
            //设置合成音调
            synthesizer.setParameter("pitch", "50");
            //设置合成音量
            synthesizer.setParameter("volume", "100");
            //设置播放器音频流类型
            synthesizer.setParameter("stream_type", "3");
            // 设置播放合成音频打断音乐播放
            synthesizer.setParameter("request_audio_focus", "true");
            // 设置采样率
            synthesizer.setParameter("sample_rate", "16000");
            // 设置音频保存路径
            synthesizer.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");
        }
    }

    /**
     * 合成监听器回调
     */
    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        // 获取与云端的会话id
        if (20001 == eventType) {
            obj.getString("session_id");
        }
    }

    /**
     * 合成结束时回调
     */
    @Override
    public void onCompleted(SpeechError error) {

    }

    /**
     * 恢复播放时回调
     */
    @Override
    public void onSpeakResumed() {

    }

    /**
     * 暂停播放时回调
     */
    @Override
    public void onSpeakPaused() {

    }

    /**
     * 开始播放时回调
     */
    @Override
    public void onSpeakBegin() {

    }

    /**
     * 缓冲进度回调
     * @param percent 缓冲进度0~100
     * @param beginPos 播放音频的文本起始位置
     * @param endPos 播放音频的文本结束位置
     */
    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }

    /**
     * 播放进度回调
     */
    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    /**
     *
     * @param code 错误代码
     */
    @Override
    public void onInit(int code) {
        if (code == ErrorCode.SUCCESS) {
        initialized = true; }
    }

    /**
     * 合成的开始
     *
     * @param text 合成的文本
     */
    public int speak(String text, Context context) {
        int code = -1;
        if (initialized) {
            // Speech already playing is stopped so that the new text starts in its place.
            if(synthesizer.isSpeaking()){
                stop();
            }
            code = synthesizer.startSpeaking(text, this);
        } else {
            // Not ready yet: this call only starts initialization, speaks nothing and returns -1,
            // so the caller has to call again after onInit succeeds.
            initSynthesizer(context);
        }
        LogUtils.log("讯飞播报返回值" + code);
        return code;
    }

    /**
     * 取消合成
     */
    public void stop() {
        synthesizer.stopSpeaking();
    }

    /**
     * 释放资源
     */
    public void release() {
        // The null check lets release run before any initSynthesizer call. Afterwards the next
        // speak or initSynthesizer creates a fresh synthesizer.
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            initialized = false;
        }
    }
}
