package ddjy.com.gasstation_app.utils.print;

/**
 * ESC/POS 打印指令; the caller sets the third byte before sending.
 */
public class Command {
    /** ESC a n: 对齐 (0 左, 1 中, 2 右) */
    public static byte[] ESC_Align = new byte[]{0x1b, 0x61, 0x00};
    /** GS ! n: 字符大小 (0x11 倍宽倍高) */
    public static byte[] GS_ExclamationMark = new byte[]{0x1d, 0x21, 0x00};
}
