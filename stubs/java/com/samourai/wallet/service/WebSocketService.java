// Stand-in for the samourai wallet's WebSocketService: keeps the bitcoin wallet in sync with the server.
package com.samourai.wallet.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.solteza.util.BitUtil;

/**
 * No socket: while it runs it asks the server for the wallet's balance and history every
 * {@link #INTERVAL_MS}, and BitUtil.refreshTx broadcasts the result (BalanceFragment.DISPLAY).
 */
public class WebSocketService extends Service {

    static final long INTERVAL_MS = 30 * 1000L;
    private static final String CHANNEL = "btc_sync";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            BitUtil.refreshTx(WebSocketService.this, true, false, false);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService from Android O on, so it must show itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "BTC", NotificationManager.IMPORTANCE_MIN));
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle("BTC").build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(refresh);
        handler.post(refresh);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refresh);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
