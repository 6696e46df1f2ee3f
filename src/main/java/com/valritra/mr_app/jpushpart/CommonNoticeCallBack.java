/*
 * Receives push events from the JPush SDK, logs each one and passes it on to the superclass
 * handler. Two callbacks do more. A custom message whose extra JSON turns sound on and has a
 * listed message type is read aloud through TtsManager. An opened notification posts its URL on
 * the EventBus when one is present, then starts WebMainActActivity in a new task with the stored
 * path suffix. The remaining callbacks only log.
 */
package com.valritra.mr_app.jpushpart;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import common.log.LogUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.valritra.mr_app.app.utils.TtsManager;
import com.valritra.mr_app.app.eventmsg.NotifyMessageClick;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.NotificationDataBean;

import org.simple.eventbus.EventBus;

/**
 * 极光推送
 */
public class CommonNoticeCallBack extends JPushMessageReceiver {
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        LogUtils.log("jpush___________getNotification");
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.log("jpush___________onMessage:" + customMessage.messageId + "____" + customMessage.extra + "____" + customMessage.toString());



       // The extra must be a non-empty JSON string and is parsed into NotificationDataBean; only
       // openSound equal to "1" enables speech. A null or empty extra goes straight to the
       // superclass call.
       if(customMessage.extra != null && !customMessage.extra.isEmpty()){
           NotificationDataBean data = GsonUtils.fromJson(customMessage.extra, NotificationDataBean.class);
            if(data != null && "1".equals(data.getOpenSound())){
                //开始播报
                if(data.getMsgType() != null && (data.getMsgType().equals("B1") || data.getMsgType().equals("B3") || data.getMsgType().equals("B11"))){
                    // Reached only for msgType B1, B3 or B11; for example "B3" with openSound "1"
                    // speaks soundBody, while "B2" with openSound "1" is not spoken.
                    LogUtils.log("sdk播报");
                    if(TtsManager.getInstance() != null){
                       // speak returns an int that is only logged, so a failed playback changes
                       // nothing else here. The application context is passed rather than the
                       // receiver's context.
                       int isPlaySuccess = TtsManager.getInstance().speak(data.getSoundBody(),context.getApplicationContext());
                        LogUtils.log("播放结果" + isPlaySuccess);
                    }
                }
            }



        }

        // The superclass call runs whether or not anything was spoken.
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.log("jpush___________onNotifyMessageOpened" + notificationMessage.notificationContent + "通知附加参数" + notificationMessage.notificationExtras);

        LogUtils.log("魅族机型");

        // notificationExtras is parsed as NotificationDataBean, and only its url field is used in
        // this method.
        NotificationDataBean data = GsonUtils.fromJson(notificationMessage.notificationExtras, NotificationDataBean.class);
        // A missing or empty URL skips the event, but the activity below is still started.
        if(data != null && data.getUrl() != null && !data.getUrl().isEmpty()){
            LogUtils.log("发送跳转信息");
            //发送url给当前进程
            EventBus.getDefault().post(new NotifyMessageClick(data.getUrl()));
        }
        //打开当前应用
        Intent intent = new Intent(context,WebMainActActivity.class);
        // The flag is needed because context here belongs to a receiver rather than an activity,
        // and Android requires a new task to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The saved POSTFIXPATH value is passed as the POSTFIX extra. OpenMessageActivity does the
        // same, so both entry points open the page with the same stored suffix.
        intent.putExtra("POSTFIX",SPStaticUtils.getString("POSTFIXPATH"));
        context.startActivity(intent);
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.log("jpush___________onNotifyMessageArrived" + notificationMessage.notificationContent + "通知附加参数" + notificationMessage.notificationExtras);
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.log("jpush___________onNotifyMessageDismiss");
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.log("jpush___________onRegister" + registrationId);
        super.onRegister(context, registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.log("jpush___________onConnected");
        super.onConnected(context, isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.log("jpush___________onCommandResult");
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.log("jpush___________onMultiActionClicked");
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log("jpush___________onTagOperatorResult");
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log("jpush___________onCheckTagOperatorResult");
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log("jpush___________onAliasOperatorResult");
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log("jpush___________onMobileNumberOperatorResult");
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        LogUtils.log("jpush___________onNotificationSettingsCheck");
        super.onNotificationSettingsCheck(context, isOn, source);
    }
}
