/*
 * Hosts the three prompt panels in one custom dialog view and moves between them with horizontal
 * slide animations. The dialog itself comes from RetainedDialogWidget, which is given this class
 * as its DialogFactory, so create builds the window. show makes the first panel visible before
 * showing, so each opening displays it. Each transition starts an animation on a panel and then
 * sets its visibility, so the outgoing panel animates while becoming INVISIBLE.
 */
package ru.mibevia.reviews.beg.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.norlavia.android.archy.dialog.DialogFactory;
import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.state.EnclosedStateRegistry;

import ru.mibevia.reviews.R;

public class BegRateAppDialogWidget implements DialogFactory {

  private final BegRateAppViewWidget primaryWidget;
  private final BegRateAppViewWidget secondaryWidget;
  private final BegRateAppViewWidget tertiaryWidget;
  private final Context context;
  private final View dialogView;
  private final RetainedDialogWidget retainedDialog;
  private final Animation showAnimation;
  private final Animation hideAnimation;
  private final Animation reverseShowAnimation;
  private final Animation reverseHideAnimation;

  public BegRateAppDialogWidget(
      Context context,
      EnclosedStateRegistry stateRegistry,
      DialogRegistry dialogRegistry,
      View dialogView,
      BegRateAppViewWidget primaryWidget,
      BegRateAppViewWidget secondaryWidget,
      BegRateAppViewWidget tertiaryWidget) {
    this.context = context;
    this.primaryWidget = primaryWidget;
    this.secondaryWidget = secondaryWidget;
    this.tertiaryWidget = tertiaryWidget;
    this.dialogView = dialogView;
    retainedDialog = new RetainedDialogWidget(stateRegistry, dialogRegistry, this);
    // The four animations are loaded once and shared by every transition.
    showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_horizontal_show);
    hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_horizontal_hide);
    reverseShowAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_horizontal_show_rev);
    reverseHideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_horizontal_hide_rev);
  }

  public void show() {
    primaryWidget.setVisible(true);
    retainedDialog.show();
  }

  public void hide() {
    retainedDialog.hide();
  }

  public void showSecondDialog() {
    // The first panel leaves with the reversed hide and the second panel enters with the forward
    // show. showThirdDialog uses the opposite pair, so the two paths slide in opposite directions.
    primaryWidget.startAnimation(reverseHideAnimation);
    primaryWidget.setVisible(false);
    secondaryWidget.startAnimation(showAnimation);
    secondaryWidget.setVisible(true);
  }

  public void showThirdDialog() {
    primaryWidget.startAnimation(hideAnimation);
    primaryWidget.setVisible(false);
    tertiaryWidget.startAnimation(reverseShowAnimation);
    tertiaryWidget.setVisible(true);
  }

  /**
   * Runs the reversed slide-out, the same one showSecondDialog applies to the first panel.
   */
  public void fadeOutSecond() {
    secondaryWidget.startAnimation(reverseHideAnimation);
    secondaryWidget.setVisible(false);
  }

  /**
   * Slides the second panel out the opposite way from fadeOutSecond.
   */
  public void slideOutSecond() {
    secondaryWidget.startAnimation(hideAnimation);
    secondaryWidget.setVisible(false);
  }


  /**
   * Uses the same reversed slide-out as fadeOutSecond, applied to the third panel.
   */
  public void fadeOutThird() {
    tertiaryWidget.startAnimation(reverseHideAnimation);
    tertiaryWidget.setVisible(false);
  }

  public void slideOutThird() {
    tertiaryWidget.startAnimation(hideAnimation);
    tertiaryWidget.setVisible(false);
  }

  @Override
  public Dialog create() {
    // The false argument keeps MaterialDialogs from wrapping the view in a scroll view, and the
    // transparent background leaves only the custom view visible. Cancelling dismisses the dialog.
    return new MaterialDialog.Builder(context)
        .theme(Theme.LIGHT)
        .customView(dialogView, false)
        .backgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        .cancelable(true)
        .cancelListener(DialogInterface::dismiss)
        .build();
  }
}
