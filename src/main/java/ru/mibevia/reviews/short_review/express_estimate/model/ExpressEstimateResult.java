/*
 * Save outcome from the repository: one boxed flag that may be null, kept through code shrinking
 * by @Keep.
 */
package ru.mibevia.reviews.short_review.express_estimate.model;

import androidx.annotation.Keep;

@Keep
public class ExpressEstimateResult {
  public final Boolean result;

  public ExpressEstimateResult(Boolean result) {
    this.result = result;
  }
}
