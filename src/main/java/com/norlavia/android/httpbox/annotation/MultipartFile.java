/*
 * Runtime field annotation for a file part whose name, fileName and contentType all default to
 * empty. An empty fileName or contentType is the case in which FilePart's constructor derives one
 * from the file.
 */
package com.norlavia.android.httpbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MultipartFile {

    String name() default "";

    String fileName() default "";

    String contentType() default "";
}
