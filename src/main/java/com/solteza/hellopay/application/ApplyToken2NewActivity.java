package com.solteza.hellopay.application;

import android.app.Activity;

public class ApplyToken2NewActivity extends Activity {
    // see issue 10
}
