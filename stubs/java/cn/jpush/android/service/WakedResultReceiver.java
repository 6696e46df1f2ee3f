// Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: the receiver the
// app extends and declares to hear that the push service woke the app; the type is in extra "type".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra("type", 0));
    }

    public void onWake(Context context, int wakeType) {
    }
}
