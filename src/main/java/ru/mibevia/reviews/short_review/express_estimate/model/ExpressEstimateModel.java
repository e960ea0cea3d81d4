/*
 * Mutable holder for one express estimate: four category scores plus a review id. A null score
 * means that slider was left at zero, and the controller treats all four null as nothing to save.
 */
package ru.mibevia.reviews.short_review.express_estimate.model;

public class ExpressEstimateModel {
  public int reviewId;
  public Integer cabin;
  public Integer engine;
  public Integer appearance;
  public Integer chassis;

  public ExpressEstimateModel(Integer appearance, Integer cabin, Integer engine, Integer chassis) {
    this.appearance = appearance;
    this.cabin = cabin;
    this.engine = engine;
    this.chassis = chassis;
  }

  /**
   * The Integer reviewId is unboxed into the int field, so passing null here throws
   * NullPointerException.
   */
  public ExpressEstimateModel(Integer reviewId, Integer appearance, Integer cabin, Integer engine, Integer chassis) {
    this.reviewId = reviewId;
    this.appearance = appearance;
    this.cabin = cabin;
    this.engine = engine;
    this.chassis = chassis;
  }
}
