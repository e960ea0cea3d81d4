/*
 * Decides when the rate-app prompt is due: it must not have been shown yet and at least five
 * sessions must be counted. For example, a count of 4 gives false and a count of 5 gives true.
 */
package ru.mibevia.reviews.beg.interact;

import ru.mibevia.reviews.beg.repository.BegRateAppRepository;

public class BegRateAppInteractor {

  private final BegRateAppRepository repository;

  public BegRateAppInteractor(BegRateAppRepository repository) {
    this.repository = repository;
  }

  public void setDialogShown(boolean isShown) {
    repository.setDialogShown(isShown);
  }

  public boolean shouldShowRateDialog () {
    return !repository.isDialogShown() && repository.getSessionCount() >= 5;
  }
}
