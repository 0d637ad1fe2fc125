/*
 * Stand-in for the Baidu TTS SDK's engine modes; Android's TextToSpeech does the speaking.
 */
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
