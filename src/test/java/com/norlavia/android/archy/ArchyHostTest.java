/*
 * Robolectric tests that drive a minimal ArchyActivity and ArchyFragment through setup, pause,
 * resume and recreation. They check the framework's lifecycle-bound interactors, state registries,
 * activity result requests, back callbacks and permission requests. Helpers build the hosts:
 * addFragment commits a tagged fragment synchronously, assertInteractorFollows runs echo tasks
 * across a pause, and awaitSize pumps the main looper until background results arrive. Each test
 * builds its own activity, so no state carries over between tests.
 */
package com.norlavia.android.archy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.norlavia.android.archy.controller.back.BackButtonController;
import com.norlavia.android.archy.controller.back.BackPressedCallback;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.LifecycleState;
import com.norlavia.android.archy.permission.PermissionRequest;
import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.state.StringStateProperty;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the app's screens rest on: hosts hand their lifecycle to interactors, keep registry
 * state across recreation, and route activity results and permission results back to requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchyHostTest {

    /**
     * Empty subclass so Robolectric can build an ArchyActivity directly.
     */
    public static class TestActivity extends ArchyActivity {
    }

    public static class TestFragment extends ArchyFragment {
        @Override
        public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(requireContext());
        }
    }

    /**
     * Background task whose result is its constructor argument, so the success callbacks record
     * exactly which run finished.
     */
    static class EchoTask implements BgTask<String> {
        private final String value;

        EchoTask(String value) {
            this.value = value;
        }

        @Override
        public String call() {
            return value;
        }
    }

    private static TestFragment addFragment(TestActivity activity) {
        TestFragment fragment = new TestFragment();
        // commitNow adds the fragment synchronously, so it is attached when this returns. The tag
        // f is what stateRegistriesSurviveRecreation uses to find the recreated fragment.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "f").commitNow();
        return fragment;
    }

    /** Runs tasks through an interactor bound to the lifecycle, pausing the host in between. */
    private static void assertInteractorFollows(Lifecycle lifecycle, ActivityController<TestActivity> controller) {
        BgInteractor interactor = new BgInteractor(Bg.getInstance(), lifecycle);
        List<String> whileResumed = new ArrayList<>();
        List<String> whileCreated = new ArrayList<>();
        // This observer sets no state and is expected to get results only while the host is
        // resumed; the next one, set to CREATED, should also get them while paused.
        interactor.observeTask(EchoTask.class).setSuccessCallback((task, result) -> whileResumed.add(result)).build();
        interactor.observeTask(EchoTask.class).setState(LifecycleState.CREATED)
                .setSuccessCallback((task, result) -> whileCreated.add(result)).build();

        // Each step waits on the CREATED list before moving on, so task b is known to finish while
        // the host is paused.
        interactor.executeTask(new EchoTask("a"));
        awaitSize(whileCreated, 1);
        controller.pause();
        interactor.executeTask(new EchoTask("b"));
        awaitSize(whileCreated, 2);
        controller.resume();
        interactor.executeTask(new EchoTask("c"));
        awaitSize(whileCreated, 3);

        assertEquals(Arrays.asList("a", "b", "c"), whileCreated);
        // Only a and c here shows that b was withheld while paused and was not replayed after
        // resume.
        assertEquals(Arrays.asList("a", "c"), whileResumed);
    }

    /**
     * Polls for up to five seconds, idling the main looper on each pass so callbacks posted there
     * run. A timeout ends in the size assertion failing instead of hanging.
     */
    private static void awaitSize(List<?> list, int size) {
        long end = System.currentTimeMillis() + 5000;
        while (list.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(size, list.size());
    }

    @Test
    public void interactorsFollowActivityAndFragmentLifecycle() {
        // setup takes the activity all the way to resumed, the state the first observer needs.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        assertInteractorFollows(controller.get().getLifecycle(), controller);

        TestFragment fragment = addFragment(controller.get());
        // The same checks run against the fragment's host lifecycle, while the activity's
        // controller does the pausing and resuming.
        assertInteractorFollows(fragment.getHostLifecycle(), controller);
    }

    @Test
    public void stateRegistriesSurviveRecreation() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        StringStateProperty query = new StringStateProperty("query");
        // The property is registered first and its value set afterwards, so the registry holds a
        // live value when state is saved.
        controller.get().getEnclosedStateRegistry("screen").register(query);
        query.setValue("sedan");
        StringStateProperty tab = new StringStateProperty("tab");
        addFragment(controller.get()).getRootStateRegistry().register(tab);
        tab.setValue("photos");

        // recreate saves instance state, destroys the activity and builds a new one from the saved
        // bundle.
        controller.recreate();

        // Registering a fresh property with the same key in the registry of the same name is what
        // brings the saved value back.
        StringStateProperty restoredQuery = new StringStateProperty("query");
        controller.get().getEnclosedStateRegistry("screen").register(restoredQuery);
        assertEquals("sedan", restoredQuery.getValue());
        TestFragment fragment = (TestFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f");
        StringStateProperty restoredTab = new StringStateProperty("tab");
        fragment.getRootStateRegistry().register(restoredTab);
        assertEquals("photos", restoredTab.getValue());
    }

    @Test
    public void activityRequestResultReachesOnlyItsListener() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TestFragment fragment = addFragment(activity);
        List<String> results = new ArrayList<>();
        // Three requests are created up front: two on the activity's factory and one on the
        // fragment's, but only the first is ever started.
        ActivityRequest first = activity.getCountingActivityRequestFactory().createRequest()
                .setSuccessListener(data -> results.add("first " + data.getStringExtra("id")))
                .setCancelListener(data -> results.add("first cancelled"));
        activity.getCountingActivityRequestFactory().createRequest()
                .setSuccessListener(data -> results.add("second"));
        fragment.getCountingActivityRequestFactory().createRequest()
                .setSuccessListener(data -> results.add("fragment " + data.getStringExtra("id")));

        Intent intent = new Intent(activity, TestActivity.class);
        first.start(intent);
        // The same request is started twice, first answered OK with id 7, then cancelled. The
        // never-started second request must not fire for either answer.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("id", "7"));
        first.start(intent);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        Intent fromFragment = new Intent(activity, TestActivity.class).setAction("pick");
        // The fragment request created earlier is never started, so only this one should get the
        // result, giving a single fragment 9 entry.
        fragment.getCountingActivityRequestFactory().createRequest()
                .setSuccessListener(data -> results.add("fragment " + data.getStringExtra("id")))
                .start(fromFragment);
        shadowOf(activity).receiveResult(fromFragment, Activity.RESULT_OK, new Intent().putExtra("id", "9"));

        assertEquals(Arrays.asList("first 7", "first cancelled", "fragment 9"), results);
    }

    @Test
    public void backCallbackThatRemovesItselfLeavesThePressToTheNextOne() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        BackButtonController back = activity.getBackButtonController();
        List<String> calls = new ArrayList<>();
        // This callback always consumes the press.
        back.addCallback(() -> {
            calls.add("screen");
            return true;
        });
        // Added later, this one runs first, removes itself during dispatch and returns false so
        // the press moves on.
        back.addCallback(new BackPressedCallback() {
            @Override
            public boolean handleOnBackPressed() {
                calls.add("once");
                back.removeCallback(this);
                return false;
            }
        });

        activity.onBackPressed();

        // The order once, screen shows later-added callbacks run first, and removal during
        // dispatch does not skip the next one. isFinishing false shows the screen callback
        // consumed the press.
        assertEquals(Arrays.asList("once", "screen"), calls);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void permissionResultReachesItsCallback() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // Each request carries its own request code, and results are routed back by that code.
        PermissionRequest camera = activity.getPermissionRequestFactory().createRequest(Manifest.permission.CAMERA);
        camera.setCallback(results::add);
        PermissionRequest location = activity.getPermissionRequestFactory().createRequest(Manifest.permission.ACCESS_FINE_LOCATION);
        location.setCallback(results::add);

        camera.request();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The code the activity asked the platform with must be the camera request's own.
        assertEquals(camera.getRequestCode(), asked.requestCode);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The platform allows one request at a time, so the second result is delivered directly.
        activity.onRequestPermissionsResult(location.getRequestCode(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});

        // Granted maps to true and denied to false, each reaching only its own callback.
        assertEquals(Arrays.asList(true, false), results);
    }
}
