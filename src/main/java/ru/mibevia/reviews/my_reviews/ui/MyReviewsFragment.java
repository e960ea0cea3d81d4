/*
 * Hosts the my-reviews screen. onViewCreated builds the widgets from the view binding, then the
 * interactor with the repository taken from App dependencies, then the router, and finally
 * MyReviewsController, which reacts to lifecycle events by itself from then on. The fragment keeps
 * only the controller and analytics. It uses them for screen tracking on resume, for the auth
 * success reported by the router, and for logout notifications from outside.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.archy.interact.SingleBgTaskInteractor;
import com.norlavia.android.archy.widget.refresh.SwipeToRefreshWidget;
import com.norlavia.android.bg.Bg;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.base.DromBaseFragment;
import ru.mibevia.reviews.databinding.MyReviewsFragmentBinding;
import ru.mibevia.reviews.my_reviews.interact.GetMyReviewsInteractor;
import ru.mibevia.reviews.my_reviews.interact.task.GetMyReviewsTask;
import ru.mibevia.reviews.my_reviews.manager.MyReviewsRepository;

public class MyReviewsFragment extends DromBaseFragment {

    private MyReviewsController controller;
    private Analytics analytics;
    private MyReviewsFragmentBinding binding;

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Kept in a field so that onViewCreated can reach the inflated views.
        binding = MyReviewsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MyReviewsNonAuthorizedWidget nonAuthorizedWidget =
                new MyReviewsNonAuthorizedWidget(binding.enterButton, binding.unauthorizedReviewsLayout);
        MyReviewsWidget myReviewsWidget = new MyReviewsWidget(
                binding.myReviewsRecyclerView,
                binding.emptyReviewsLayout,
                binding.goToDrom,
                binding.cantFindMyReview,
                binding.composeReviewButton,
                requireContext().getResources().getString(ru.mibevia.reviews.R.string.my_reviews_base_url)
        );
        // The background interactor is given the Bg instance, the GetMyReviewsTask class and the
        // fragment's lifecycle. The repository is the shared root-scope instance.
        GetMyReviewsInteractor interactor = new GetMyReviewsInteractor(
                new SingleBgTaskInteractor<>(
                        Bg.getInstance(),
                        GetMyReviewsTask.class,
                        getLifecycle()
                ),
                App.getDependency(MyReviewsRepository.class)
        );
        SwipeToRefreshWidget refreshWidget = new SwipeToRefreshWidget(binding.swipeToRefresh);
        // This R is the library's resource class, which is why the app's own resources are written
        // fully qualified in this file.
        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(R.color.red));


        // Kept in a field so that onResume() can record the screen view.
        analytics = App.getDependency(Analytics.class);
        MyReviewsRouter router = new MyReviewsRouter(getActivityRouter(), getCountingActivityRequestFactory(), App.getDependency(Analytics.class));

        // Built last, because its constructor wires every listener and needs all collaborators
        // ready.
        controller = new MyReviewsController(
                interactor,
                myReviewsWidget,
                nonAuthorizedWidget,
                refreshWidget,
                router,
                binding.loadingView,
                App.getDependency(UserManager.class),
                getLifecycle(),
                analytics
        );

        // Set after the controller exists, since onRequestSuccess dereferences it.
        router.setAuthSuccessListener(this::onRequestSuccess);
    }

    /**
     * Only switches layouts; no load is requested here.
     */
    private void onRequestSuccess(Intent data) {
        controller.showAuthorized();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before onResume in the fragment lifecycle, so analytics is already
        // set.
        analytics.trackScreen(ru.mibevia.reviews.R.string.analytics_screen_my_reviews);
    }

    /**
     * Must not be called before onViewCreated, because controller is null until then.
     */
    public void onUserLoggedOut() {
        controller.showNonAuthorized();
    }
}
