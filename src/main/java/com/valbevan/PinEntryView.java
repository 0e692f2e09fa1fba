/*
 * Lays out eleven keys and a delete key in a three-column grid. The rows read 1 2 3, 4 5 6, 7 8 9,
 * then an empty cell, 0 and delete. Digit taps go to the entry listener with the digit and the
 * tapped view, and delete taps and long presses go to the clear listener. Both listeners are read
 * when a key is touched, so they can be set after construction.
 */
package com.valbevan;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.solteza.hellopay.R;

/**
 * A PIN keypad: the digits 1 to 9, 0 and a delete key. A tap on delete clears the last digit, a
 * long press clears them all. setEnabled switches the delete key only.
 */
public class PinEntryView extends GridLayout {

    public enum KeyClearTypes {
        CLEAR,
        CLEAR_ALL
    }

    public interface pinEntryListener {
        void onPinEntered(String digit, View view);
    }

    public interface pinClearListener {
        void onPinClear(KeyClearTypes type);
    }

    private pinEntryListener entryListener;
    private pinClearListener clearListener;
    private final TextView deleteKey;

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        // The empty string fills the bottom-left cell so 0 lands in the middle column; that cell
        // gets no click listener.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0"};
        for (String key : keys) {
            TextView view = addKey(key);
            if (!key.isEmpty()) {
                view.setOnClickListener(v -> {
                    if (entryListener != null) {
                        entryListener.onPinEntered(key, v);
                    }
                });
            }
        }
        deleteKey = addKey(context.getString(R.string.pin_delete));
        deleteKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        deleteKey.setOnClickListener(v -> clear(KeyClearTypes.CLEAR));
        // Returning true consumes the long press, so the plain click with CLEAR does not also
        // fire.
        deleteKey.setOnLongClickListener(v -> {
            clear(KeyClearTypes.CLEAR_ALL);
            return true;
        });
    }

    private TextView addKey(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setTextColor(getResources().getColor(android.R.color.white));
        // Width 0 with column weight 1 gives every key an equal share of the grid's width; the
        // height is 64 dp.
        LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
        params.width = 0;
        params.height = (int) (64 * getResources().getDisplayMetrics().density);
        addView(view, params);
        return view;
    }

    /**
     * Does nothing while no clear listener is set.
     */
    private void clear(KeyClearTypes type) {
        if (clearListener != null) {
            clearListener.onPinClear(type);
        }
    }

    public void setEntryListener(pinEntryListener listener) {
        entryListener = listener;
    }

    public void setClearListener(pinClearListener listener) {
        clearListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        deleteKey.setEnabled(enabled);
        deleteKey.setAlpha(enabled ? 1f : 0.4f);
    }
}
