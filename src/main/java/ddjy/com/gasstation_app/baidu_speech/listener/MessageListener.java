/*
 * Writes the synthesis start, finish and error callbacks to the Android log under one tag, errors
 * at error level and the other two at info level.
 */
package ddjy.com.gasstation_app.baidu_speech.listener;

import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 语音合成的状态回调: logged.
 */
public class MessageListener implements SpeechSynthesizerListener {
    private static final String TAG = "MessageListener";

    @Override
    public void onSpeechStart(String utteranceId) {
        Log.i(TAG, "播放开始: " + utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        Log.i(TAG, "播放结束: " + utteranceId);
    }

    @Override
    public void onError(String utteranceId, String error) {
        Log.e(TAG, "错误: " + utteranceId + " " + error);
    }
}
