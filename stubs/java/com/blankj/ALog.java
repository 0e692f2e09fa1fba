// Stand-in for com.blankj ALog (alog 1.8.0): the app only imports it and calls none of its members.
package com.blankj;

public final class ALog {

    private ALog() {
    }
}
