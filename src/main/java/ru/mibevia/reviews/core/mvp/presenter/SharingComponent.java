/*
 * Opens the system share sheet for a titled link and adds an invitation to install the app, with
 * store links. share builds a plain-text body and an HTML body with the same content and attaches
 * both, with the title as subject. When no app can handle the intent, it shows a toast instead.
 */
package ru.mibevia.reviews.core.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import ru.mibevia.reviews.R;

public class SharingComponent
{
    public static void share(final Context context, final String title, final String url)
    {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

        // The plain-text body puts the title and url on separate lines, then the app name and both
        // store links.
        final String text = title
                + "\n" + url
                + "\n\nСкачай приложение " + context.getString(R.string.app_name)
                + "\nGoogle Play - https://play.google.com/store/apps/details?id=PLAY_APP_ID"
                + "\niTunes Store - https://itunes.apple.com/app/idITUNES_APP_ID";

        final String html = "<a href=\"" + url + "\" >" + title + "</a>"
                + "\n" + "Скачай приложение " + context.getString(R.string.app_name) + " - клуб владельцев"
                + "\n" + "<a href=\"https://play.google.com/store/apps/details?id=PLAY_APP_ID\" >Google Play</a>"
                + "\n" + "<a href=\"https://itunes.apple.com/app/idITUNES_APP_ID\" >iTunes Store</a>";

        // EXTRA_HTML_TEXT exists only from API 16, so older devices receive just the plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, html);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");

        // resolveActivity is checked first so that startActivity is never called when no app can
        // receive the intent.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, "Поделиться с помощью приложения:"));
        }
        else {
            Toast.makeText(context, "Приложение не найдено!", Toast.LENGTH_LONG).show();
        }
    }
}
