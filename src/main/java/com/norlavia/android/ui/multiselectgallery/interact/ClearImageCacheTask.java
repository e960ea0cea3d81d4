/*
 * Background task that deletes the cached photo copies by calling
 * ImageCacheManager.clearTempFiles; it has no result, so call returns null.
 */
package com.norlavia.android.ui.multiselectgallery.interact;

import com.norlavia.android.bg.BgTask;
import com.norlavia.android.ui.multiselectgallery.repo.ImageCacheManager;

public class ClearImageCacheTask implements BgTask<Void> {

  private final ImageCacheManager manager;

  public ClearImageCacheTask(final ImageCacheManager manager) {
    this.manager = manager;
  }

  @Override
  public Void call() throws Exception {
    manager.clearTempFiles();
    return null;
  }

}
