// Stand-in for RxHttp's form request (rxhttp.wrapper.param), which no registry here serves:
// add(key, value) and asClass(Class), which POSTs the form on Schedulers.io() and parses the body with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttpFormParam {

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, value == null ? "" : value.toString());
        return this;
    }

    /** An HTTP error status, an I/O failure or an unreadable body ends in onError. */
    public <T> Observable<T> asClass(Class<T> type) {
        FormBody body = form.build();
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = RxHttp.client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return new Gson().fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
