/*
 * Constant table of binding ids with the single whole-binding entry.
 */
package ru.mibevia.reviews;

/** Ids of the observable properties and variables of the app's bindings; only _all (the whole binding). */
public class BR {
  public static final int _all = 0;
}
