package ddjy.com.gasstation_app.utils.http;

/**
 * 接口地址. A request is BASE_URL + endpoint + "&name=value...", signed with
 * md5(URL_KEY + the values ordered by parameter name); the endpoint is the value of "service".
 */
public class HttpBase {
    /** 服务器地址: the system property gasstation.base_url, else the station server on this machine */
    public static final String BASE_URL = System.getProperty("gasstation.base_url", "http://127.0.0.1:8377/api?service=");
    public static final String URL_KEY = "gasstation_url_key";

    public static final String GasstationUserLogin = "GasstationUserLogin";
    public static final String GetGasstationUpdate = "GetGasstationUpdate";
    public static final String GetOrderTodayOther = "GetOrderTodayOther";
    public static final String Print_update = "Print_update";
    public static final String NowBanci = "NowBanci";
    public static final String UpdateBanci = "UpdateBanci";
    public static final String GetBanjie = "GetBanjie";
    public static final String OrderAccount = "OrderAccount";
    public static final String GetBanciTime = "GetBanciTime";
}
