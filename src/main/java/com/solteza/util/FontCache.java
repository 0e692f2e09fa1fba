/*
 * Loads a typeface from the fonts folder of the assets the first time a name is asked for. After
 * that it returns the same instance from a static map shared by every caller.
 */
package com.solteza.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from assets/fonts/, loaded once per name.
 */
public class FontCache {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface getTypeface(String name, Context context) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            cache.put(name, typeface);
        }
        return typeface;
    }
}
