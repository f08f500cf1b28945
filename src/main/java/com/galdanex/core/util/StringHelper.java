/*
 * Small string utilities for shortening, splitting, and adding or removing double quotes.
 */
package com.galdanex.core.util;

import android.text.TextUtils;

public class StringHelper {
    static public String ellipsis(String strText, int ellipsisPosition) {
        String cutText = strText;

        // With "abcdef" and 3 the result is "abc...". Text no longer than the position, or a
        // position of zero or less, is returned unchanged.
        if (strText.length() > 0 && ellipsisPosition > 0 && strText.length() > ellipsisPosition) {
            String prefix = strText.substring(0, ellipsisPosition);

            cutText = prefix + "...";
        }

        return cutText;
    }


    static public String[] explode(String strText, String delimeter) {

        // String.split treats the delimiter as a regular expression, so a "." or "|" must be
        // escaped to split on that literal character.
        String strTokens[] = strText.split(delimeter);

        return strTokens;
    }

    public static String convertToQuotedString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        int lastIndex = string.length() - 1;

        // A single double-quote character has lastIndex 0 and fails this check, so it gets wrapped
        // to three quote characters.
        if (lastIndex > 0 && string.charAt(0) == '\"' && string.charAt(lastIndex) == '\"') {
            return string;
        }

        return '\"' + string + '\"';
    }

    public static String removeToQuotedString(String string) {
        // Removes every double quote, including any inside the text, not just the outer pair.
        return string.replace("\"","");
    }
}
