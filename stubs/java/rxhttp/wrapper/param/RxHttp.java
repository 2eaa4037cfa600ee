// Stand-in for RxHttp (rxhttp.wrapper.param), which no registry here serves: form POSTs over
// OkHttp, answers parsed by Gson. Only init and postForm as this app calls them.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {

    static OkHttpClient client;
    static String baseUrl;

    private RxHttp() {
    }

    /** Keeps the client and the base URL that relative request URLs are appended to. */
    public static void init(OkHttpClient okHttpClient, String url) {
        client = okHttpClient;
        baseUrl = url;
    }

    public static RxHttpFormParam postForm(String url) {
        boolean absolute = url.startsWith("http://") || url.startsWith("https://");
        return new RxHttpFormParam(absolute ? url : baseUrl + url);
    }
}
