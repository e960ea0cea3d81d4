/*
 * Field annotation kept at runtime for reflection, giving the bitmap format used to re-encode an
 * image and a quality setting. The format is JPEG unless set, and quality has no default, so every
 * use must state it.
 */
package com.norlavia.android.httpbox.annotation;

import android.graphics.Bitmap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CompressionSpecs {

    Bitmap.CompressFormat format() default Bitmap.CompressFormat.JPEG;

    int quality();
}
