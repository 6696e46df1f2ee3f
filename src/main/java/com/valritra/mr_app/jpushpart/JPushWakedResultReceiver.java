/*
 * Extends WakedResultReceiver with no added members; behaviour is inherited.
 */
package com.valritra.mr_app.jpushpart;

import cn.jpush.android.service.WakedResultReceiver;

public class JPushWakedResultReceiver extends WakedResultReceiver {
    /*极光推送唤醒结果接收，空实现*/
}
