/*
 * Two static text helpers; formatText splits on single spaces and runs capitalize on each word.
 */
package com.zaldavo.nilrisepharma.util;

import android.text.TextUtils;

/**
 * Text helpers for names shown in lists and chips.
 */
public class ActivityHelper {
    /**
     * Upper-cases the first letter: "cardio" becomes "Cardio".
     */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Only the first character changes and the rest keeps its case, so "pARA" becomes "PARA";
        // toUpperCase uses the default locale.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Trims the text and capitalizes each word: " para tab" becomes "Para Tab".
     */
    public static String formatText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        // Runs of spaces give empty words, which capitalize returns as they are: "a  b" yields
        // "A", "" and "B", and so "A  B".
        for (String word : text.trim().split(" ")) {
            builder.append(capitalize(word)).append(' ');
        }
        return builder.toString().trim();
    }
}
