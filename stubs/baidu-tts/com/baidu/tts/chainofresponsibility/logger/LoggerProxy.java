/*
 * Stand-in for the Baidu TTS SDK's log switch: whether the stand-in SpeechSynthesizer logs.
 */
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean enable) {
        printable = enable;
    }

    public static boolean isPrintable() {
        return printable;
    }
}
