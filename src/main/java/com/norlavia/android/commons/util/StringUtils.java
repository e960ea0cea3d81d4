/*
 * Formats phone numbers by running the platform's PhoneNumberFormattingTextWatcher once over an
 * editable copy of the text, and upper-cases the first letter of strings.
 */
package com.norlavia.android.commons.util;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StringUtils {

    public static CharSequence formatPhoneWithPlus(@NonNull String phone) {
        // Only a number starting with 7 gets a plus sign added; any other input is formatted as
        // given.
        if (phone.startsWith("7")) {
            phone = "+" + phone;
        }
        return formatPhoneNumber(phone);
    }

    public static CharSequence formatPhoneNumber(CharSequence phone) {
        SpannableStringBuilder sb = new SpannableStringBuilder(phone);
        PhoneNumberFormattingTextWatcher phoneFormatter = new PhoneNumberFormattingTextWatcher();
        // The watcher rewrites the builder in place, so the same builder holds the formatted
        // result.
        phoneFormatter.afterTextChanged(sb);
        return sb;
    }

    public static String capitalize(@Nullable String str) {
        // Null and empty both give an empty string, never null.
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            // Only the first character changes, e.g. "abc" becomes "Abc"; the rest is kept as is.
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

}
