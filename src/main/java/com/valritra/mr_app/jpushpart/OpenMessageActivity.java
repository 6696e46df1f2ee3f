/*
 * Runs when a pushed notification is tapped: it reads the message JSON from the intent, hands on
 * its URL, starts WebMainActActivity and finishes itself. If WebMainActActivity is the base of a
 * recent task, the URL is posted on the EventBus. Otherwise the URL is saved through SPStaticUtils
 * under OPENMESSAGEJUMPURL. The activity is started even when no URL is found.
 */
package com.valritra.mr_app.jpushpart;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import common.log.LogUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.eventmsg.NotifyMessageClick;
import com.valritra.mr_app.app.eventmsg.PushMsgBean;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.orange.android.app.R;

import java.util.List;

import org.simple.eventbus.EventBus;

/*极光推送service跳转到首页*/
public class OpenMessageActivity extends BaseActivity {


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_clickmsgloading;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PushMsgBean messageBean = null;
        // The intent's data URI string is parsed as the message JSON. If the JMessageExtra extra
        // is also present, it is parsed next and replaces that result, so the extra wins when both
        // exist.
        if(this.getIntent().getData() != null){
            String jsonStr = this.getIntent().getData().toString();
            LogUtils.log("获取json"+jsonStr);
            messageBean = GsonUtils.fromJson(jsonStr, PushMsgBean.class);
        }
        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("JMessageExtra") != null){
            String json = this.getIntent().getExtras().getString("JMessageExtra");
            LogUtils.log("获取json"+json);
            messageBean = GsonUtils.fromJson(json, PushMsgBean.class);
        }

        //解析数据
        if(messageBean != null && messageBean.getN_extras() != null && messageBean.getN_extras().getUrl() != null ){
            // Only a message with n_extras and a non-null url gets here; an empty url string still
            // passes.
            if(isActivityRunning(WebMainActActivity.class)){
                //当前应用存活点击消息
                LogUtils.log("应用存活点击消息");
                EventBus.getDefault().post(new NotifyMessageClick(messageBean.getN_extras().getUrl()));
            }else{
                //当前应用未存活
                LogUtils.log("应用外部点击消息");
                SPStaticUtils.put("OPENMESSAGEJUMPURL",messageBean.getN_extras().getUrl());
            }
        }

        Intent intent = new Intent(this, WebMainActActivity.class);
        intent.putExtra("POSTFIX",SPStaticUtils.getString("POSTFIXPATH"));
        startActivity(intent);
        // Finishing right after the start keeps this loading screen out of the back stack.
        this.finish();
    }





    /**
     * 判断某个Activity是否为最近运行任务栈的根Activity
     */
    private boolean isActivityRunning(Class<?> cls) {
        // Resolves cls to a component, then compares it with the base activity of up to ten recent
        // tasks. A class that does not resolve, or that sits above the base of a task, counts as
        // not running.
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);  //获取最近的10个任务栈
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    return true;
                }
            }
        }
        return false;
    }

}
