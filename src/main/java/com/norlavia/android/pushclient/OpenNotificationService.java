/*
 * Receives the PendingIntents that NotificationBuilder attaches to a notification and its actions,
 * and turns them into calls on the MessageHandler registered for the push type. createIntent packs
 * type, id, origin, action id, bundle and the creation time into extras. onHandleIntent runs on
 * the IntentService worker thread: it checks the extras, reports any gap to the client's exception
 * listener, and posts the handler call to the main thread.
 */
package com.norlavia.android.pushclient;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NonNls;

import java.util.Map;

/**
 * Intent Service to perform click operation from notification
 */
public class OpenNotificationService extends IntentService {

    /**
     * Extra keys shared by createIntent and onHandleIntent; changing one side alone breaks
     * decoding.
     */
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_ACTION_FROM = "extra_action_from";
    private static final String EXTRA_ACTION_TYPE = "extra_action_type";
    private static final String EXTRA_BUNDLE = "extra_bundle";
    private static final String EXTRA_PUSH_TIME_CREATED = "extra_time_created";

    @NonNls
    public static Intent createIntent(@NonNull Context context,
                                      @NonNull String type,
                                      long id,
                                      @NonNull From from,
                                      @Nullable String actionType,
                                      @Nullable Bundle bundle) {
        // The origin is stored by enum name and read back with From.valueOf. The time stamp is
        // taken here, when the notification is built, not when it is tapped.
        return new Intent(context, OpenNotificationService.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_ACTION_FROM, from.name())
                .putExtra(EXTRA_ACTION_TYPE, actionType)
                .putExtra(EXTRA_BUNDLE, bundle)
                .putExtra(EXTRA_PUSH_TIME_CREATED, System.currentTimeMillis());
    }

    public OpenNotificationService() {
        // The class name serves as the name of the worker thread.
        super(OpenNotificationService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        final PushClient client = PushClient.getInstance();
        PushExceptionListener listener = client.getExceptionListener();

        if (intent == null) {
            listener.onException(new IllegalArgumentException("Intent is null!"));
            return;
        }

        // Id and creation time are required because their getLongExtra default of 0 could not be
        // told apart from a real value. The type is checked after reading, since a missing string
        // extra reads as null.
        if (!intent.hasExtra(EXTRA_ID)) {
            listener.onException(new IllegalArgumentException("Id is not set!"));
            return;
        }

        if (!intent.hasExtra(EXTRA_PUSH_TIME_CREATED)) {
            listener.onException(new IllegalArgumentException("PushTimeCreated is not set!"));
            return;
        }

        @NonNls final String type = intent.getStringExtra(EXTRA_TYPE);
        final long id = intent.getLongExtra(EXTRA_ID, 0);
        final From from = From.valueOf(intent.getStringExtra(EXTRA_ACTION_FROM));
        @NonNls final String actionType = intent.getStringExtra(EXTRA_ACTION_TYPE);
        final Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        final long pushTimeCreated = intent.getLongExtra(EXTRA_PUSH_TIME_CREATED, 0);

        if (TextUtils.isEmpty(type)) {
            listener.onException(new IllegalArgumentException("Type is empty!"));
            return;
        }

        // Handler callbacks run on the main thread, with this service as their Context.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, MessageHandler> handlers = client.getHandlers();

                if (handlers == null) {
                    client.getExceptionListener().onException(new IllegalStateException("handlers == null!"));
                    return;
                }

                // Looked up by the same type string that PushClient.Builder used as the map key
                // via getType().
                MessageHandler handler = handlers.get(type);

                if (handler == null) {
                    client.getExceptionListener().onException(new IllegalStateException("handler == null!"));
                    return;
                }

                // Each origin goes to its own callback, whose default in MessageHandler does
                // nothing.
                switch (from) {
                    case CONTENT: {
                        handler.onContentClick(OpenNotificationService.this, id, bundle, pushTimeCreated);
                        break;
                    }
                    case ACTION: {
                        handler.onActionClick(OpenNotificationService.this, id, actionType, bundle, pushTimeCreated);
                        break;
                    }
                    case DELETE: {
                        handler.onDelete(OpenNotificationService.this, id, bundle, pushTimeCreated);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Records which part of the notification produced the intent; it travels as its name string.
     */
    public enum From {
        CONTENT, DELETE, ACTION
    }
}
