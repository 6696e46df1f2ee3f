/*
 * Plugs app-wide settings into the arms framework. The network client gets the API base URL, an
 * interceptor that adds the saved Authorization header, and an error listener that turns a failed
 * request into a short toast. A lifecycle hook's onCreate then sets up the album picker with
 * Glide, the iFlytek speech engine followed by TtsManager's synthesizer, and JPush.
 */
package com.valritra.mr_app.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonParseException;
import com.iflytek.cloud.SpeechUtility;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.orange.android.app.R;
import com.valritra.mr_app.app.utils.GlideImageLoader;
import com.valritra.mr_app.app.utils.TtsManager;
import com.valritra.mr_app.mvp.model.api.ApiConfig;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import common.log.LogUtils;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Request;
import retrofit2.HttpException;

/**
 * 描述：应用全局配置，由 manifest 中的 meta-data 交给 BaseApplication
 */
public class GlobalConfiguration implements ConfigModule {
    /** The speech engine's app id, as the iFlytek console issues it. */
    private static final String IFLYTEK_APPID = "YOUR_IFLYTEK_APPID";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(ApiConfig.baseUrl)
                .addInterceptor(chain -> {
                    // AUTHTOKEN is the header's value: "Basic ..." before login, the access_token after.
                    String token = SPStaticUtils.getString("AUTHTOKEN");
                    Request request = chain.request();
                    // A missing or empty token sends the request unchanged. Otherwise header()
                    // replaces any Authorization header the request already had.
                    if (token == null || token.isEmpty()) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder().header("Authorization", token).build());
                })
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context ctx, Throwable t) {
                        // The throwable's toString goes to the debug log before any message is
                        // built.
                        LogUtils.debug("请求出错：" + t);
                        String message = errorMessage(ctx, t);
                        // Errors may arrive on a worker thread; a toast needs the main one.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx.getApplicationContext(), message, Toast.LENGTH_SHORT).show());
                    }
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycles() {
            @Override
            public void attachBaseContext(Context base) {

            }

            @Override
            public void onCreate(Application application) {
                // The picker's thumbnails are drawn by Glide.
                Album.initialize(AlbumConfig.newBuilder(application)
                        .setAlbumLoader(new GlideImageLoader())
                        .build());
                // TtsManager's synthesizer can only be made once the engine knows the app.
                SpeechUtility.createUtility(application, "appid=" + IFLYTEK_APPID);
                TtsManager.getInstance().initSynthesizer(application);
                // Pushes must also arrive on the logged-in path, which skips the login screen.
                JPushInterface.init(application);
            }

            @Override
            public void onTerminate(Application application) {

            }
        });
    }

    /**
     * Checks run in this order and the first match wins. UnknownHostException or ConnectException
     * gives error_network, and SocketTimeoutException gives error_timeout. An HttpException with
     * code 500 gives error_server formatted with 500. JsonParseException gives error_data, and
     * anything else, null included, gives error_unknown.
     */
    private static String errorMessage(Context context, Throwable t) {
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return context.getString(R.string.error_network);
        } else if (t instanceof SocketTimeoutException) {
            return context.getString(R.string.error_timeout);
        } else if (t instanceof HttpException) {
            return context.getString(R.string.error_server, ((HttpException) t).code());
        } else if (t instanceof JsonParseException) {
            return context.getString(R.string.error_data);
        }
        return context.getString(R.string.error_unknown);
    }
}
