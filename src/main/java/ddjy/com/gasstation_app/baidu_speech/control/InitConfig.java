/*
 * Holds the values used to set up the speech engine, fixed once built: app credentials, engine
 * mode, extra key-value parameters and the listener that receives status callbacks.
 */
package ddjy.com.gasstation_app.baidu_speech.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成引擎的初始化参数
 */
public class InitConfig {
    final String appId;
    final String appKey;
    final String secretKey;
    final TtsMode ttsMode;
    /**
     * Kept as the caller's map, not a copy, so later changes to it are still seen by any reader.
     */
    final Map<String, String> params;
    final SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }
}
