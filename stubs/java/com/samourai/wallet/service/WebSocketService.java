// Stand-in for the samourai wallet's WebSocketService: keeps the bitcoin wallet in sync with the server.
package com.samourai.wallet.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WebSocketService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
