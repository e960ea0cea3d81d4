/*
 * Performs the network calls for review additions: uploading an image, fetching a draft and saving
 * a draft. Each call runs a method object through HttpBox and parses the response with a Gson
 * parser wrapped with a response validator. Failures are rethrown as BgTaskException with a
 * numeric code. Every image upload attempt, whether it succeeds or fails, is recorded in the
 * shared MediaCache together with the local path and a status number.
 */
package ru.mibevia.reviews.review_addition.api;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ArchyDromParser;
import ru.mibevia.reviews.core.network.DromResponseValidator;
import ru.mibevia.reviews.core.network.GsonDromParser;
import ru.mibevia.reviews.core.network.Parser;
import ru.mibevia.reviews.review_addition.api.method.GetAdditionDraftMethod;
import ru.mibevia.reviews.review_addition.api.method.UpdateAdditionDraftMethod;
import ru.mibevia.reviews.review_addition.api.method.UploadImageMethod;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;
import ru.mibevia.reviews.review_addition.model.Media;
import ru.mibevia.reviews.review_addition.model.MediaCache;

@Singleton
public class ReviewAdditionRepository {

    private final MediaCache mediaCache;
    private final HttpBox httpBox;

    private final Parser<HttpResponse, Media> mediaParser;
    private final Parser<HttpResponse, AdditionDraft> draftParser;

    public ReviewAdditionRepository(@NonNull HttpBox httpBox, @NonNull Gson gson) {
        this.httpBox = httpBox;
        // Both parsers use the same validation pipeline and differ only in the class they produce.
        mediaParser = new ArchyDromParser<>(new GsonDromParser<>(gson, Media.class), new DromResponseValidator<>());
        draftParser = new ArchyDromParser<>(new GsonDromParser<>(gson, AdditionDraft.class), new DromResponseValidator<>());
        // MediaCache comes from the app container rather than the constructor, so the Toothpick
        // factory supplies only HttpBox and Gson.
        mediaCache = App.getDependency(MediaCache.class);
    }

    @NonNull
    public Media uploadImage(@NonNull String imagePath, long reviewId, long editDraftId) throws Exception {
        try {
            UploadImageMethod method = new UploadImageMethod(reviewId, editDraftId, Uri.parse(imagePath));
            HttpResponse httpResponse = httpBox.execute(method);

            Media parsed = mediaParser.parse(httpResponse);
            // The id and url come from the server response, the local path comes from the
            // argument, and the status value is 2 on this path.
            final Media media = new Media(parsed.id, parsed.url, imagePath, 2);

            mediaCache.addMedia(media);
            return media;
        }
        catch (Exception e) {
            Media media = new Media(0, null, imagePath, 1);
            mediaCache.addMedia(media);

            // The check order matters: an InterruptedIOException is looked for as the cause (code
            // 3), then an HttpException itself (101), and anything else gives 1. Each code carries
            // the failed media.
            if (e.getCause() instanceof InterruptedIOException) {
                throw new BgTaskException(3, media);
            }
            else if (e instanceof HttpException) {
                throw new BgTaskException(101, media);
            }
            else {
                throw new BgTaskException(1, media);
            }
        }
    }

    @NonNull
    public AdditionDraft getDraft(long draftId) throws Exception {
        final AdditionDraft draft;
        try {
            GetAdditionDraftMethod method = new GetAdditionDraftMethod(draftId);
            HttpResponse response = httpBox.execute(method);
            draft = draftParser.parse(response);

            // success
            return draft;
        }
        catch (HttpException e) {
            // Only HttpException is translated; parser or validator exceptions propagate
            // unchanged.
            throw new BgTaskException(101);
        }
    }

    @NonNull
    public AdditionDraft updateDraft(long revisionId, @NonNull AdditionDraft draft) throws Exception {
        final AdditionDraft draftResult;
        try {
            // The server receives only media ids, in list order; a media cached after a failed
            // upload would be sent with id 0.
            List<Integer> uploadedImages = new ArrayList<>();
            for (Media media : draft.mediaList) {
                uploadedImages.add(media.id);
            }
            UpdateAdditionDraftMethod method = new UpdateAdditionDraftMethod(revisionId, draft.id, draft.title, draft.text, uploadedImages, draft.isPublishing);
            HttpResponse response = httpBox.execute(method);
            draftResult = draftParser.parse(response);
        }
        catch (HttpException e) {
            // As in getDraft, only HttpException is mapped to code 101, and other failures pass
            // through unchanged.
            throw new BgTaskException(101);
        }

        // success
        return draftResult;
    }
}
