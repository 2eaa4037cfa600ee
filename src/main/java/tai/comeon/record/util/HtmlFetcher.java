package tai.comeon.record.util;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a page over HTTP; call it off the main thread.
 */
public class HtmlFetcher {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The page body, or "" when the fetch fails.
     */
    public static String fetchHtml(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
