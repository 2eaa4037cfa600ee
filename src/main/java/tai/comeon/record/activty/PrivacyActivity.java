/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" intent
 * extra. Type 0, which is also the default, fetches the policy from the server. That request falls
 * back to a bundled asset on an error or an empty reply. Any other type loads the bundled
 * agreement. After each page loads, script calls fill in the company name and app name from string
 * resources, plus a notice for the vivo channel.
 */
package tai.comeon.record.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import tai.comeon.record.R;
import tai.comeon.record.base.BaseActivity;
import tai.comeon.record.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {
    
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    
    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }
    
    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // onPageFinished runs for every page loaded here, including the fallback assets. This
        // means the script calls expect those page functions to exist in each page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String companyName = getString(R.string.companyname);
                webView.evaluateJavascript("setCompany('" + companyName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                String appName = getString(R.string.app_name);
                webView.evaluateJavascript("textModify('" + appName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                String channel = getString(R.string.channel);
                // The extra notice text is injected only for the vivo channel build.
                if ("vivo".equals(channel))
                    webView.evaluateJavascript("setNotice('" + "为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。" + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            onBackClick(view);
        });
    }
    
    private void onBackClick(View view) {
        finish();
    }
    
    /**
     * Opens this screen with the given type: 0 for the privacy policy, any other value for the
     * user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicy");
        request.add("umengid", "tai.comeon.record");
        request.asClass(PolicyModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel entity) {
                        hideLoading();
                        int code = entity.code;
                        if (code == 200) {
                            PolicyModel.Obj obj = entity.obj;
                            if (obj != null) {
                                String privContent = obj.privContent;
                                if (!TextUtils.isEmpty(privContent)) {
                                    // The server content is parsed by Html.fromHtml, and its plain
                                    // string form is what the WebView loads as text/html with no
                                    // base URL.
                                    Spanned content = Html.fromHtml(privContent);
                                    String html = content.toString();
                                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                                    return;
                                }
                            }
                        }
                        // Reached on a non-200 code, a null obj or an empty privContent, and loads
                        // the bundled policy instead.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A network or parse error also hides the loading indicator and shows the
                        // bundled policy.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                    
                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
