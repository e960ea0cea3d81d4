/*
 * Wraps one TwoButtonDialogView. It turns string resource ids into text and returns itself from
 * each setter, so a panel can be set up in one chain.
 */
package ru.mibevia.reviews.beg.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;

import ru.mibevia.reviews.beg.view.TwoButtonDialogView;

public class BegRateAppViewWidget {

  private final TwoButtonDialogView dialogView;
  private final Resources resources;

  public BegRateAppViewWidget(TwoButtonDialogView dialogView, Resources resources) {
    this.dialogView = dialogView;
    this.resources = resources;
  }

  public void startAnimation(Animation animation) {
    dialogView.startAnimation(animation);
  }

  public void setVisible(boolean isVisible) {
    // INVISIBLE keeps the view's layout space, unlike GONE, so hiding a panel does not resize its
    // parent.
    dialogView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
  }

  public BegRateAppViewWidget setHeader(int resId) {
    dialogView.setHeader(resolveText(resId));
    return this;
  }

  public BegRateAppViewWidget setPositiveText(int resId) {
    dialogView.setPositiveText(resolveText(resId));
    return this;
  }

  public BegRateAppViewWidget setNegativeText(int resId) {
    dialogView.setNegativeText(resolveText(resId));
    return this;
  }

  public BegRateAppViewWidget setPositiveListener(View.OnClickListener listener) {
    dialogView.setPositiveListener(listener);
    return this;
  }

  public BegRateAppViewWidget setNegativeListener(View.OnClickListener listener) {
    dialogView.setNegativeListener(listener);
    return this;
  }

  /**
   * An unknown id throws Resources.NotFoundException.
   */
  private String resolveText(int resId) {
    return resources.getString(resId);
  }
}
