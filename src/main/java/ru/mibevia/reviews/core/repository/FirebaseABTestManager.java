/*
 * Wraps Firebase Remote Config for A/B flags. Each flag is built in a field initializer with a key
 * and a default, and registered in values. applySettings hands those defaults to Remote Config,
 * and fetch requests remote values, which the completion listener activates on success. The is*
 * accessors read through the value wrappers. Because testMode and debugLog are constant false,
 * keys get no suffix, the cache lasts 12 hours, and every logging branch is skipped.
 */
package ru.mibevia.reviews.core.repository;

import android.util.Log;

import com.norlavia.android.commons.util.HackUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.repository.value.BooleanRemoteConfigValue;
import ru.mibevia.reviews.core.repository.value.RemoteConfigValue;
import ru.mibevia.reviews.core.repository.value.StringRemoteConfigValue;
import ru.mibevia.reviews.core.utils.DebugHelper;

@Singleton
public class FirebaseABTestManager {
    private final boolean testMode = false;
    private final boolean debugLog = false;
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Field initializers run in textual order, so values and remoteConfig must be declared before
     * the createXxxValue initializers below; otherwise values would still be null and construction
     * would throw NullPointerException.
     */
    private final Set<RemoteConfigValue> values = new HashSet<>();

    /**
     * Once a fetch succeeds, later fetch calls return at once for the life of this instance. After
     * a failure the flag stays false, so the next fetch call tries again.
     */
    private boolean fetchSucceeded;

    private final StringRemoteConfigValue shortFormVariant = createStringValue("ShortReviewsForm", "old");
    private final StringRemoteConfigValue bigButtonVariant = createStringValue("BigButton", "old");
    private final BooleanRemoteConfigValue newYearValue =  createBooleanValue("AndroidReviewsNewYear", false);

    /**
     * Filled on the first isNewYear call. A value read before the fetch is activated therefore
     * stays cached, even after a later fetch changes the remote flag.
     */
    private Boolean cachedNewYear;

    public void applySettings() {
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(testMode)
                .build();

        remoteConfig.setConfigSettings(configSettings);
        // The defaults come from collectValues, so a flag created with createStringValue or
        // createBooleanValue gets its default registered here without further wiring.
        remoteConfig.setDefaults(collectValues());
    }
    
    public void fetch() {
        if (fetchSucceeded)
            return;

        if (debugLog) {
            log("RemoteConfig fetch requested...");
        }

        // The argument is the cache expiration in seconds: 43200 is 12 × 3600, and 120 is used in
        // test mode. Cached values younger than this are reused instead of being fetched again.
        remoteConfig.fetch(testMode ? 120L : 43200L /*12 Hours*/)
                .addOnCompleteListener(fetchListener);
    }

    private OnCompleteListener fetchListener = new OnCompleteListener() {
        @Override
        public void onComplete(Task task) {
            fetchSucceeded = task.isSuccessful();

            if (fetchSucceeded) {
                // Fetched values only become visible to reads after activation; until then, reads
                // return the previously active values or the defaults.
                boolean activated = remoteConfig.activateFetched();

                if (debugLog) {
                    log("RemoteConfig fetched successfully. Activated? " + activated);
                    logRemoteConfigState();
                }
            } else if (debugLog) {
                Exception exception = task.getException();

                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    // Milliseconds left until throttling ends; for example, an end time 90000 ms
                    // ahead of now gives a remain of 90000.
                    long remain = ((FirebaseRemoteConfigFetchThrottledException) exception).getThrottleEndTimeMillis() - System.currentTimeMillis();
                    String formatDuration = HackUtils.formatDuration(remain);

                    log("RemoteConfig fetch fail - Throttled (" + formatDuration + " remain)");
                } else {
                    log("RemoteConfig fetch fail - " + task.getException());
                }

                logRemoteConfigState();
            }
        }
    };

    public boolean isShortFormNew() {
        String value = (String) shortFormVariant.getValue();
        // The comparison ignores case, so "NEW" or "New" selects the new variant, while "old" or
        // any other string does not.
        return value.toLowerCase().equals("new");
    }

    public boolean isBigButtonNew() {
        String value = (String) bigButtonVariant.getValue();
        return value.toLowerCase().equals("new");
    }

    public boolean isNewYear() {
        if (cachedNewYear == null) {
            Boolean value = (Boolean) newYearValue.getValue();
            cachedNewYear = value;
        }

        // This guards against the wrapper returning null, which then counts as false.
        return cachedNewYear == null ? false : cachedNewYear.booleanValue();
    }

    private StringRemoteConfigValue createStringValue(String key, String defaultValue) {
        // In test mode the key gets a "Test" suffix, so "ShortReviewsForm" becomes
        // "ShortReviewsFormTest"; otherwise the plain key is used.
        StringRemoteConfigValue remoteConfigValue = new StringRemoteConfigValue(remoteConfig, testMode ? key + "Test" : key, defaultValue);
        values.add(remoteConfigValue);
        return remoteConfigValue;
    }

    private BooleanRemoteConfigValue createBooleanValue(String key, Boolean defaultValue) {
        BooleanRemoteConfigValue remoteConfigValue = new BooleanRemoteConfigValue(remoteConfig, testMode ? key + "Test" : key, defaultValue);
        values.add(remoteConfigValue);
        return remoteConfigValue;
    }

    /**
     * Maps each registered key to its default. applySettings uses the map as the Remote Config
     * defaults, and logRemoteConfigState uses its keys as the set of known keys.
     */
    private Map<String, Object> collectValues() {
        Map<String, Object> defaults = new HashMap<>();

        for(RemoteConfigValue value: values) {
            defaults.put(value.getKey(), value.getDefaultValue());
        }

        return defaults;
    }

    private void logRemoteConfigState() {
        // A null prefix returns every key that Remote Config holds. The keys are then split into
        // those registered here and all others.
        Set<String> allKeys = remoteConfig.getKeysByPrefix(null);
        Set<String> knownKeys = collectValues().keySet();

        StringBuilder values = new StringBuilder("{");
        StringBuilder others = new StringBuilder("{");

        for (String key : allKeys) {
            FirebaseRemoteConfigValue value = remoteConfig.getValue(key);

            if(knownKeys.contains(key)) {
                // Each builder starts as "{", so a length above 1 means an entry is already
                // present and needs a separator; the output looks like {BigButton=old[D],
                // ShortReviewsForm=new[R]}.
                if (values.length() > 1)
                    values.append(", ");

                values.append(key).append("=").append(value.asString()).append("[").append(sourceCode(value)).append("]");
            }else{
                if (others.length() > 1)
                    others.append(", ");

                others.append(key).append("=").append(value.asString()).append("[").append(sourceCode(value)).append("]");
            }
        }

        values.append("}");
        others.append("}");

        log("RemoteConfig with values - " + values + ", others - " + others);

        FirebaseRemoteConfigInfo info = remoteConfig.getInfo();
        String status;
        // Turns the last-fetch status constant into a readable label, and any unlisted status into
        // UNKNOWN.
        switch (info.getLastFetchStatus()) {
            case FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE:
                status = "FAILURE";
                break;
            case FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET:
                status = "NO_FETCH_YET";
                break;
            case FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS:
                status = "SUCCESS";
                break;
            case FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED:
                status = "THROTTLED";
                break;
            default:
                status = "UNKNOWN";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy", Locale.getDefault());
        String date = sdf.format(new Date(info.getFetchTimeMillis()));

        log("RemoteConfig last status = " + status + ", success fetchTime = " + date);
    }

    /**
     * Marks where a value came from: R for remote, D for the registered default, and U for any
     * other source.
     */
    private String sourceCode(FirebaseRemoteConfigValue value) {
        switch (value.getSource()) {
            case FirebaseRemoteConfig.VALUE_SOURCE_REMOTE:
                return "R";
            case FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT:
                return "D";
            default:
                return "U"; //unknown
        }
    }

    /**
     * Writes each message both to logcat and to DebugHelper.
     */
    private void log(String message){
        Log.d("FirebaseABTestManager", message);
        DebugHelper.logDebug(message);
    }
}
