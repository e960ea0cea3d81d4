/*
 * Builds the settings screen: account block, push section, app rating, a button for an external
 * package, a font size slider and links. onViewCreated wires click handlers, picks the push
 * section variant by SDK level, fills starting values, then creates a SettingsPresenter that calls
 * back showUser and showScore. A successful login from the auth screen returns through
 * onActivityResult with request code 1 and refreshes the user. Logout is handed to the host
 * activity, which must implement AuthListener.
 */
package ru.mibevia.reviews.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.commons.util.AndroidUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.callback.AuthListener;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.auth.ui.AuthActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.FeedbackActivity;
import ru.mibevia.reviews.core.ui.base.DromBaseFragment;
import ru.mibevia.reviews.core.ui.web.AgreementActivity;
import ru.mibevia.reviews.core.utils.SystemSettingsManager;
import ru.mibevia.reviews.databinding.SettingsFragmentBinding;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.settings.presenter.SettingsPresenter;

public class SettingsFragment extends DromBaseFragment implements SettingsPresenter.View {
    /**
     * Created in createContentView; every view access below assumes it is set.
     */
    private SettingsFragmentBinding binding;
    private SettingsPresenter presenter;
    private AuthListener authListener;
    private final FixedLocaleQuantityStringParser quantityParser;
    private final SettingsManager settingsManager;
    private final Analytics analytics;

    /**
     * Dependencies are looked up when the fragment is constructed, so App must already provide
     * them.
     */
    public SettingsFragment() {
        quantityParser = App.getDependency(FixedLocaleQuantityStringParser.class);
        settingsManager = App.getDependency(SettingsManager.class);
        analytics = App.getDependency(Analytics.class);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
     
        // ---- События
        binding.banner.setOnClickListener(this::onBannerClick);
        binding.login.setOnClickListener(this::onLoginClick);
        binding.install.setOnClickListener(this::onInstallClick);
        binding.feedback.setOnClickListener(this::onFeedbackClick);
        binding.agreement.setOnClickListener(this::onAgreementClick);
        binding.logout.setOnClickListener(this::onLogoutClick);

        // ---- Данные
        SpannableString primary = new SpannableString(getString(2131821172));
        // Colors the whole second string, from index 0 to its length, before it is appended to the
        // first string with a space between.
        primary.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.norlavia.android.archy.dromui.R.color.blue)),
                0,
                primary.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        CharSequence push = TextUtils.concat(
                getString(2131821171),
                " ",
                primary
        );

        // One router serves both variants. The controller created below is kept by no field; it
        // acts only through the listeners it installs on the widget's views.
        SettingsRouter router = new SettingsRouter(getActivityRouter(), getBaseActivity());
        // Notification channels exist from API 26 (O), so from there the rows open system channel
        // screens; below it the app keeps its own switch values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            new PushSectionController(
                    new PushSectionWidget(
                            binding.getRoot().findViewById(R.id.new_reviews),
                            binding.getRoot().findViewById(R.id.new_apps),
                            binding.getRoot().findViewById(R.id.push_base),
                            push,
                            binding.getRoot().findViewById(R.id.my_review_vote),
                            binding.getRoot().findViewById(R.id.my_review_comment)
                    ),
                    App.getDependency(SettingsManager.class),
                    router,
                    App.getDependency(Analytics.class)
            );
        } else {
            new PushSectionOreoController(
                    new PushSectionOreoWidget(
                            binding.getRoot().findViewById(R.id.new_reviews),
                            binding.getRoot().findViewById(R.id.new_apps),
                            binding.getRoot().findViewById(R.id.push_base),
                            push,
                            binding.getRoot().findViewById(R.id.my_review_vote),
                            binding.getRoot().findViewById(R.id.my_review_comment)
                    ),
                    router,
                    App.getDependency(SystemSettingsManager.class)
            );
        }

        // ---- Обновление информации
        binding.login.setVisibility(View.VISIBLE);
        // The screen starts logged out; showUser switches to the account block once the presenter
        // finds a user.
        binding.info.setVisibility(View.GONE);
        binding.logout.setVisibility(View.GONE);

        // The button label follows the same installed-or-not test that the install click uses to
        // choose between launching the package and opening its store page.
        if (AndroidUtils.isAppInstalled("ru.norlavia.dromfilter")) {
            binding.install.setText(2131821174);
        } else {
            binding.install.setText(2131821165);
        }

        // Zero rating and zero count stay until showScore replaces them.
        binding.dromRating.setRating(0);
        binding.markCount.setText(quantityParser.formatQuantityString(2131689483, 0, 0));

        binding.appVersion.setText("1.9 (19)");

        // Slider progress is used directly as the preview text size, so these bounds are the sizes
        // the user can pick.
        binding.fontSizeSlider.setMin(12);
        binding.fontSizeSlider.setMax(18);
        binding.fontSizeSlider.setOnProgressChangeListener(fontSizeListener);
        int selectedFontSize = settingsManager.getSelectedFontSize();
        binding.fontSizeSlider.setProgress(selectedFontSize);
        // Sizes the preview once at startup; later changes arrive through fontSizeListener.
        binding.fontSize.setTextSize(selectedFontSize);

        // ---- Загрузка данных
        presenter = new SettingsPresenter();
        attachPresenter(presenter);
        // The view is set before the two calls below, because the presenter drops user and score
        // results while its view is null.
        presenter.setView(this);
        presenter.showCurrentUser();
        presenter.loadScore();
    }

    private void onBannerClick(View view) {
        openSite();
    }

    private void onLoginClick(View view) {
        openAuth();
    }

    private void onInstallClick(View view) {
        openDromFilter();
    }

    private void onFeedbackClick(View view) {
        openFeedback();
    }

    private void onAgreementClick(View view) {
        openAgreement();
    }

    private void onLogoutClick(View view) {
        logout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement AuthListener,
        // which logout depends on.
        authListener = (AuthListener)context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only when the view is first created.
        App.getDependency(Analytics.class).trackScreen(2131820904);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one openAuth starts the auth screen with; only a successful result
        // reloads the user.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.showCurrentUser();
        }
    }

    @Override
    public void showUser(UserInfo userInfo) {
        // A null user leaves the logged-out layout from onViewCreated in place.
        if (userInfo != null) {
            binding.login.setVisibility(View.GONE);
            binding.logout.setVisibility(View.VISIBLE);

            binding.userName.setText(String.valueOf(userInfo.login));
            binding.userInfo.setText(userInfo.getInfo());
            binding.info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showScore(double score, int votes) {
        // The rating view takes a float, so the score is narrowed from double.
        binding.dromRating.setRating((float)score);
        binding.markCount.setText(quantityParser.formatQuantityString(2131689483, votes, votes));
    }

    private void openSite() {
        AndroidUtils.openUrl(requireContext(), "https://portal.example/");
    }

    private void openAuth() {
        analytics.trackEvent(2131820773, 2131820757);

        Intent intent = AuthActivity.createIntent(requireContext(), false);
        startActivityForResult(intent, 1);
    }

    private void openDromFilter() {
        String packageName = "ru.norlavia.dromfilter";

        // Launches the package if present, otherwise opens its store page with a URL-encoded
        // utm_source referrer.
        if (AndroidUtils.isAppInstalled(packageName)) {
            Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
            AndroidUtils.startActivity(requireContext(), intent);
        } else {
            AndroidUtils.startActivity(requireContext(), AndroidUtils.createMarketIntent(packageName, "utm_source%3Ddrom_reviews_app"));
        }
    }

    private void openFeedback() {
        Intent intent = FeedbackActivity.createIntent(requireContext());
        startActivity(intent);
    }

    private void openAgreement() {
        Intent intent = new Intent(requireContext(), AgreementActivity.class);
        startActivity(intent);
    }

    private final DiscreteSeekBar.OnProgressChangeListener fontSizeListener = new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            // Progress is read from the slider instead of the value argument; the preview follows
            // every step while dragging, while saving waits for release.
            binding.fontSize.setTextSize(binding.fontSizeSlider.getProgress());
        }

        @Override public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

        // Saves the chosen size once the slider is released
        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            settingsManager.setSelectedFontSize(binding.fontSizeSlider.getProgress());
        }
    };

    public void logout() {
        // Only notifies the host activity; switching the layout back is left to showLoggedOut.
        authListener.onAuthChanged();
    }

    public void showLoggedOut() {
        // Same visibility state as onViewCreated sets before any user is known.
        binding.login.setVisibility(View.VISIBLE);
        binding.info.setVisibility(View.GONE);
        binding.logout.setVisibility(View.GONE);
    }
}
