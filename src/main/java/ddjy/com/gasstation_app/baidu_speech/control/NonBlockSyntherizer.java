package ddjy.com.gasstation_app.baidu_speech.control;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * 合成器: the engine is set up and driven on a thread of its own, so no call blocks the caller.
 * The main handler it is given belongs to the caller (the service reads its codes as printer
 * messages), so nothing is sent to it.
 */
public class NonBlockSyntherizer {
    private final HandlerThread thread = new HandlerThread("NonBlockSyntherizer");
    private final Handler worker;
    private final SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();

    public NonBlockSyntherizer(final Context context, final InitConfig config, Handler mainHandler) {
        thread.start();
        worker = new Handler(thread.getLooper());
        worker.post(new Runnable() {
            @Override
            public void run() {
                synthesizer.setContext(context);
                synthesizer.setSpeechSynthesizerListener(config.listener);
                synthesizer.setAppId(config.appId);
                synthesizer.setApiKey(config.appKey, config.secretKey);
                for (Map.Entry<String, String> e : config.params.entrySet()) {
                    synthesizer.setParam(e.getKey(), e.getValue());
                }
                synthesizer.initTts(config.ttsMode);
            }
        });
    }

    public void speak(final String text) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                synthesizer.speak(text);
            }
        });
    }

    public void stop() {
        worker.post(new Runnable() {
            @Override
            public void run() {
                synthesizer.stop();
            }
        });
    }

    public void release() {
        worker.post(new Runnable() {
            @Override
            public void run() {
                synthesizer.release();
            }
        });
        thread.quitSafely();
    }
}
