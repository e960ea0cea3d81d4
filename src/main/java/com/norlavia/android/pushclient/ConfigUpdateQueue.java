/*
 * Holds the pending ConfigUpdate between Editor and GreatSynchronizer, mirrored in the
 * "config_updates" prefs under two keys. "current" holds edits not yet taken by a sync, and
 * "pulled" holds what a running sync took and has not finished. Editor.apply lands in apply. A
 * sync calls pull to take the work, setPulled after each finished step, and rollback on failure.
 * The constructor merges both keys, so work left by an interrupted sync is picked up again.
 */
package com.norlavia.android.pushclient;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

class ConfigUpdateQueue implements Editor.ApplyCallback
{
    private final SharedPreferences prefs;
    private final Gson gson;
    private final Config config;

    private ConfigUpdate current;

    ConfigUpdateQueue(Context context, Gson gson, Config config)
    {
        prefs = context.getSharedPreferences("config_updates", Context.MODE_PRIVATE);
        this.gson = gson;
        this.config = config;

        ConfigUpdate current = null;
        ConfigUpdate pulled = null;

        try {
            // Gson returns null for an absent key. A parse failure leaves the value being read,
            // and the one after it, null.
            current = gson.fromJson(prefs.getString("current", null), ConfigUpdate.class);
            pulled = gson.fromJson(prefs.getString("pulled", null), ConfigUpdate.class);
        } catch (Exception ignore) {}

        if (current == null && pulled == null) {
            this.current = new ConfigUpdate();
        } else if (current == null) {
            this.current = pulled;
        } else if (pulled == null) {
            this.current = current;
        } else {
            // Newer edits in "current" win over the interrupted "pulled" work, the same order
            // rollback uses.
            this.current = merge(current, pulled);
        }
    }

    @Override
    public synchronized void apply(ConfigUpdate update, AuthTokenProvider authTokenProvider)
    {
        // Register params equal to those already stored on a registered device are dropped, so no
        // repeat register request is sent.
        if (config.isRegistered() && config.loadRegisterParams().equals(update.register)) {
            update.register = null;
        }
        if (update.purgeChannels) {
            // With stored {a,b}, a purge of {a,b} is already done, so purge and additions are
            // cleared. Without purge, adding {a} is cleared, but adding {a,c} is kept whole.
            if (config.getChannels().equals(update.addChannels)) {
                update.addChannels.clear();
                update.purgeChannels = false;
            }
        } else {
            if (config.getChannels().containsAll(update.addChannels)) {
                update.addChannels.clear();
            }
        }
        // The provider is replaced even with null; Editor.setParams passes null.
        PushClient.getInstance().setAuthTokenProvider(authTokenProvider);

        // This replaces current wholesale. That works because Editor starts from a copy of
        // current, so the update already holds earlier pending edits.
        this.current = update;
        save("current", update);
    }

    Editor edit()
    {
        return new Editor(current, this);
    }

    synchronized ConfigUpdate pull()
    {
        // "pulled" is written and "current" removed before the copy is handed out, so work taken
        // by a sync that dies survives in "pulled".
        prefs.edit().putString("pulled", gson.toJson(current)).putString("current", null).apply();
        ConfigUpdate update = new ConfigUpdate(current);
        // New edits made during the sync start from an empty update.
        current = new ConfigUpdate();
        return update;
    }

    synchronized void setPulled(ConfigUpdate update)
    {
        // A null update serializes to JSON null, reads back as null, and so clears the stored
        // work.
        save("pulled", update);
    }

    synchronized void rollback(ConfigUpdate update)
    {
        // Edits made during the failed sync win over its unfinished remainder.
        current = merge(current, update); // favor current
        save("current", current);
        save("pulled", null);
    }

    void save(String key, ConfigUpdate value)
    {
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Мерджит 2 цепочки апдейтов, отдавая предпочтение первой
     */
    private ConfigUpdate merge(ConfigUpdate prior, ConfigUpdate latter)
    {
        // For example, prior adds {x} and removes {y}, and latter adds {y,z} and removes {x,w}:
        // the result adds {x,z} and removes {y,w}.
        ConfigUpdate result = new ConfigUpdate();

        // Если реквестился unregister - остальное не важно
        if (prior.unregister) {
            result.unregister = true;
            return result;
        }

        // Register params. Если реквестился register - он перетрет все поля
        if (prior.register != null) {
            result.register = prior.register;
        } else {
            //prior.register == null
            result.register = latter.register;
            // latter's unregister survives only when prior sets no register params; otherwise
            // prior's params replace it.
            result.unregister = latter.unregister;
        }

        // Если latter был unregister - каналы не нужны
        if (result.unregister) {
            return result;
        }

        // A purge in prior discards all of latter's channel changes.
        if (prior.purgeChannels) {
            result.purgeChannels = true;
            result.addChannels.addAll(prior.addChannels);
            result.removeChannels.addAll(prior.removeChannels);
            return result;
        }
        result.purgeChannels = latter.purgeChannels;
        result.addChannels.addAll(prior.addChannels);
        result.removeChannels.addAll(prior.removeChannels);

        for (String channel : latter.addChannels) {
            // не добавляем каналы, удаленные prior
            if (!prior.removeChannels.contains(channel)) {
                result.addChannels.add(channel);
            }
        }
        for (String channel : latter.removeChannels) {
            // не удаляем каналы, добавленные prior
            if (!prior.addChannels.contains(channel)) {
                result.removeChannels.add(channel);
            }
        }

        return result;
    }
}
