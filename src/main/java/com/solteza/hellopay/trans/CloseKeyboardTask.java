/*
 * Runs a keyboard close for the given TransActivity when posted, so the close can be scheduled
 * through a Handler.
 */
package com.solteza.hellopay.trans;

import com.solteza.util.KeyboardUtil;

class CloseKeyboardTask implements Runnable {
    final TransActivity transActivity;

    CloseKeyboardTask(TransActivity transActivity) {
        this.transActivity = transActivity;
    }

    @Override
    public void run() {
        KeyboardUtil.closeKeyboard(this.transActivity);
    }
}
