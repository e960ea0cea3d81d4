/*
 * Pairs writing state into a Bundle with reading it back.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

public interface StateCallback {

	void save(Bundle bundle);

	void restore(Bundle savedInstanceState);

}
