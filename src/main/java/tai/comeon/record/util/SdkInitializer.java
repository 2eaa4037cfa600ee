package tai.comeon.record.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;
import tai.comeon.record.App;
import tai.comeon.record.R;

/**
 * Hands the server's base URL (R.string.base_url) and an OkHttp client to RxHttp.
 */
public class SdkInitializer {

    public static void init(App app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, app.getString(R.string.base_url));
    }
}
