package com.solteza.hellopay.setting;

import android.app.Activity;

public class ContactListActivity extends Activity {
    // see issue 8
}
