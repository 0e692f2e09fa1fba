package com.qrcode;

import android.app.Activity;

public class ScanQRActivity extends Activity {
    // see issue 10
}
