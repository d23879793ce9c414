package com.zensatec.runtime.util;

/**
 * StringUtility holds static string helpers.
 */
public class StringUtility
{
    /** True for an optionally signed string of decimal digits. */
    public static boolean isInteger(String string)
    {
        if (string == null) {
            return false;
        }
        int start = (string.startsWith("-") || string.startsWith("+")) ? 1 : 0;
        if (string.length() == start) {
            return false;
        }
        for (int ii = start; ii < string.length(); ii++) {
            if (!Character.isDigit(string.charAt(ii))) {
                return false;
            }
        }
        return true;
    }

    /** Pads the string on the right with the character to the given size. */
    public static String pad(String string, char pad, int size)
    {
        StringBuffer buffer = new StringBuffer(string);
        while (buffer.length() < size) {
            buffer.append(pad);
        }
        return buffer.toString();
    }

    /** Returns the first size characters of the string. */
    public static String truncate(String string, int size)
    {
        return string.length() > size ? string.substring(0, size) : string;
    }

    /** True if the string equals an element of the list. */
    public static boolean isListed(String[] list, String string)
    {
        for (int ii = 0; ii < list.length; ii++) {
            if (list[ii].equals(string)) {
                return true;
            }
        }
        return false;
    }

    /** Removes one pair of surrounding double or single quotes. */
    public static String removeQuotes(String string)
    {
        if (string != null && string.length() >= 2) {
            char first = string.charAt(0);
            if ((first == '"' || first == '\'') && string.charAt(string.length() - 1) == first) {
                return string.substring(1, string.length() - 1);
            }
        }
        return string;
    }
}
