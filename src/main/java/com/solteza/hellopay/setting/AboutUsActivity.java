package com.solteza.hellopay.setting;

import android.app.Activity;

public class AboutUsActivity extends Activity {
    // see issue 8
}
