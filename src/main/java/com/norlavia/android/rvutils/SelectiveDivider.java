/*
 * Lets a decoration be told which item classes should receive dividers.
 */
package com.norlavia.android.rvutils;

import java.util.Collection;

public interface SelectiveDivider {

    void addClasses(Collection<Class> classes);

}
