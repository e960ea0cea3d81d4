/*
 * Runtime field annotation carrying a rotation in degrees, which is required since it has no
 * default.
 */
package com.norlavia.android.httpbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RotationSpecs {

    int degrees();
}
