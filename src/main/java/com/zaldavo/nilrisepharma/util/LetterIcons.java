/*
 * Maps the upper-cased letter's hashCode onto a fixed palette of six colours and wraps it in a
 * TextDrawable, round or not.
 */
package com.zaldavo.nilrisepharma.util;

import android.content.Context;

import textdrawable.TextDrawable;

/**
 * Builds the letter icon of a list row, its colour picked from the letter so that equal letters
 * share a colour.
 */
public class LetterIcons {
    private static final int[] COLORS = {0xFF1A5276, 0xFF117A65, 0xFF884EA0, 0xFFB03A2E, 0xFF9A7D0A, 0xFF2E4053};

    public static TextDrawable create(Context context, String letter, boolean round) {
        String text = letter.toUpperCase();
        // Example: "a" becomes "A", whose hashCode is 65, and 65 % 6 = 5 picks the last colour.
        return new TextDrawable(text, COLORS[Math.abs(text.hashCode()) % COLORS.length], round);
    }
}
