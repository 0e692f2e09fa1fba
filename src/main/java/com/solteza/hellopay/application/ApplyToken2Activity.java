package com.solteza.hellopay.application;

import android.app.Activity;

public class ApplyToken2Activity extends Activity {
    // see issue 10
}
