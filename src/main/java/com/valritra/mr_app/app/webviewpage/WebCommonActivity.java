/*
 * Shows one web page in an embedded browser view, with a title bar that follows the page title and
 * a back area that closes the screen. initData picks the address from the intent, adds cookies for
 * app pages and loads the address. It then installs two clients: one keeps http and https links
 * inside the view and hands other schemes to the system, the other copies page titles into the
 * title bar. clearAllData wipes cookies, detaches both clients, turns off JavaScript and clears
 * the cache.
 */
package com.valritra.mr_app.app.webviewpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import common.log.LogUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.valritra.mr_app.mvp.model.api.ApiConfig;
import com.orange.android.app.R;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebCommonActivity extends BaseActivity {

    /**
     * Filled from the layout by the ButterKnife binding; like the two fields below, it is null
     * before binding and again after unbind.
     */
    @BindView(R.id.commonweb_content)
    WebView commonweb_content;

    @BindView(R.id.commonweb_title_tv)
    TextView commonweb_title_tv;


    @BindView(R.id.commonweb_titleback_rl)
    RelativeLayout commonweb_titleback_rl;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_commonweb;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        commonweb_content.getSettings().setJavaScriptEnabled(true);
        // 不使用缓存
        commonweb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        commonweb_content.clearFormData();
        getCacheDir().delete();
        String url;
        // An AGREEMENTPATH extra is used as the complete address and gets no cookies; only without
        // it is the address built from the app base URL plus the POSTFIX extra.
        if (getIntent().getStringExtra("AGREEMENTPATH") != null) {
            url = getIntent().getStringExtra("AGREEMENTPATH");
        } else {
            url = ApiConfig.appUrl + getIntent().getStringExtra("POSTFIX");
            // 动态添加cookie
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are set for the built address before loadUrl, so the first request already
            // carries them; SHOPID is the same preference key the splash screen uses for its
            // detail request.
            cookieManager.setCookie(url, "topGuide=20");
            cookieManager.setCookie(url, "bottomGuide=20");
            cookieManager.setCookie(url, "token=" + SPStaticUtils.getString("AUTHTOKEN"));

            cookieManager.setCookie(url, "shopId=" + SPStaticUtils.getLong("SHOPID"));
            cookieManager.setCookie(url, "userId=" + SPStaticUtils.getLong("USERID"));
        }
        commonweb_content.loadUrl(url);
        commonweb_content.setWebViewClient(new UrlRedirectWebViewClient());
        commonweb_content.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                LogUtils.debug("title" + title);
                // Guards against a null title and against the title view field having already been
                // cleared.
                if (title != null && commonweb_title_tv != null) {
                    commonweb_title_tv.setText(title);
                }
            }
        });
        commonweb_titleback_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The browser view is destroyed before super.onDestroy, while the field still refers to
        // it.
        commonweb_content.destroy();
        super.onDestroy();
    }


    private class UrlRedirectWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 拦截 url 跳转,在里边添加点击链接跳转或者操作
            LogUtils.debug("跳轉到url:" + url);
            // Returning false for a null address lets the view deal with the load itself.
            if (url == null) {
                return false;
            }
            try {
                // Any scheme other than http or https, for example tel: or mailto:, is passed to
                // the system as a view intent, and the load is reported as handled.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    //处理其他的scheme
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                // Returning true here also reports the link as handled, so nothing loads when no
                // app accepts the scheme.
                return true;
            }

            // Web addresses load in this same view rather than in an external browser.
            webView.loadUrl(url);
            return true;
        }


    }

    public void clearAllData() {
        // 清除cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();


        commonweb_content.setWebChromeClient(null);
        commonweb_content.setWebViewClient(null);
        commonweb_content.getSettings().setJavaScriptEnabled(false);
        commonweb_content.clearCache(true);
    }
}
