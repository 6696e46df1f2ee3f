/*
 * Extends JCommonService with no added members; all behaviour is inherited.
 */
package com.valritra.mr_app.jpushpart;

import cn.jpush.android.service.JCommonService;

public class JPushAdaptService extends JCommonService {
    //极光推送后台呼起继承
}
