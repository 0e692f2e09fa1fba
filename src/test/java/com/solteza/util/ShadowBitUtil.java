package com.solteza.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.function.Supplier;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * MainActivity builds BitUtil's three wallet receivers in its field initialisers, whatever the
 * wallet. While BitUtil can't build them yet (issue 7), receivers that do nothing stand in; once
 * it can, the real ones are returned.
 */
@Implements(BitUtil.class)
public class ShadowBitUtil {

    @Implementation
    protected static BroadcastReceiver getReceiverDisplay(Context context, Runnable display) {
        return real(() -> reflector(Real.class).getReceiverDisplay(context, display));
    }

    @Implementation
    protected static BroadcastReceiver getReceiver(Context context) {
        return real(() -> reflector(Real.class).getReceiver(context));
    }

    @Implementation
    protected static BroadcastReceiver getTorStatusReceiver(Context context) {
        return real(() -> reflector(Real.class).getTorStatusReceiver(context));
    }

    private static BroadcastReceiver real(Supplier<BroadcastReceiver> call) {
        try {
            return call.get();
        } catch (UnsupportedOperationException e) {
            return new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
        }
    }

    @ForType(BitUtil.class)
    interface Real {
        @Static
        @Direct
        BroadcastReceiver getReceiverDisplay(Context context, Runnable display);

        @Static
        @Direct
        BroadcastReceiver getReceiver(Context context);

        @Static
        @Direct
        BroadcastReceiver getTorStatusReceiver(Context context);
    }
}
