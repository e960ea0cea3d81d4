/*
 * Fetches, updates and stores review drafts and their photos. Each server call goes through
 * HttpBox and is parsed by a Gson parser wrapped with a response validator. Fetched and updated
 * drafts are normalized and then written to the local draft source. Photos are merged through the
 * shared ReviewMediaCache, and failures are mapped to BgTaskException codes that callers tell
 * apart. fetchDraft and updateDraft are synchronized on the instance, and isSaving exposes whether
 * an update is in progress.
 */
package ru.mibevia.reviews.review.compose.core.data;

import android.net.Uri;
import android.text.TextUtils;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpCancelException;
import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ArchyDromParser;
import ru.mibevia.reviews.core.network.DromReviewsResponseValidator;
import ru.mibevia.reviews.core.network.GsonDromParser;
import ru.mibevia.reviews.core.network.Parser;
import ru.mibevia.reviews.review.compose.core.data.api.GetReviewDraftMethod;
import ru.mibevia.reviews.review.compose.core.data.api.UpdateReviewDraftMethod;
import ru.mibevia.reviews.review.compose.core.data.local.ReviewDraftSource;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;
import ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache;
import ru.mibevia.reviews.review.compose.text.data.api.RemoveReviewImageMethod;
import ru.mibevia.reviews.review.compose.text.data.api.UploadReviewImageMethod;
import ru.mibevia.reviews.review.compose.text.model.MediaErrorResponse;
import ru.mibevia.reviews.review_addition.model.Media;

@Singleton
public class ComposeReviewRepository {

    /**
     * Id given to photos that exist only on local disk and have no server id.
     */
    private static final Integer noMediaId = null;

    private final Parser<HttpResponse, ComposeReviewDraft> draftParser;
    private final Parser<HttpResponse, Void> voidParser;
    private final Parser<HttpResponse, Media> mediaParser;
    private final ReviewDraftSource draftSource;
    private final HttpBox httpBox;
    private final ReviewMediaCache mediaCache;
    private boolean saving = false;

    public ComposeReviewRepository(HttpBox httpBox, Gson gson, ReviewDraftSource draftSource) {
        this.httpBox = httpBox;
        this.draftSource = draftSource;

        // The media cache comes from the app's dependency lookup, not from the constructor, so it
        // can be shared beyond this repository.
        mediaCache = App.getDependency(ReviewMediaCache.class);

        draftParser = new ArchyDromParser<>(
                new GsonDromParser<>(gson, ComposeReviewDraft.class),
                new DromReviewsResponseValidator<>()
        );
        mediaParser = new ArchyDromParser<>(
                new GsonDromParser<>(gson, Media.class),
                new DromReviewsResponseValidator<>()
        );
        voidParser = new ArchyDromParser<>(
                new GsonDromParser<>(gson, Void.class),
                new DromReviewsResponseValidator<>()
        );
    }

    public synchronized ComposeReviewDraft fetchDraft(ComposeReviewDraft oldDraft) throws Exception {
        try {
            GetReviewDraftMethod call = new GetReviewDraftMethod();
            ComposeReviewDraft draft = draftParser.parse(httpBox.execute(call));

            normalizeDraft(draft);

            // A different draft id means the cached photos belong to another draft, so the cache
            // starts empty.
            if (oldDraft.id != draft.id) {
                // cached media belongs to another draft
                mediaCache.clear();
            }

            // Merge order matters: old local photos are added, then the server's photos, and the
            // cache is then pruned against the server list. The merged cache list becomes the
            // draft's photos.
            mediaCache.addAllMedia(oldDraft.photos);
            mediaCache.addAllMedia(draft.photos);
            mediaCache.removeMissingMedia(draft.photos);
            draft.photos = mediaCache.getMediaList();

            draftSource.saveDraft(draft);
            return draft;
        } catch (HttpException e) {
            // Only HTTP failures become code 101. Any other exception leaves this method
            // unchanged.
            throw new BgTaskException(101);
        }
    }

    /**
     * An HTTP failure on an unpublished draft is swallowed and null is returned. For a published
     * draft it becomes code 4. The saving flag is reset in every case.
     */
    public synchronized ComposeReviewDraft updateDraft(ComposeReviewDraft draft) throws Exception {
        saving = true;
        ComposeReviewDraft newDraft = null;

        try {
            UpdateReviewDraftMethod call = new UpdateReviewDraftMethod(
                    draft.id,
                    draft.firm == null ? null : draft.firm.id,
                    draft.model == null ? null : draft.model.id,
                    draft.year,
                    draft.wheel,
                    draft.text,
                    draft.published
            );
            newDraft = draftParser.parse(httpBox.execute(call));

            normalizeDraft(newDraft);

            draftSource.saveDraft(newDraft);
        } catch (HttpException e) {
            if (draft.published) {
                throw new BgTaskException(4);
            }
        } finally {
            saving = false;
        }

        return newDraft;
    }

    public Media uploadImage(long draftId, String imagePath) throws Exception {
        try {
            UploadReviewImageMethod call = new UploadReviewImageMethod(draftId, Uri.parse(imagePath));
            Media uploadedMedia = mediaParser.parse(httpBox.execute(call));
            // A successful upload is tagged with its local path and status 2, the same status
            // normalizeDraft gives to server photos.
            uploadedMedia.localUri = imagePath;
            uploadedMedia.uploadStatus = 2;

            cacheMedia(uploadedMedia);
            draftSource.saveDraftPhotos(mediaCache.getMediaList());
            return uploadedMedia;
        } catch (Exception e) {
            Media loadFromLocalDisk = new Media(noMediaId, null, imagePath, 1);
            MediaErrorResponse errorInfo = new MediaErrorResponse(loadFromLocalDisk, e.getMessage());

            // A cancelled upload is reported as code 3 without caching the local copy. Any other
            // failure caches the local-only Media with status 1, then raises code 4 for HTTP
            // errors or 1 otherwise.
            if (e instanceof HttpCancelException) {
                throw new BgTaskException(3, errorInfo);
            }

            cacheMedia(loadFromLocalDisk);

            if (e instanceof HttpException) {
                throw new BgTaskException(4, errorInfo);
            } else {
                throw new BgTaskException(1, errorInfo);
            }
        }
    }

    public Media removeImage(long draftId, Media media) throws Exception {
        try {
            RemoveReviewImageMethod call = new RemoveReviewImageMethod(draftId, media.id);
            voidParser.parse(httpBox.execute(call));
        } catch (Exception e) {
            MediaErrorResponse errorInfo = new MediaErrorResponse(media, e.getMessage());

            // Only HTTP failures are rethrown, as code 4. Any other exception is swallowed, and
            // the media is returned as if it had been removed.
            if (e instanceof HttpException) {
                throw new BgTaskException(4, errorInfo);
            }
        }
        return media;
    }

    public ComposeReviewDraft getLocalDraft() {
        return draftSource.loadDraft();
    }

    public void saveLocalDraft(ComposeReviewDraft reviewDraft) {
        draftSource.saveDraft(reviewDraft);
    }

    public boolean isSaving() {
        return saving;
    }

    public void clearLocalDraft() {
        draftSource.clearDraft();
    }

    private void normalizeDraft(ComposeReviewDraft draft) {
        // Empty or null text becomes "" and a missing photo list becomes an empty list, so later
        // code can use both without null checks.
        if (TextUtils.isEmpty(draft.text)) {
            draft.text = "";
        }

        if (draft.photos == null) {
            draft.photos = new ArrayList<>();
        }

        // photos coming from the server are marked as uploaded
        for (Media photo : draft.photos) {
            photo.uploadStatus = 2;
        }
    }

    /**
     * Adds the media to the cache, then calls removeRemoteMedia with that same media.
     */
    private void cacheMedia(Media loadFromLocalDisk) {
        mediaCache.addMedia(loadFromLocalDisk);
        mediaCache.removeRemoteMedia(loadFromLocalDisk);
    }
}
