// Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: the service the
// app extends and declares so that the push service can bind to the app's process.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
