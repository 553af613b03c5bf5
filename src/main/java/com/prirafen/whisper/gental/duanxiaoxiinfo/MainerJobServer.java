/*
 * A Service that refuses binding: onBind returns null, so binding clients get no binder and it
 * runs only as a started service.
 */
package com.prirafen.whisper.gental.duanxiaoxiinfo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the Application starts at launch. It is a started service, not bound.
 */
public class MainerJobServer extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
