/*
 * Builds the multi-select gallery's options menu and installs it on the host inside the
 * constructor; the object keeps no state of its own. A non-null camera URI selects the menu
 * resource that has the take-picture item and registers a listener for it. The other-place
 * listener is registered in both cases. Both listeners forward to MultiselectRouter and return
 * true.
 */
package com.norlavia.android.ui.multiselectgallery.menu;

import android.net.Uri;
import android.view.MenuItem;

import com.norlavia.android.archy.menu.OptionsMenuHost;
import com.norlavia.android.archy.menu.OptionsMenuWidget;
import com.norlavia.android.ui.multiselectgallery.MultiselectRouter;
import com.norlavia.android.ui.multiselectgallery.R;

public class MultiselectMenuInitializer {

  public MultiselectMenuInitializer(final OptionsMenuHost host,
                                    final MultiselectRouter router,
                                    final Uri cameraUri) {
    // A null cameraUri means no camera entry at all. The plain menu is chosen and no take_picture
    // listener is added, so the resource and the listeners always agree.
    final boolean isCameraEnabled = cameraUri != null;
    final int menuResId;
    if (isCameraEnabled) {
      menuResId = R.menu.menu_multiselect_with_camera;
    } else {
      menuResId = R.menu.menu_multiselect;
    }

    final OptionsMenuWidget widget = new OptionsMenuWidget(menuResId);
    widget.addListener(R.id.other_place, (item) -> onOtherPlaceSelected(router, item));
    if (isCameraEnabled) {
      widget.addListener(R.id.take_picture, (item) -> onTakePictureSelected(router, cameraUri, item));
    }
    host.setWidget(widget);
  }

  private static boolean onOtherPlaceSelected(final MultiselectRouter router, final MenuItem item) {
    router.startGallery();
    return true;
  }

  private static boolean onTakePictureSelected(final MultiselectRouter router,
                                               final Uri cameraUri,
                                               final MenuItem item) {
    router.startCamera(cameraUri);
    return true;
  }

}
