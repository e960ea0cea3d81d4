/*
 * Runtime field annotation giving an image width and height; both are required, since neither has
 * a default.
 */
package com.norlavia.android.httpbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ImageSpecs {

    int width();

    int height();
}
