/*
 * Hosts the main H5 page of the app in a bridge-enabled WebView wrapped by AgentWeb, and answers
 * the page's JavaScript bridge calls with native work: permissions, WeChat sharing and
 * mini-program launch, image saving, QR scanning, navigation and logout. initData does the setup
 * in a fixed order. It seeds login cookies, builds the bridge WebView before AgentWeb and its
 * client, registers every handler, and finally asks for storage permission before checking for an
 * app update. The presenter reports update results back through showVersion and startLoading,
 * which download and launch the APK installer on a worker thread. Payment redirects set
 * pendingPayReturn, so onResume can report a payment result to the page. EventBus subscribers push
 * scan results, refresh notices and route changes into the same bridge WebView.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import common.log.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.download.library.Extra;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.valritra.mr_app.app.utils.CompatUtils;
import com.valritra.mr_app.app.utils.DensityUtil;
import com.valritra.mr_app.app.utils.ImageCompressor;
import com.valritra.mr_app.app.utils.KeyboardHeightWatcher;
import com.valritra.mr_app.app.dialogfragment.CommonDialogFragment;
import com.valritra.mr_app.app.dialogfragment.H5UpdateDialogFragment;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.dialogfragment.MandatoryUpdateDialogFragment;
import com.valritra.mr_app.app.dialogfragment.ShareWXImgDialogFragment;
import com.valritra.mr_app.app.dialogfragment.UpdateVersionDialogFragment;
import com.valritra.mr_app.app.eventmsg.CompatMatchMsg;
import com.valritra.mr_app.app.eventmsg.NetDisconnectedMsg;
import com.valritra.mr_app.app.eventmsg.NotifyMessageClick;
import com.valritra.mr_app.app.eventmsg.QRcodeResult;
import com.valritra.mr_app.app.eventmsg.RemindH5Refresh;
import com.valritra.mr_app.app.eventmsg.UpToStepEvent;
import com.valritra.mr_app.app.eventmsg.WXPayMsg;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.scancode.mvp.ui.activity.ScanQrCodeActivity;
import com.valritra.mr_app.app.webviewpage.WebCommonActivity;
import com.valritra.mr_app.app.webviewpage.webmain.di.WebMainActComponentImpl;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter.WebMainActPresenter;
import com.valritra.mr_app.mvp.model.api.ApiConfig;
import com.valritra.mr_app.mvp.model.api.modulebean.AndroidParams;
import com.valritra.mr_app.mvp.model.api.modulebean.HomeLoadedParams;
import com.valritra.mr_app.mvp.model.api.modulebean.ImageDataBean;
import com.valritra.mr_app.mvp.model.api.modulebean.LinkData;
import com.valritra.mr_app.mvp.model.api.modulebean.MessageLink;
import com.valritra.mr_app.mvp.model.api.modulebean.PermissionResult;
import com.valritra.mr_app.mvp.model.api.modulebean.RequestPermission;
import com.valritra.mr_app.mvp.model.api.modulebean.ShareSmallApp;
import com.valritra.mr_app.mvp.model.api.modulebean.WxShareDataBean;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.UpdateResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginOutRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.UpdateRequest;
import com.valritra.mr_app.other_message.MoorWebCenter;
import com.orange.android.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Response;

/**
 * The MVP view for the main web screen. It keeps three pieces of state that its callbacks share.
 * The bridgeWeb/agentWeb pair is created once in initData and used by every later callback. The
 * updateType value and its update dialogs are reused by netDisconnect and downloadApk. The
 * pendingPayReturn and tenpayRedirectPending flags are read by the URL-routing client and
 * onResume.
 */
public class WebMainActActivity extends BaseActivity<WebMainActPresenter> implements WebMainContract.WebMainView {

    /**
     * Created in registerWxApp; the share handlers, the URL router and onDestroy all use it, so
     * none of them may run before initData.
     */
    private IWXAPI wxApi;
    /**
     * Built programmatically in initData and handed to AgentWeb as its WebView. Every JS handler
     * is registered on it, and callHandler pushes native events to the page through it.
     */
    private BridgeWebView bridgeWeb;
    /**
     * ApiConfig.appUrl followed by the POSTFIX intent extra; set once in initData before the first
     * load and used as the cookie domain for the initial page.
     */
    private String baseUrl;

    private UpdateVersionDialogFragment updateDialog;
    private MandatoryUpdateDialogFragment mandatoryUpdateDialog;
    private String updateType;//1:更新提示;2普通更新，3强制更新

    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Wraps bridgeWeb; its lifecycle, key handling and cache clearing are forwarded from this
     * activity, so it must be non-null before onPause, onKeyDown or exist run.
     */
    private AgentWeb agentWeb;
    @BindView(R.id.main_root_content_ll)
    RelativeLayout main_root_content_ll;

    /**
     * A second bridge WebView from the layout, used only to load the WeChat payment page with a
     * Referer header. WebBridgeClient keeps every navigation inside it.
     */
    @BindView(R.id.web_next)
    BridgeWebView web_next;

    /**
     * Non-null only while a loading dialog is showing; hideLoading resets it to null so the next
     * showLoading creates a fresh instance.
     */
    private LoadingDialogFragment loadingDialog;

    //注冊应用到微信
    private void registerWxApp() {
        // Creates the SDK handle and registers the app id. The receiver below re-registers on the
        // WeChat refresh broadcast, so share and launch requests still resolve after WeChat
        // restarts. onDestroy unregisters the same receiver, which relies on this method having
        // run.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        //注冊广播接收者
        wxRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 接收到广播后立即注册当前APP到微信
                wxApi.registerApp("YOUR_WX_APP_ID");
            }
        };
        // 注册微信应用（非常重要）
        registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Dagger injection: builds the component with the app component and this view, then injects
     * mPresenter. The base activity needs this before initData uses the presenter.
     */
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        WebMainActComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The returned layout provides ll_container, main_root_content_ll and web_next, which
        // ButterKnife binds before initData runs.
        return R.layout.activity_webmain;
    }

    /*版本检测——————————————————————————————————————————————————————————————————————————————————————————————*/
    @Override
    public void showVersion(UpdateResponse.UploadDataBean uploadDataBean) {
        // Ignored unless the response exists and needs an update. updateType is saved before
        // branching so netDisconnect and downloadApk know which dialog to close later. Type "1"
        // only shows H5UpdateDialogFragment with no listener. Type "2" allows cancelling. Type "3"
        // offers only a confirm button.
        if (uploadDataBean != null) {
            if (uploadDataBean.isNeedUpdate()) {

                updateType = uploadDataBean.getUpdateType();

                if (uploadDataBean.getUpdateType().equals("1")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("UPDATEVERSION", uploadDataBean.getAppVersion());
                    bundle.putString("UPDATEDESCRIBE", uploadDataBean.getUpdateContent());
                    H5UpdateDialogFragment dialogFragment = H5UpdateDialogFragment.newInstance(bundle);

                    dialogFragment.show(getSupportFragmentManager(), "");

                } else if (uploadDataBean.getUpdateType().equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("UPDATEVERSION", uploadDataBean.getAppVersion());
                    bundle.putString("UPDATEDESCRIBE", uploadDataBean.getUpdateContent());
                    // Kept in a field rather than a local so netDisconnect and the end of
                    // downloadApk can dismiss it when the network drops or the APK is complete.
                    updateDialog = UpdateVersionDialogFragment.newInstance(bundle);

                    updateDialog.show(getSupportFragmentManager(), "");
                    updateDialog.setListener(new UpdateVersionDialogFragment.OnUpdateClickListener() {
                        @Override
                        public void onCancelClick(View view) {
                            updateDialog.dismissAllowingStateLoss();

                        }

                        @Override
                        public void onConfirmClick(View view) {
                            // Asks the presenter to fetch the APK; the response comes back through
                            // startLoading.
                            WebMainActActivity.this.mPresenter.download(uploadDataBean.getDownloadUrl());
                        }
                    });
                } else if (uploadDataBean.getUpdateType().equals("3")) {
                    //强制更新
                    Bundle bundle = new Bundle();
                    bundle.putString("UPDATEVERSION", uploadDataBean.getAppVersion());
                    bundle.putString("UPDATEDESCRIBE", uploadDataBean.getUpdateContent());
                    // Unlike the optional dialog, this one gets no cancel listener, so confirming
                    // the download is the only action its listener handles.
                    mandatoryUpdateDialog = MandatoryUpdateDialogFragment.newInstance(bundle);
                    mandatoryUpdateDialog.show(getSupportFragmentManager(), "");
                    mandatoryUpdateDialog.setListener(new MandatoryUpdateDialogFragment.UpdateConfirmListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            WebMainActActivity.this.mPresenter.download(uploadDataBean.getDownloadUrl());
                        }
                    });

                }
            }
        }

    }

    //下载安装包
    @Override
    public void startLoading(Response<ResponseBody> response) {

        // downloadApk reads the whole response body with blocking stream I/O, so it runs on a
        // plain background thread rather than the main thread.
        new Thread() {
            @Override
            public void run() {
                WebMainActActivity.this.downloadApk(response.body());
            }
        }.start();

    }

    /*版本检测——————————————————————————————————————————————————————————————————————————————————————————————*/

    /*h5逻辑——————————————————————————————————————————————————————————————————————————————————————————————*/
    @Override
    public void exist() {
        // Wipes every SPStaticUtils entry, including the token, ids and the LASTREQUESTPERMISSION
        // timestamp, then clears the web cache so the next session starts with no stored login. It
        // then opens LoginActivity and finishes this screen.
        SPStaticUtils.clear();
        agentWeb.clearWebCache();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
    /*h5逻辑——————————————————————————————————————————————————————————————————————————————————————————————*/

    @Override
    public void initData(Bundle savedInstanceState) {

        // Nags about notifications at most once every three days. 1000 * 60 * 60 * 24 * 3 =
        // 259,200,000 ms, which still fits in an int. A stored time of 0 means the reminder was
        // never dismissed, so it shows immediately. remindPermission writes the timestamp when
        // either button is pressed.
        if (!isNotificationEnabled()) {
            long time = SPStaticUtils.getLong("LASTREQUESTPERMISSION");
            LogUtils.i("当前时间" + System.currentTimeMillis() + "上次时间" + time);
            if (time == 0 || System.currentTimeMillis() - time > 1000 * 60 * 60 * 24 * 3) {
                remindPermission(getResources().getString(R.string.remindcamerapermission3));
            }
        }

        // Cookies are synced for baseUrl before AgentWeb loads it, so the very first request
        // already carries the layout guides, push registration id, token, shop id, user id and the
        // fixed version string.
        baseUrl = ApiConfig.appUrl + getIntent().getStringExtra("POSTFIX");
        AgentWebConfig.syncCookie(baseUrl, "topGuide=" + DensityUtil.getTopGuide(this, com.blankj.utilcode.util.BarUtils.getStatusBarHeight()));
        AgentWebConfig.syncCookie(baseUrl, "bottomGuide=" + 20);
        AgentWebConfig.syncCookie(baseUrl, "registrationId=" + SPStaticUtils.getString("REGISTERID"));
        AgentWebConfig.syncCookie(baseUrl, "token=" + SPStaticUtils.getString("AUTHTOKEN"));
        AgentWebConfig.syncCookie(baseUrl, "shopId=" + SPStaticUtils.getLong("SHOPID"));
        AgentWebConfig.syncCookie(baseUrl, "userId=" + SPStaticUtils.getLong("USERID"));
        AgentWebConfig.syncCookie(baseUrl, "version=1.5.0");

        // Lifts the web container above the soft keyboard by setting its bottom margin to the
        // keyboard height, then resets it to 0 when the keyboard hides. The cast assumes
        // ll_container sits in a RelativeLayout.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                LogUtils.i("软键盘显示" + keyboardHeight);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_container.getLayoutParams(); //取容器当前的布局参数
                params.bottomMargin = keyboardHeight;
                ll_container.setLayoutParams(params);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                LogUtils.i("软键盘隐藏" + keyboardHeight);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_container.getLayoutParams(); //取容器当前的布局参数
                params.bottomMargin = 0;
                ll_container.setLayoutParams(params);
            }
        });

        LogUtils.i("shopid:" + SPStaticUtils.getLong("SHOPID")

                + "userid:" + SPStaticUtils.getLong("USERID"));

        //jsBridge


        bridgeWeb = new BridgeWebView(this);

        // AgentWeb is parented in ll_container, uses bridgeWeb as its WebView, routes navigation
        // through the custom client and downloads through getSettings(). go(baseUrl) starts the
        // first load immediately.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator(-1, 2)// 使用默认进度条并设置进度条颜色高度
                .setAgentWebWebSettings(getSettings())//设置 AbsAgentWebSettings。
                .setWebViewClient(createWebViewClient())//设置WebViewClient ，与 WebViewClient 绑定
                .setWebChromeClient(chromeClient)//设置WebChromeClient
                .setWebView(bridgeWeb)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()//
                .ready()
                .go(baseUrl);


        // Appends a marker to the default user agent, which the page can use to detect that it
        // runs inside the app.
        agentWeb.getAgentWebSettings()
                .getWebSettings()
                .setUserAgentString(agentWeb.getAgentWebSettings()
                        .getWebSettings()
                        .getUserAgentString()//默认user agent  + 应用标识
                        + "demo");

        // WebView debugging is turned on only when the installed build carries FLAG_DEBUGGABLE.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AgentWebConfig.debug();//调试版才开启调试模式
        }


        web_next.getSettings().setJavaScriptEnabled(true);
        web_next.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        web_next.clearFormData();//
        web_next.setWebViewClient(new WebBridgeClient(web_next));

        //注冊app到微信
        registerWxApp();

        //关于h5回调的注册
        //是否为需要兼容的vivo低版本机型
        bridgeWeb.registerHandler("JSBridgeCompat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("是否是vivo5.0版本型号");
                function.onCallBack(GsonUtils.toJson(new CompatMatchMsg(
                                (CompatUtils.isVivoCompat() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        ),
                        CompatMatchMsg.class));

            }
        });


        // Requests the permissions listed in the page's JSON. requestEachCombined emits one merged
        // result: the page is told true when all are granted and false when any is denied but can
        // still be asked. When a permission is permanently denied, no callback is sent at all.
        bridgeWeb.registerHandler("JSBridgePermission", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("请求相册权限");
                RequestPermission requestPermission = GsonUtils.fromJson(data, RequestPermission.class);
                //h5请求系统权限
                RxPermissions rxPermissions = new RxPermissions(WebMainActActivity.this);
                rxPermissions
                        .requestEachCombined(requestPermission.getPermissions())
                        .subscribe(permission -> {
                            if (permission.granted) {
                                function.onCallBack(GsonUtils.toJson(new PermissionResult(true),

                                        PermissionResult.class));
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                function.onCallBack(GsonUtils.toJson(new PermissionResult(false),
                                        PermissionResult.class));
                                // Denied permission without ask never again
                            }
                        });


            }
        });


        //页面加载完毕后h5回调
        bridgeWeb.registerHandler("JSBridgeHomeLoaded", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // One-shot handoff of a notification jump URL. If one is stored, it is sent once
                // and then removed, so a second home-loaded call gets nothing. When nothing is
                // stored, the callback is never invoked.
                if (SPStaticUtils.getString("OPENMESSAGEJUMPURL") != null && !SPStaticUtils.getString("OPENMESSAGEJUMPURL").isEmpty()) {
                    function.onCallBack(GsonUtils.toJson(new HomeLoadedParams(SPStaticUtils.getString("OPENMESSAGEJUMPURL")),
                            HomeLoadedParams.class));
                    SPStaticUtils.remove("OPENMESSAGEJUMPURL");
                }

            }
        });

        //商品分享微信（提供图片）
        bridgeWeb.registerHandler("JSBridgeProductBill", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("获取参数" + data);
                // Parses the product share data and shows ShareWXImgDialogFragment. Each action
                // below receives the dialog's rendered view, turns it into a bitmap with
                // ImageCompressor.captureView, and then either sends it to WeChat or saves it.
                WxShareDataBean wxShareDataBean = GsonUtils.fromJson(data, WxShareDataBean.class);
                Bundle bundle = new Bundle();
                LogUtils.i("获取pic" + wxShareDataBean.getProductInfo().getAppCode());
                bundle.putSerializable("WXSHAREDATA",
                        wxShareDataBean);
                ShareWXImgDialogFragment dialogFragment = ShareWXImgDialogFragment.newInstance(bundle);
                dialogFragment.show(getSupportFragmentManager(), "");
                dialogFragment.setListener(new ShareWXImgDialogFragment.ShareActionListener() {
                    @Override
                    public void onFriendShare(View view) {

                        // Sends the captured view as an image to a WeChat chat (session scene).
                        // Any failure while capturing or sending is only printed, and the dialog
                        // is dismissed either way.
                        if (wxApi.isWXAppInstalled()) {
                            // 初始化一个WXImageObject对象
                            try {
                                Bitmap bitmap = ImageCompressor.captureView(view);
                                WXImageObject imageObject = new WXImageObject(bitmap);

                                // 初始化一个WXMediaMessage对象
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imageObject;
                                // 构造一个Req
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("img");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;// scene 表示发送到会话/朋友圈/收藏，默认发送到会话。SendMessageToWX.Req.WXSceneTimeline 表示发送到朋友圈；WXSceneFavorite表示发送到收藏
                                // 调用api接口发送数据到微信
                                wxApi.sendReq(req);

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            showMessage(getResources().getString(R.string.wxshare_installapp));
                        }

                        dialogFragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onMomentsShare(View view) {
                        // Same flow as the friend share, but the Timeline scene posts the image to
                        // Moments.
                        if (wxApi.isWXAppInstalled()) {
                            // 初始化一个WXImageObject对象
                            try {
                                Bitmap bitmap = ImageCompressor.captureView(view);
                                WXImageObject imageObject = new WXImageObject(bitmap);
                                // 初始化一个WXMediaMessage对象
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imageObject;
                                // 构造一个Req
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("img");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;// scene 表示发送到会话/朋友圈/收藏，默认发送到会话。SendMessageToWX.Req.WXSceneTimeline 表示发送到朋友圈；WXSceneFavorite表示发送到收藏

                                // 调用api接口发送数据到微信
                                wxApi.sendReq(req);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            showMessage(getResources().getString(R.string.wxshare_installapp));
                        }
                        dialogFragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onSaveImage(View view) {
                        RxPermissions rxPermissions = new RxPermissions(WebMainActActivity.this);
                        // Saving needs storage permission first. On grant, the captured bitmap is
                        // written by ImageCompressor.saveBitmap and the media scanner is told
                        // about the new file so the gallery shows it. A null path means saving
                        // failed, and no message is shown.
                        rxPermissions
                                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe((permission -> {
                                    if (permission.granted) {
                                        String path = null;
                                        try {
                                            Bitmap bitmap = ImageCompressor.captureView(view);
                                            path = ImageCompressor.saveBitmap(WebMainActActivity.this, bitmap);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        if (path != null) {
                                            showMessage("图片保存成功");
                                            //通知图库更新
                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                        }
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        LogUtils.i("权限拒绝");
                                    } else {
                                        // Reached only when the permission is permanently denied,
                                        // so the user is pointed to system settings instead of
                                        // being asked again.
                                        remindPermission(WebMainActActivity.this.getResources().getString(R.string.remindcamerapermission));
                                    }
                                }));
                        dialogFragment.dismissAllowingStateLoss();

                    }


                });
            }
        });


        //退出登录
        bridgeWeb.registerHandler("JSBridgeLogout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("js呼叫跳转登出");

                // The stored token is replaced by the default value before loginOut is requested.
                // The request itself carries the stored registration id and user id, which are
                // read after this line.
                SPStaticUtils.put("AUTHTOKEN", "Basic YOUR_BASIC_AUTH_CREDENTIALS");//重置为默认token
                WebMainActActivity.this.mPresenter.loginOut(new LoginOutRequest(SPStaticUtils.getString("REGISTERID"), SPStaticUtils.getLong("USERID")));
            }
        });


        //跳转商品发布
        bridgeWeb.registerHandler("JSBridgeShowNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("跳转原生" + data);
                // Routes by substring of the raw JSON. A GoodsReleaseActivity request opens
                // ReleaseRootPageActivity, passing SPUID only when a non-empty spuId was supplied;
                // otherwise it opens the release page blank.
                if (data.contains("GoodsReleaseActivity")) {
                    AndroidParams androidParams = GsonUtils.fromJson(data,
                            AndroidParams.class);
                    Intent intent = new Intent(WebMainActActivity.this, ReleaseRootPageActivity.class);
                    if (androidParams == null || androidParams.getAndroidParam() == null ||
                            androidParams.getAndroidParam().getSpuId() == null || androidParams.getAndroidParam().getSpuId().isEmpty()) {
                        startActivity(intent);
                    } else {
                        intent.putExtra("SPUID", androidParams.getAndroidParam().getSpuId());
                        startActivity(intent);
                    }
                } else if (data.contains("MXQRCodeController")) {
                    // Scanning needs camera and vibrate permission. ScanQrCodeActivity's result
                    // comes back through EventBus to getScanResult, which forwards it to the page.
                    RxPermissions rxPermissions = new RxPermissions(WebMainActActivity.this);
                    rxPermissions
                            .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                            .subscribe((permission -> {
                                if (permission.granted) {
                                    startActivity(new Intent(WebMainActActivity.this, ScanQrCodeActivity.class));

                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    LogUtils.i("权限拒绝");
                                } else {
                                    remindPermission(WebMainActActivity.this.getResources().getString(R.string.remindcamerapermission1));
                                }
                            }));

                }

            }
        });


        //拨打电话（仅记录号码）
        bridgeWeb.registerHandler("JSBridgePhoneCall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only logs the number it receives; no call is placed and no callback is sent.
                LogUtils.i("獲取到號碼：" + data);
            }
        });


        //h5打开特殊跳转
        bridgeWeb.registerHandler("JSBridgeOpenSpecialH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Needs storage permission before opening MoorWebCenter with the link from the
                // page's JSON as the OpenUrl extra.
                RxPermissions rxPermissions = new RxPermissions(WebMainActActivity.this);
                rxPermissions
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe((permission -> {
                            if (permission.granted) {
                                Intent intent = new Intent(WebMainActActivity.this, MoorWebCenter.class);
                                MessageLink messageLink = GsonUtils.fromJson(data, MessageLink.class);
                                intent.putExtra("OpenUrl", messageLink.getLink());
                                startActivity(intent);

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                LogUtils.i("权限拒绝");
                            } else {
                                remindPermission(WebMainActActivity.this.getResources().getString(R.string.remindcamerapermission2));
                            }
                        }));
            }
        });


        /*图片格式 {"image":""}*/
        //        image: 图片base64编码的字符串或网络地址
        bridgeWeb.registerHandler("JSBridgeDownloadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("图片信息" + data);

                RxPermissions rxPermissions = new RxPermissions(WebMainActActivity.this);
                rxPermissions
                        .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((permission -> {
                            if (permission.granted) {
                                ImageDataBean imageDataBean = GsonUtils.fromJson(data,
                                        ImageDataBean.class);

                                String image = imageDataBean.getImage();

                                showLoading();
                                Observable.create(new ObservableOnSubscribe<File>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<File> e) throws Exception {
                                        byte[] data;
                                        // 如果不是网络图片，注意一定要在非主线程使用。
                                        if (!image.contains("http://") && !image.contains("https://")) {
                                            data = Base64.decode(image, Base64.DEFAULT);
                                            // 加载 得到文件
                                            File file = Glide.with(WebMainActActivity.this).load(data).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                                            e.onNext(file);
                                        } else {
                                            // 如果是网络图片，那么你需要在异步线程中得到原图的地址
                                            File cacheFile = Glide.with(WebMainActActivity.this).load(image).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                            e.onNext(cacheFile);
                                        }
                                        e.onComplete();
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.newThread())
                                        .subscribe(new Consumer<File>() {
                                            @Override
                                            public void accept(File file) throws Exception {
                                                // 拷贝得到的文件到指定位置
                                                // 这里就是你图片保存的文件夹
                                                File folder = Environment.getExternalStorageDirectory();
                                                // Files go into a fixed folder under external
                                                // storage, named by the current millisecond plus
                                                // ".jpg", so repeated saves do not overwrite each
                                                // other.
                                                File outFile = new File(folder, "your_picture_save_path");
                                                if (!outFile.exists()) {
                                                    outFile.mkdirs();
                                                }
                                                // 文件名称
                                                String fileName = System.currentTimeMillis() + ".jpg";
                                                File newFile = new File(outFile, fileName);
                                                if (!copy(file, newFile)) {
                                                    // An exception thrown in this consumer is passed by
                                                    // RxJava to the error consumer below, which hides
                                                    // the loading dialog and reports failure.
                                                    throw new IOException("图片保存失败");
                                                }
                                                hideLoading();
                                                showMessage("图片保存成功");
                                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(newFile.getPath()))));
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                hideLoading();
                                                showMessage("图片保存失败");
                                            }
                                        });


                            } else if (permission.shouldShowRequestPermissionRationale) {
                                LogUtils.i("权限拒绝");
                            } else {
                                remindPermission(WebMainActActivity.this.getResources().getString(R.string.remindcamerapermission));
                            }
                        }));


            }
        });


        //图片、链接、小程序分享

        bridgeWeb.registerHandler("JSBridgeShareImage", new BridgeHandler() {
            @Override
            public void handler(
                    String
                            data, CallBackFunction function) {
                // Only proceeds when WeChat is installed. The bitmap comes from Base64 data or
                // from Glide at 100x100, and is then sent on the main thread. If decoding or
                // loading fails, the bitmap is null; RxJava 2 turns onNext(null) into a
                // NullPointerException, so onError reports the share failure.
                if (wxApi.isWXAppInstalled()) {
                    LogUtils.i("分享图片");
                    ImageDataBean imageDataBean = GsonUtils.fromJson(data,
                            ImageDataBean.class);
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(
                                ObservableEmitter<Bitmap> emitter) {
                            // 异步线程处理耗时操作
                            showLoading();
                            Bitmap bitmap = null;
                            if (!imageDataBean.getImage().contains("http://") && !imageDataBean.getImage().contains("https://")) {
                                byte[] data = Base64.decode(imageDataBean.getImage(), Base64.DEFAULT);
                                // 加载
                                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            } else {
                                // 如果是网络图片，那么你需要在异步线程中得到原图的地址
                                try {
                                    bitmap = Glide.with(WebMainActActivity.this).asBitmap().load(imageDataBean.getImage()).into(100,
                                            100).get();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            emitter.onNext(bitmap);


                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Bitmap>() {
                                @Override
                                public void onSubscribe(
                                        Disposable d) {

                                }

                                @Override
                                public void onNext(
                                        Bitmap bitmap) {
                                    // 异步线程处理完后再在mainThread响应事件
                                    // 初始化一个WXImageObject对象
                                    WXImageObject imageObject = new WXImageObject(bitmap);

                                    // 初始化一个WXMediaMessage对象
                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imageObject;

                                    // 构造一个Req
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();

                                    req.transaction = buildTransaction("img");
                                    req.message = msg;

                                    // platform 1 selects a chat and 2 selects Moments. Any other
                                    // value leaves scene unset, so the SDK's default destination
                                    // is used.
                                    if (imageDataBean.getPlatform() == 1) {
                                        LogUtils.i("分享給朋友" + imageDataBean.getImage());
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                    } else if (imageDataBean.getPlatform() == 2) {
                                        LogUtils.i("分享到朋友圈" + imageDataBean.getImage());
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;// scene 表示发送到会话/朋友圈/收藏，默认发送到会话。SendMessageToWX.Req.WXSceneTimeline 表示发送到朋友圈；WXSceneFavorite表示发送到收藏
                                    }
                                    // 调用api接口发送数据到微信
                                    wxApi.sendReq(req);
                                    hideLoading();
                                }

                                @Override
                                public void onError(
                                        Throwable e) {
                                    hideLoading();
                                    showMessage("分享失败");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    showMessage(getResources().getString(R.string.wxshare_installapp));
                }
            }
        });

        /*同步cookie，和登录后的操作，需要h5手动调用*/
        bridgeWeb.registerHandler("JSBridgeUpdateCookie", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(bridgeWeb.getUrl() + "開始同步" + data);

                AgentWebConfig.syncCookie(bridgeWeb.getUrl(), "topGuide=" + DensityUtil.getTopGuide(WebMainActActivity.this, com.blankj.utilcode.util.BarUtils.getStatusBarHeight()));
                AgentWebConfig.syncCookie(bridgeWeb.getUrl(), "bottomGuide=" + 20);
                AgentWebConfig.syncCookie(bridgeWeb.getUrl(), "token=" + SPStaticUtils.getString("AUTHTOKEN"));
                AgentWebConfig.syncCookie(bridgeWeb.getUrl(), "shopId=" + SPStaticUtils.getLong("SHOPID"));
                AgentWebConfig.syncCookie(bridgeWeb.getUrl(), "userId=" + SPStaticUtils.getLong("USERID"));
                AgentWebConfig.syncCookie(bridgeWeb.getUrl(), "version=1.5.0");

            }
        });

        //链接分享设置WebpageObject的webpageUrl
        bridgeWeb.registerHandler("JSBridgeShareLink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (wxApi.isWXAppInstalled()) {
                    // Builds a webpage share: the link becomes webpageUrl and the image becomes a
                    // thumbnail. Thumbnail loading follows the same Base64-or-URL rule and null
                    // handling as the image share.
                    LinkData linkData = GsonUtils.fromJson(data,
                            LinkData.class);
                    LogUtils.i("字符长度" + linkData.getText().length() + "获取链接" + data);
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) {
                            // 异步线程处理耗时操作

                            showLoading();
                            Bitmap bitmap = null;
                            if (!linkData.getImage().contains("http://") && !linkData.getImage().contains("https://")) {
                                byte[] data = Base64.decode(linkData.getImage(), Base64.DEFAULT);
                                // 加载
                                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            } else {
                                // 如果是网络图片，那么你需要在异步线程中得到原图的地址
                                try {
                                    bitmap = Glide.with(WebMainActActivity.this).asBitmap().load(linkData.getImage()).into(100,
                                            100).get();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            emitter.onNext(bitmap);


                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Bitmap>() {
                                @Override
                                public void onSubscribe(
                                        Disposable d) {

                                }

                                @Override
                                public void onNext(
                                        Bitmap bitmap) {
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = linkData.getLink();

                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    msg.title = linkData.getTitle();

                                    // Descriptions are cut to their first 50 characters. An
                                    // 80-character text keeps characters 0 to 49, and a
                                    // 30-character text is kept whole.
                                    if (linkData.getText().length() > 50) {
                                        msg.description = linkData.getText().substring(0, 50);
                                    } else {
                                        msg.description = linkData.getText();
                                    }

                                    msg.setThumbImage(bitmap);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;

                                    if (linkData.getPlatform() == 1) {
                                        LogUtils.i("分享給朋友" + linkData.getImage());
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                    } else if (linkData.getPlatform() == 2) {
                                        LogUtils.i("分享到朋友圈" + linkData.getImage());
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;// scene 表示发送到会话/朋友圈/收藏，默认发送到会话。SendMessageToWX.Req.WXSceneTimeline 表示发送到朋友圈；WXSceneFavorite表示发送到收藏
                                    }
                                    // 调用api接口发送数据到微信
                                    wxApi.sendReq(req);
                                    hideLoading();
                                }

                                @Override
                                public void onError(
                                        Throwable e) {
                                    hideLoading();
                                    showMessage("分享失败");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                } else {
                    showMessage(getResources().getString(R.string.wxshare_installapp));
                }
            }
        });


        //小程序分享
        bridgeWeb.registerHandler("JSBridgeShareMkApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // The whole message is built on the io thread: page URL, mini-program id, release
                // type, path and title. The thumbnail is loaded at original size; if that fails,
                // the message is still sent without a thumbnail.
                if (wxApi.isWXAppInstalled()) {
                    Observable.create(new ObservableOnSubscribe<WXMediaMessage>() {
                        @Override
                        public void subscribe(ObservableEmitter<WXMediaMessage> emitter) {
                            // 异步线程处理耗时操作
                            showLoading();
                            ShareSmallApp shareSmallApp = GsonUtils.fromJson(data,
                                    ShareSmallApp.class);
                            LogUtils.i("分享小程序" + data);
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = shareSmallApp.getWebpageUrl(); // 兼容低版本的网页链接
                            miniProgramObj.userName = getMiniProgramUserName();     // 小程序原始id
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 小程序类型

                            miniProgramObj.path = shareSmallApp.getPath();            //小程序页面路径
                            // 小程序信息
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = shareSmallApp.getTitle();
                            Bitmap bitmap = null;

                            try {
                                bitmap = Glide.with(WebMainActActivity.this).asBitmap().load(shareSmallApp.getThumbImage()).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                                msg.setThumbImage(bitmap);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            emitter.onNext(msg);

                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<WXMediaMessage>() {
                                @Override
                                public void onSubscribe(
                                        Disposable d) {

                                }

                                @Override
                                public void onNext(
                                        WXMediaMessage msg) {
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("miniProgram");
                                    req.message = msg;
                                    // Mini-program cards are sent only to a chat.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;//目前支持会话
                                    // 调用api接口发送数据到微信
                                    wxApi.sendReq(req);
                                    hideLoading();
                                }

                                @Override
                                public void onError(
                                        Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                } else {
                    showMessage(getResources().getString(R.string.wxshare_installapp));
                }
            }
        });

        //拉起小程序h5
        bridgeWeb.registerHandler("JSBridgeOpenMkApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Opens the mini-program directly. The release type is used only when
                // ApiConfig.appUrl equals the literal address checked here; any other base URL
                // opens the preview build. The path comes from the page and may be empty.
                if (wxApi.isWXAppInstalled()) {
                    LogUtils.i("拉起小程序" + data);
                    ShareSmallApp shareSmallApp = GsonUtils.fromJson(data,
                            ShareSmallApp.class);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    if (ApiConfig.appUrl.equals("https://app.shop.example")) {
                        req.userName = getMiniProgramUserName(); // 填小程序原始id
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    } else {
                        req.userName = getMiniProgramUserName(); // 填小程序原始id
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                    }
                    req.path = shareSmallApp.getPath();                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    wxApi.sendReq(req);
                } else {
                    showMessage(getResources().getString(R.string.wxshare_installapp));
                }
            }
        });


        //确认读写权限
        RxPermissions rxPermissions = new RxPermissions(WebMainActActivity.this);
        // Runs once at startup after all handlers are registered. The update check starts only
        // when storage permission is granted, because the APK is later written to external
        // storage.
        rxPermissions
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((permission -> {
                    if (permission.granted) {
                        //请求apk版本信息
                        mPresenter.checkUpdate(new UpdateRequest(1, 5L));

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtils.i("权限拒绝");
                    } else {
                        remindPermission(WebMainActActivity.this.getResources().getString(R.string.remindcamerapermission2));
                    }
                }));


    }

    /**
     * Provides AgentWeb settings whose downloader builds its own request configuration.
     * bindAgentWebSupport runs before setDownloader, so mAgentWeb is available for the permission
     * interceptor.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListenerAdapter) {
                return super.setDownloader(webView,
                        new DefaultDownloadImpl((Activity) webView.getContext(),
                                webView,
                                mAgentWeb.getPermissionInterceptor()) {
                            @Override
                            protected ResourceRequest createResourceRequest(String url) {

                                // Each WebView download is enqueued with quick progress callbacks,
                                // the progress indicator, automatic opening without MD5 checking,
                                // 5 retries and a 100,000 ms block limit.
                                return com.download.library.DownloadImpl.getInstance()
                                        .with(WebMainActActivity.this.getApplicationContext())
                                        .url(url)
                                        .quickProgress()
                                        .addHeader("", "")
                                        .setEnableIndicator(true)
                                        .autoOpenIgnoreMD5()
                                        .setRetry(5)
                                        .setBlockMaxTime(100000L);
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest resourceRequest) {
                                // These listener overrides only delegate to the adapter, so the
                                // library's default start, progress and result handling applies.
                                resourceRequest.enqueue(new DownloadListenerAdapter() {
                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, Extra extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimeType, contentLength, extra);
                                    }

                                    @Override
                                    @com.download.library.DownloadingListener.MainThread
                                    public void onProgress(String url, long loaded, long length, long usedTime) {
                                        super.onProgress(url, loaded, length, usedTime);

                                    }

                                    @Override
                                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                        return super.onResult(throwable, path, url, extra);
                                    }
                                });
                            }
                        });
            }

        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key first, for example Back while the page has history to go back
        // through. Only unhandled keys reach the default behavior, such as finishing the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            LogUtils.i("返回");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtils.i("返回至app");
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Set when the app left for a payment app or loaded the WeChat payment page. Returning
        // here reports a result to the page once.
        if (pendingPayReturn) {
            resumePayCallback();
        }
    }

    private boolean pendingPayReturn;

    private void resumePayCallback() {
        //把支付结果直接发给h5
        sendWxPayResult();

        // Cleared after reporting so a later resume without a new payment does not notify the page
        // again.
        pendingPayReturn = false;

    }

    private void sendWxPayResult() {
        LogUtils.i("調用失敗頁面");
        // Always sends WXPayMsg(1) to the page's JSBridgeWechatPayComplete handler, whichever
        // payment path set the flag. The page's reply is only logged.
        bridgeWeb.callHandler("JSBridgeWechatPayComplete", GsonUtils.toJson(new WXPayMsg(
                //只能默认支付失败
                1
        )), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.i("支付完成事件" + data);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Tears down in reverse of setup. unregisterReceiver requires that registerWxApp
        // registered the receiver in initData; otherwise it throws IllegalArgumentException.
        agentWeb.getWebLifeCycle().onDestroy();
        unregisterReceiver(wxRefreshReceiver);
        //销毁微信api
        wxApi.unregisterApp();
        super.onDestroy();
    }

    //自定义webviewclient
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            // One bridge client per WebViewClient instance, bound to bridgeWeb, so bridgeWeb must
            // already exist when createWebViewClient is called.
            BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(bridgeWeb);


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.i("支付跳转：" + request.getUrl().toString());
                // Any URL starting with "alipay", which includes "alipays:", is handed to an
                // external app. The pending flag is set before launching, so onResume reports the
                // payment. If no app can open it, a dialog offers a link to install one.
                if (request.getUrl().toString().startsWith("alipays:") || request.getUrl().toString().startsWith("alipay")) {
                    pendingPayReturn = true;
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebMainActActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }

                    return true;
                }

                if (request.getUrl().toString().startsWith("weixin://")) {

                    if (wxApi.isWXAppInstalled()) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                            return true;
                        } catch (Exception e) {
                            com.blankj.utilcode.util.ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
                            return true;
                        }
                    } else {
                        showMessage("检查到您手机没有安装微信，请安装后使用该功能");
                        return true;
                    }
                }

                //微信支付跳转，需要加上Referer
                if (request.getUrl().toString().contains("wx.tenpay.com")) {
                    // On Android 4.4.3 and 4.4.4, the first payment URL is reloaded through a
                    // script page whose base URL is defaultAppUrl, so the redirect carries that
                    // origin. The flag ensures this happens once; later payment URLs on these
                    // versions return false and load normally. Other versions load the URL in
                    // web_next with an explicit Referer header.
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        if (tenpayRedirectPending) {
                            view.loadDataWithBaseURL(
                                    ApiConfig.defaultAppUrl, "<script>window.location.href=\"" + request.getUrl().toString() + "\";</script>", "text/html", "utf-8", null);

                            tenpayRedirectPending = false;
                        }
                        return false;
                    } else {
                        pendingPayReturn = true;
                        HashMap<String, String> extraHeaders = new HashMap<>(1);
                        extraHeaders.put("Referer", ApiConfig.defaultAppUrl);
                        web_next.loadUrl(request.getUrl().toString(), extraHeaders);
                    }
                    return true;
                }

                if (!request.getUrl().toString().contains("yy://")) {
                    //其他链接在新页面打开
                    Intent intent = new Intent(WebMainActActivity.this, WebCommonActivity.class);
                    intent.putExtra("AGREEMENTPATH", request.getUrl().toString());
                    WebMainActActivity.this.startActivity(intent);
                    return true;
                }

                return bridgeWebViewClient.shouldOverrideUrlLoading(view, request);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("方法2" + url);
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    pendingPayReturn = true;
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebMainActActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }

                    return true;
                }

                if (url.startsWith("weixin://")) {
                    return true;
                }
                //微信支付跳转，需要加上Referer
                if (url.contains("wx.tenpay.com")) {
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        if (tenpayRedirectPending) {
                            view.loadDataWithBaseURL(
                                    ApiConfig.defaultAppUrl, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);

                            tenpayRedirectPending = false;
                        }
                        return false;
                    } else {
                        pendingPayReturn = true;
                        HashMap<String, String> extraHeaders = new HashMap<>(1);
                        extraHeaders.put("Referer", ApiConfig.defaultAppUrl);
                        web_next.loadUrl(url, extraHeaders);
                    }
                    return true;
                }

                //h5加载
                LogUtils.i("加載頁面" + url);
                if (!url.contains("yy://")) {
                    //其他链接在新页面打开
                    Intent intent = new Intent(WebMainActActivity.this, WebCommonActivity.class);
                    intent.putExtra("AGREEMENTPATH", url);
                    WebMainActActivity.this.startActivity(intent);
                    return true;
                }


                return bridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Re-seeds the login cookies for every page that starts loading, so pages reached
                // inside the WebView also see the current token and ids. flush persists them
                // before the bridge client's own page-start handling.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(url, "topGuide=" + DensityUtil.getTopGuide(WebMainActActivity.this, com.blankj.utilcode.util.BarUtils.getStatusBarHeight()));
                cookieManager.setCookie(url, "bottomGuide=" + 20);
                cookieManager.setCookie(url, "registrationId=" + SPStaticUtils.getString("REGISTERID"));
                cookieManager.setCookie(url, "token=" + SPStaticUtils.getString("AUTHTOKEN"));
                cookieManager.setCookie(url, "shopId=" + SPStaticUtils.getLong("SHOPID"));
                cookieManager.setCookie(url, "userId=" + SPStaticUtils.getLong("USERID"));
                cookieManager.flush();
                bridgeWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.i("加载完成");
                // Makes sure JavaScript is on before the bridge client finishes the page, since
                // the bridge relies on script running in the page.
                view.getSettings().setJavaScriptEnabled(true);
                bridgeWebViewClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors are only logged after the default handling, and the page is not told
                // about them.
                LogUtils.i("获取request:" + request.getUrl().toString() + "报错" + error.toString() + "报错码" + error.getErrorCode());
            }
        };
    }

    //自定义WebChromeClient监听网页加载进度
    private WebChromeClient chromeClient = new WebChromeClient() {
        /**
         * 加载当前页面网页标题
         * @param view
         * @param title web网页title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * 加载当前页面进度
         * @param view
         * @param newProgress 进度值（0-100）
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                LogUtils.i("网页加载完成" );

            }
        }
    };


    /**
     * Starts true and is set false after the one-time script redirect for Android 4.4.3/4.4.4.
     * Nothing in this class sets it back to true, so the redirect happens at most once per
     * activity instance.
     */
    private boolean tenpayRedirectPending = true;

    private class WebBridgeClient extends BridgeWebViewClient {

        /**
         * Construct a WebViewClient instance for given bridge.
         */
        public WebBridgeClient(
                BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.i("第二个viewstart" + url);
            // Matches when a page starting to load contains the WeChat payment scheme. It opens
            // WeChat if installed, or shows a message otherwise, and then continues the normal
            // page-start handling.
            if (url.contains("weixin://wap/pay")) {

                if (wxApi.isWXAppInstalled()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    showMessage("检测到您的手机还未安装微信，请先安装微信app");
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("第二个viewfinish" + url);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("第二个view" + url);
            // Loads every URL in place and returns true, so redirects never leave web_next and
            // bridge messages are not routed through the parent class here.
            view.loadUrl(url);
            return true;
        }

    }


    //提示开启权限
    public void remindPermission(String description) {
        // Shows a dialog explaining why a permission is needed. Both buttons store the current
        // time as LASTREQUESTPERMISSION, which restarts the three-day wait checked in initData.
        // Confirm also opens this app's system settings page.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLEDESCRIBE", description);
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(bundle);
        dialog.setListener(new CommonDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(View view) {

                SPStaticUtils.put("LASTREQUESTPERMISSION", System.currentTimeMillis());
                dialog.dismissAllowingStateLoss();

            }

            @Override
            public void onConfirm(View view) {
                //把最后请求权限的时间戳记录,下次提醒间隔为三天
                SPStaticUtils.put("LASTREQUESTPERMISSION", System.currentTimeMillis());

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",
                        WebMainActActivity.this.getPackageName(), null);
                intent.setData(uri);
                WebMainActActivity.this.startActivity(intent);
                dialog.dismissAllowingStateLoss();

            }
        });


        dialog.show(getSupportFragmentManager(), "");
    }

    //复制文件
    public boolean copy(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    @Override
    public void showLoading() {
        // Creates and shows a dialog only when none is tracked, so nested calls show a single
        // dialog until hideLoading clears the field.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(null);
            if (!loadingDialog.isAdded() && !loadingDialog.isHidden()) {
                loadingDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is attached; either way it keeps the field until then, so a
        // hide without a prior show does nothing.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws from checkNotNull instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    //接受return扫描结果
    @Subscriber
    public void getScanResult(QRcodeResult qrcode) {
        LogUtils.i("获取道结果" + qrcode.getqRCodeResult());
        // Forwards the QRcodeResult posted by the scanner, serialized as JSON, to the page's
        // JSBridgeSendDataH5Complete handler; the page's reply is only logged.
        bridgeWeb.callHandler("JSBridgeSendDataH5Complete", GsonUtils.toJson(qrcode), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.i("返回结果" + data);
            }
        });
    }

    //网络断开时关闭更新弹框
    @Subscriber
    public void netDisconnect(NetDisconnectedMsg netDisconnectedMsg) {
        showMessage("网络连接断开，请重连");

        // Closes whichever update dialog matches the saved update type and hides any loading
        // dialog. Type "1" has no tracked dialog, so nothing is dismissed for it.
        if (updateType != null && updateType.equals("2")) {
            if (updateDialog != null && updateDialog.isAdded()) {
                updateDialog.dismissAllowingStateLoss();
            }
        } else if (updateType != null && updateType.equals("3")) {
            if (mandatoryUpdateDialog != null && mandatoryUpdateDialog.isAdded()) {
                mandatoryUpdateDialog.dismissAllowingStateLoss();
            }
        }
        hideLoading();


    }

    @Subscriber
    public void remindRefresh(RemindH5Refresh remindH5Refresh) {
        LogUtils.i("通知刷新");
        // Passes the RemindH5Refresh event to the page as JSON through
        // JSBridgeSendDataNativeBackH5Complete.
        bridgeWeb.callHandler("JSBridgeSendDataNativeBackH5Complete", GsonUtils.toJson(remindH5Refresh), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.i("返回结果" + data);
            }
        });
    }


    private String buildTransaction(final String type) {
        // Makes the transaction id WeChat echoes back unique per request by appending the current
        // milliseconds. For example, "img" at 12345 ms gives "img12345", and null gives "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private BroadcastReceiver wxRefreshReceiver;

    /**
     * Nothing in this class sets it to false, so the download loop ends only through the
     * end-of-stream break or an I/O exception.
     */
    private boolean downloading = true;

    /**
     * Streams the APK body into getApkPath(), then starts the installer. It returns false without
     * writing if external storage is not mounted or the body is null, and also on any I/O failure.
     * It runs on the background thread from startLoading.
     */
    private boolean downloadApk(ResponseBody body) {
        InputStream is = null;
        byte[] buf = new byte[10240];
        long len = 0;
        FileOutputStream fos = null;
        String savePath = null;
        // 储存下载文件的目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = getApkPath();
        }
        File file = savePath != null ? new File(savePath) : null;
        if (file == null || body == null) {
            return false;
        }
        try {
            try {
                long total = 0;
                long current = 0;
                total = body.contentLength();

                is = body.byteStream();
                fos = new FileOutputStream(file);

                // Known length: with 20480 bytes total, after 5120 bytes pro = 25 and an
                // UpToStepEvent(25) is posted. When current reaches 20480 the installer starts,
                // and the next read of -1 breaks out. Unknown length (-1): no progress is posted.
                // At end of stream total becomes len and a zero-byte write makes total equal
                // current, so the installer starts; the following -1 read then breaks because
                // total is now non-negative. A zero-length body breaks at once without installing.
                while (downloading) {
                    int read;
                    read = is.read(buf);
                    if (read == -1) {
                        if (total >= 0) {
                            break;
                        }
                        total = len;//长度未知时，读完才安装
                        read = 0;
                    }
                    fos.write(buf, 0, read);
                    len += read;
                    current = len;
                    //计算当前下载百分比，并通过EventBus发出
                    if (total > current) {
                        double pro = ((current * 1.0) / total) * 100;
                        EventBus.getDefault().post(new UpToStepEvent((int) pro));
                        LogUtils.i("进度————————————————" + pro);
                    } else if (total == current) {
                        // Closes the update dialog that started this download before launching the
                        // installer.
                        if (updateType != null && updateType.equals("2")) {
                            if (updateDialog != null && updateDialog.isAdded()) {
                                updateDialog.dismissAllowingStateLoss();
                            }
                        } else if (updateType != null && updateType.equals("3")) {
                            if (mandatoryUpdateDialog != null && mandatoryUpdateDialog.isAdded()) {
                                mandatoryUpdateDialog.dismissAllowingStateLoss();
                            }
                        }

                        String apkFilePath = getApkPath();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(WebMainActActivity.this, "com.valritra.mr_app.fileProvider", new File(apkFilePath));
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(new File(apkFilePath));
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        WebMainActActivity.this.startActivity(intent);

                    }
                }
                // Reached only after the break; flush and the finally-block closes make sure the
                // file is complete on disk.
                fos.flush();
            } catch (IOException e) {
                return false;
            } finally {
                if (is != null)
                    is.close();
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private String getApkPath() {

        // Creates the folder on every call and always returns the same file name, so each download
        // overwrites the previous APK.
        final String sdPath = Environment.getExternalStorageDirectory() + "/DEMO_APP/demo_uploadapk/";

        File file = new File(sdPath);
        file.mkdirs();

        return sdPath + "demo_app.apk";
    }

    //判断是否有底部导航栏
    public boolean checkDeviceHasNavigationBar() {
        // Starts from the framework's config_showNavigationBar value. The emulator property
        // qemu.hw.mainkeys, read by reflection, overrides it: "1" means hardware keys, so no bar,
        // and "0" forces a bar. If reflection fails, the resource value is kept.
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    //修改路由
    @Subscriber
    public void jumpToNewPath(NotifyMessageClick jumpToNewPath) {
        // Sets the login cookies for the new URL before loading it in bridgeWeb, so the first
        // request of the new route is already authenticated.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(jumpToNewPath.getUrl(), "topGuide=" + DensityUtil.getTopGuide(WebMainActActivity.this, com.blankj.utilcode.util.BarUtils.getStatusBarHeight()));
        cookieManager.setCookie(jumpToNewPath.getUrl(), "bottomGuide=" + 20);
        cookieManager.setCookie(jumpToNewPath.getUrl(), "registrationId=" + SPStaticUtils.getString("REGISTERID"));
        cookieManager.setCookie(jumpToNewPath.getUrl(), "token=" + SPStaticUtils.getString("AUTHTOKEN"));
        cookieManager.setCookie(jumpToNewPath.getUrl(), "shopId=" + SPStaticUtils.getLong("SHOPID"));
        cookieManager.setCookie(jumpToNewPath.getUrl(), "userId=" + SPStaticUtils.getLong("USERID"));
        bridgeWeb.loadUrl(jumpToNewPath.getUrl());
    }

    //判断通知权限是否开启
    public boolean isNotificationEnabled() {
        // 26表示android8
        boolean result = false;
        // On Android O and later, a notification importance of IMPORTANCE_NONE means notifications
        // are blocked, and the method returns false at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager mAppOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        // Otherwise it reads AppOpsManager.OP_POST_NOTIFICATION by reflection and asks
        // checkOpNoThrow for this uid and package. Only MODE_ALLOWED counts as enabled; any
        // reflection failure leaves the result false, which makes initData consider showing the
        // reminder.
        try {
            // 通过反射查询通知权限
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            int value = (int) opPostNotificationValue.get(Integer.class);
            result = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //小程序原始id
    private String getMiniProgramUserName() {
        // Used as the userName for both mini-program sharing and mini-program launch.
        return "YOUR_MINI_PROGRAM_ID";
    }
}
