/*
 * Two helpers: one creates an object of a subclass's generic type argument by reflection, the
 * other checks a 12-word mnemonic against bitcoinj's word list.
 */
package com.solteza.util;

import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bitcoinj.crypto.MnemonicCode;

public class TUtil {
    /**
     * For a class P extends Base<Model>, getT(p, 0) returns a new Model built with its no-arg
     * constructor; it returns null when the direct superclass has no type arguments or
     * construction fails.
     */
    public static <T> T getT(Object o, int i) {
        if (o.getClass().getGenericSuperclass() instanceof ParameterizedType
                && ((ParameterizedType) (o.getClass()
                .getGenericSuperclass())).getActualTypeArguments().length > 0) {
            try {
                return ((Class<T>) ((ParameterizedType) (o.getClass()
                        .getGenericSuperclass())).getActualTypeArguments()[i])
                        .newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean validateMnemonic2(final String mnemonicString) {
        // The limit of 12 keeps any extra words joined into the twelfth piece, which then fails
        // the word list lookup.
        final String[] words = mnemonicString.split(" ", 12);
        final List<String> wordList = MnemonicCode.INSTANCE.getWordList();
        for (String word : words) {
            if (!wordList.contains(word)) {
                return false;
            }
        }

        // Fewer than 12 words, or any repeated word, leaves fewer than 12 distinct entries, so the
        // check fails.
        final HashSet<String> uniqueWords = new HashSet<>(Arrays.asList(words));
        if (uniqueWords.size() != 12) {
            return false;
        }

        return true;
    }
}
