/*
 * Converts Uris to and from strings so they can travel in a Bundle or in Intent extras. A single
 * Uri is stored as a String under its key and a collection as an ArrayList of strings. Readers
 * return null when the key holds nothing, and the Intent writers copy the existing extras, add to
 * that copy and write it back.
 */
package com.norlavia.android.commons.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UriUtils {

    @NonNull
    public static String uriToString(@NonNull Uri uri) {
        return uri.toString();
    }

    @NonNull
    public static Uri parseUri(@NonNull String uri) {
        return Uri.parse(uri);
    }

    @Nullable
    public static Uri parseNullableUri(@Nullable String uri) {
        // Null passes through as null instead of being parsed.
        return (uri == null) ? null : Uri.parse(uri);
    }

    @NonNull
    public static ArrayList<String> toStrings(@NonNull Iterable<Uri> uris) {
        ArrayList<String> list = new ArrayList<>();
        for (Uri uri : uris) {
            list.add(uriToString(uri));
        }
        return list;
    }

    @NonNull
    public static List<Uri> parseUris(@NonNull Iterable<String> uris) {
        List<Uri> list = new ArrayList<>();
        for (String uri : uris) {
            list.add(parseUri(uri));
        }
        return list;
    }

    @NonNull
    public static Set<Uri> parseUriSet(@NonNull Iterable<String> uris) {
        // A LinkedHashSet drops repeats but keeps first-seen order: "a", "b", "a" gives a set of a
        // then b.
        Set<Uri> set = new LinkedHashSet<>();
        for (String uri : uris) {
            set.add(parseUri(uri));
        }
        return set;
    }

    //
    // Bundle
    //

    public static void putUri(@NonNull Bundle bundle, @NonNull String key, @NonNull Uri value) {
        bundle.putString(key, uriToString(value));
    }

    @Nullable
    public static Uri getUri(@NonNull Bundle bundle, @NonNull String key) {
        // An absent key or a stored null both give null.
        String value = bundle.getString(key, null);
        return parseNullableUri(value);
    }

    public static void putUris(@NonNull Bundle bundle, @NonNull String key, @Nullable Iterable<Uri> values) {
        // A null collection leaves the bundle untouched, keeping any earlier value for the key; an
        // empty one stores an empty list.
        if (values != null) {
            ArrayList<String> strings = toStrings(values);
            bundle.putStringArrayList(key, strings);
        }
    }

    @Nullable
    public static Set<Uri> getUriSet(@NonNull Bundle bundle, @NonNull String key) {
        ArrayList<String> strings = bundle.getStringArrayList(key);
        return (strings == null) ? null : parseUriSet(strings);
    }

    //
    // Intent
    //

    public static void putUri(@NonNull Intent intent, @NonNull String key, @NonNull Uri value) {
        // getExtras hands back a copy, so the change reaches the intent only through putExtras
        // below, which merges the bundle into the intent and replaces any value under the same
        // key.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        putUri(bundle, key, value);
        intent.putExtras(bundle);
    }

    @Nullable
    public static Uri getUri(@NonNull Intent intent, @NonNull String key) {
        // Reads the String that putUri stored, so both methods must use the same key.
        String value = intent.getStringExtra(key);
        return parseNullableUri(value);
    }

    public static void putUris(@NonNull Intent intent, @NonNull String key, @Nullable Iterable<Uri> values) {
        if (values != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            putUris(bundle, key, values);
            intent.putExtras(bundle);
        }
    }

    @Nullable
    public static List<Uri> getUris(@NonNull Intent intent, @NonNull String key) {
        // Unlike getUriSet, this keeps order and duplicates as stored.
        ArrayList<String> strings = intent.getStringArrayListExtra(key);
        return (strings == null) ? null : parseUris(strings);
    }

    @Nullable
    public static Set<Uri> getUriSet(@NonNull Intent intent, @NonNull String key) {
        ArrayList<String> strings = intent.getStringArrayListExtra(key);
        return (strings == null) ? null : parseUriSet(strings);
    }

}
