/*
 * Builds the background login task that turns auth parameters into a user.
 */
package ru.norlavia.auth;

import com.norlavia.android.bg.BgTask;

import java.util.Map;

public interface LoginTaskFactory<T extends DromUserInfo> {
    BgTask<T> create(Map<String, String> authParams);
}
