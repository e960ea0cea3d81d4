/*
 * Loads change logs from a raw resource: the whole resource is read into a string, then Gson
 * parses it into a list of ChangeLog. Read or parse failures are logged or reported, and the
 * method returns an empty or partial list rather than throwing.
 */
package com.norlavia.android.ui.changelog.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RawRes;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.ui.changelog.model.ChangeLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads file located in res/raw and parses it using GSON
 */
public class RawLogsRepository implements LogsRepository {

    private static final String logTag = RawLogsRepository.class.getSimpleName();

    private final Context context;
    private int rawResId;

    public RawLogsRepository(Context context, @RawRes int rawResId) {
        this.context = context;
        this.rawResId = rawResId;
    }

    @Override
    public List<ChangeLog> getLogs() {
        List<ChangeLog> changeLogs = new ArrayList<>();
        // The resource is opened on every getLogs call, so it is re-read and re-parsed each time.
        final String json = readStream(context.getResources().openRawResource(rawResId));

        // An empty read skips parsing and returns the empty list; a parse error is reported
        // through ExceptionHook and also leaves the list empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                changeLogs.addAll(new Gson().<ArrayList<ChangeLog>>fromJson(json,
                        new TypeToken<ArrayList<ChangeLog>>() {}.getType()));
            } catch (Exception e) {
                ExceptionHook.report(e);
            }
        }
        return changeLogs;
    }

    /**
     * Copies the stream in 1024-byte chunks; on an I/O error it logs the message and keeps
     * whatever was read so far.
     */
    private String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        int read;
        try {
            while ((read = is.read(buffer)) != -1) {
                bo.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
        } finally {
            try {
                bo.close();
                is.close();
            } catch (IOException e) {
                Log.e(logTag, e.getMessage());
            }
        }

        // Decodes the collected bytes with the platform default charset.
        return bo.toString();
    }

}
