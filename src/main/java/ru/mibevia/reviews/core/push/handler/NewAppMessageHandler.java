/*
 * Advertises another app through a notification whose tap and buttons open either a store page or
 * a direct APK link. onMessage puts the package id and the optional download URL in one bundle,
 * which is shared by the content intent and every action. onContentClick reuses onActionClick with
 * the open action. onActionClick picks the link, starts a VIEW intent and cancels the
 * notification.
 */
package ru.mibevia.reviews.core.push.handler;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.AndroidUtils;

import java.util.Map;

import ru.mibevia.reviews.settings.manager.SettingsManager;

/**
 * Offers another app. Nothing is shown without package_id or when AndroidUtils.isAppInstalled returns true for
 * it.
 */
public class NewAppMessageHandler extends BaseMessageHandler {

    private static final String EXTRA_PACKAGE_ID = "extra_package_id";
    private static final String EXTRA_APK_DOWNLOAD_URL = "extra_apk_download_url";

    private final SettingsManager settings;

    public NewAppMessageHandler(Resources resources,
                                SettingsManager settings) {
        super(resources);
        this.settings = settings;
    }

    @Override
    public void onMessage(Context context, Map<String, String> data) {
        // A disabled setting drops the message before the push data is even read.
        if (!settings.getNewAppsEnabled()) {
            return;
        }

        String packageId = data.get("package_id");
        String apkDownloadUrl = data.get("apk_download_url");
        String message = data.get("message");

        if (TextUtils.isEmpty(packageId)) {
            // ничего не делаем если обязательная инфа отсутствует
            return;
        }

        if (AndroidUtils.isAppInstalled(packageId)) {
            // ничего не делаем если приложение уже установлено
            return;
        }

        // The same bundle feeds the tap and both buttons; only the action id passed to
        // onActionClick tells them apart.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PACKAGE_ID, packageId);
        bundle.putString(EXTRA_APK_DOWNLOAD_URL, apkDownloadUrl);

        // Every app offer is built with the same builder id, 0.
        NotificationBuilder builder = createNotificationBuilder(context, 0L)
                .setTitle(R.string.notification_new_apps_title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_dromreview, R.color.red)
                .setContentIntent(bundle)
                .addAction("open",
                        R.string.notification_new_apps_action_open,
                        R.drawable.ic_open_in_new,
                        bundle);

        // The download button is added only when the push carries a non-empty download URL.
        if (!TextUtils.isEmpty(apkDownloadUrl)) {
            builder.addAction("download",
                    R.string.notification_new_apps_action_download,
                    R.drawable.ic_download,
                    bundle);
        }

        builder.show();

        trackNotificationEvent(R.string.analytics_event_shown_new_apps);
    }

    @Override
    public void onContentClick(Context context, long id, @Nullable Bundle extras, long timeCreated) {
        // A tap behaves like the open button and then also records the opened event; pressing a
        // button records none.
        onActionClick(context, id, "open", extras, timeCreated);
        trackNotificationOpened(R.string.analytics_event_shown_new_apps, timeCreated);
    }

    @Override
    public void onActionClick(Context context, long id, String actionId, @Nullable Bundle extras, long timeCreated) {
        // Without extras no link can be built, so nothing opens and the notification stays.
        if (extras == null) {
            ExceptionHook.report(new IllegalArgumentException("Extras is null!"));
            return;
        }

        String packageId = extras.getString(EXTRA_PACKAGE_ID);
        String apkDownloadUrl = extras.getString(EXTRA_APK_DOWNLOAD_URL);

        String link;

        boolean isDownload = "download".equals(actionId);
        if (!isDownload && AndroidUtils.isMarket()) {
            // ссылка на приложение в маркете
            link = "market://details?id=" + packageId;
        } else if (!isDownload && TextUtils.isEmpty(apkDownloadUrl)) {
            // ссылка на страницу приложения в Google Play
            link = "https://play.google.com/store/apps/details?id=" + packageId;
        } else {
            // подгрузить сам аписник
            link = apkDownloadUrl;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AndroidUtils.startActivity(context, intent);

        // The notification is removed after any handled action, including a content tap.
        cancelNotification(context, Long.valueOf(id));
    }

    @Override
    public String getType() {
        return TYPE;
    }

    private static final String TYPE = "app_update";
}
