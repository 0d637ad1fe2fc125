/*
 * Stand-in for the Baidu TTS SDK's SpeechSynthesizer, which no registry serves. It has only the
 * members the app calls and hands the text to Android's own android.speech.tts.TextToSpeech.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "high_speed_synthesize";
    private static final String TAG = "SpeechSynthesizer";
    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private int utterance;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * The app ID is only logged in this stub; the Baidu SDK keeps the app ID and the API key to
     * authorize its engine.
     */
    public void setAppId(String appId) {
        log("appId " + appId);
    }

    public void setApiKey(String apiKey, String secretKey) {
        log("apiKey " + apiKey);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    /** Speed and pitch run 0-9 with 5 as normal, as Android's rate and pitch run with 1 as normal. */
    public int initTts(TtsMode ttsMode) {
        log("initTts " + ttsMode);
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                log("onInit " + status);
            }
        });
        tts.setSpeechRate(scale(PARAM_SPEED));
        tts.setPitch(scale(PARAM_PITCH));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (listener != null) listener.onSpeechStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                if (listener != null) listener.onSpeechFinish(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                if (listener != null) listener.onError(utteranceId, "TextToSpeech error");
            }
        });
        // This stub always returns 0, as if the engine started. The Baidu SDK returns a nonzero
        // error code when initialization fails. Here, TextToSpeech's own init status only reaches
        // the log.
        return 0;
    }

    private float scale(String key) {
        return params.containsKey(key) ? Integer.parseInt(params.get(key)) / 5f : 1f;
    }

    public int speak(String text) {
        if (tts == null) return -1;
        return tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(utterance++));
    }

    public int stop() {
        return tts == null ? -1 : tts.stop();
    }

    public void release() {
        if (tts != null) tts.shutdown();
        tts = null;
    }

    private static void log(String msg) {
        if (LoggerProxy.isPrintable()) Log.i(TAG, msg);
    }
}
