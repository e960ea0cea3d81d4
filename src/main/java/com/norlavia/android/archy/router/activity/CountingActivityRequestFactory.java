/*
 * Creates ActivityRequests sharing one router and result observable, giving each a distinct
 * request code from an incrementing counter.
 */
package com.norlavia.android.archy.router.activity;

import com.norlavia.android.archy.router.activity.listener.ActivityResultObservable;

public class CountingActivityRequestFactory {

    private final ActivityRequestRouter router;

    private final ActivityResultObservable observable;

	private int counter;

    public CountingActivityRequestFactory(ActivityRequestRouter router, ActivityResultObservable observable) {
        this(router, observable, 0);
    }

    public CountingActivityRequestFactory(ActivityRequestRouter router, ActivityResultObservable observable, int initialCount) {
        this.router = router;
        this.observable = observable;
		this.counter = initialCount;
    }

	public ActivityRequest createRequest() {
        // Post-increment: with initialCount 5 the first request gets code 5, the next 6.
        return new ActivityRequest(counter++, router, observable);
    }

}
