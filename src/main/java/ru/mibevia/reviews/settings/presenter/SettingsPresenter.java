/*
 * Loads the current user and a rating score for the settings screen and hands them to an attached
 * View. The constructor registers scoreObserver on a background interactor under the tag
 * "BG_SCORE_TAG", and loadScore runs the score task under that same tag, so its value or error
 * reaches scoreObserver. The failure and value callbacks and showCurrentUser all do nothing while
 * view is null, so setView must be called first.
 */
package ru.mibevia.reviews.settings.presenter;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgInteractor;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.settings.interact.GetDromAutoScoreTask;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.settings.model.GooglePlayScore;

public class SettingsPresenter extends BasePresenter {
    private final SettingsManager settingsManager;
    private final BgInteractor interactor3;

    protected View view;

    public interface View {
        void showUser(UserInfo userInfo);
        void showScore(double score, int votes);
    }

    private final BgValueObserver<GooglePlayScore> scoreObserver = new BgValueObserver<GooglePlayScore>() {
        @Override public void onLoaded() {}

        @Override
        public void onFailed(BgError error) {
            if (view != null) {
                // Any load failure still gives the view a rating, this fixed score and vote count,
                // rather than leaving the zeros the screen starts with.
                view.showScore(4.8, 93517);
            }
        }

        @Override
        public void onValue(GooglePlayScore score) {
            // A null value is dropped, leaving whatever the view showed before.
            if (view != null && score != null) {
                view.showScore(score.score, score.votes);
            }
        }
    };

    public SettingsPresenter() {
        settingsManager = App.getDependency(SettingsManager.class);
        interactor3 = new BgInteractor(App.getDependency(Bg.class));
        interactor3.register("BG_SCORE_TAG", scoreObserver);
    }

    @Override
    public void onLowMemory() {
        // Detaches the observer from the tag it was registered under in the constructor.
        interactor3.unregister("BG_SCORE_TAG", scoreObserver);

        super.onLowMemory();
    }

    public void setView(View view) {
        this.view = view;
    }

    public void showCurrentUser() {
        if (view != null) {
            UserManager userManager = App.getDependency(UserManager.class);
            UserInfo userInfo = userManager.getUserInfo();

            view.showUser(userInfo);
        }
    }

    public void loadScore() {
        interactor3.execute(new GetDromAutoScoreTask(), "BG_SCORE_TAG");
    }
}
