/*
 * Keeps DefaultItemAnimator's add, remove and move animations but turns change animations off when
 * the animator is built.
 */
package com.norlavia.android.archy.util;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade of changed items, so a rebound row does not blink.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
