/*
 * Background task that turns a set of picked image URIs into locally readable ones. Each URI goes
 * through ImageCacheManager.cacheUri, which either returns it unchanged or copies the image into
 * the cache and returns a file URI. The results come back in a PickingResult, with the caller's
 * imagesCopied flag passed through untouched.
 */
package com.norlavia.android.ui.multiselectgallery.interact;

import android.net.Uri;

import com.norlavia.android.bg.BgTask;
import com.norlavia.android.ui.multiselectgallery.repo.ImageCacheManager;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ExternalImageCacheTask implements BgTask<ExternalImageCacheTask.PickingResult> {

  private final Set<Uri> uris;
  private final ImageCacheManager imageCacheManager;
  private final boolean imagesCopied;

  public ExternalImageCacheTask(final Set<Uri> uris,
                                final ImageCacheManager imageCacheManager,
                                final boolean imagesCopied) {
    this.uris = uris;
    this.imageCacheManager = imageCacheManager;
    this.imagesCopied = imagesCopied;
  }

  @Override
  public PickingResult call() throws Exception {
    // LinkedHashSet keeps the results in the input set's iteration order, sized up front to the
    // input count.
    final Set<Uri> cachedUris = new LinkedHashSet<>(uris.size());
    for (final Uri uri : uris) {
      final Uri cachedUri = imageCacheManager.cacheUri(uri);
      cachedUris.add(cachedUri);
    }
    return new PickingResult(cachedUris, imagesCopied);
  }

  public static class PickingResult {
    public final Set<Uri> uris;
    public final boolean imagesCopied;

    public PickingResult(final Set<Uri> uris, final boolean imagesCopied) {
      this.uris = uris;
      this.imagesCopied = imagesCopied;
    }

    /**
     * Result with an empty mutable set and imagesCopied false.
     */
    public static PickingResult empty() {
      return new PickingResult(new HashSet<>(), false);
    }
  }
}
