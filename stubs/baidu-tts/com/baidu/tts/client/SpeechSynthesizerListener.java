/*
 * Stand-in for the Baidu TTS SDK's listener type: what the stand-in SpeechSynthesizer reports.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, String error);
}
