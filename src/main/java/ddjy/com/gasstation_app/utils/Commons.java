package ddjy.com.gasstation_app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间与车牌的显示格式. The server sends times as "yyyy-MM-dd HH:mm:ss".
 */
public class Commons {

    /** 订单时间: "MM-dd HH:mm" */
    public static String cutDateStr(String time) {
        return cut(time, 5, 16);
    }

    /** 班次起止: "HH:mm" */
    public static String cutDateStr1(String time) {
        return cut(time, 11, 16);
    }

    /** 订单中心的时间: "yyyy-MM-dd HH:mm" */
    public static String cutDateStr2(String time) {
        return cut(time, 0, 16);
    }

    /** a time shorter than the pattern (an open shift's end) is shown as it is */
    private static String cut(String time, int start, int end) {
        return time.length() < end ? time : time.substring(start, end);
    }

    /** 车牌: "京A12345" → "京A·12345" */
    public static String bianXing(String carCard) {
        return carCard.length() > 2 ? carCard.substring(0, 2) + "·" + carCard.substring(2) : carCard;
    }

    /** 前一天的同一时刻, "yyyy-MM-dd HH:mm" */
    public static String getSpecifiedDayBefore(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
        c.add(Calendar.DAY_OF_MONTH, -1);
        return sdf.format(c.getTime());
    }
}
