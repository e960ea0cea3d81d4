/*
 * Request model for the register endpoint. It adds optional user auth, a channel list and a purge
 * flag to the base token parameters. Values come either from the public constructor or from the
 * nested Builder, which gathers them step by step and passes them to that constructor through the
 * private one.
 */
package com.norlavia.android.pushclient.api;

import com.norlavia.android.httpbox.annotation.POST;
import com.norlavia.android.httpbox.annotation.Query;

import java.util.Set;

@POST(value = "/register")
public class RegisterMethod extends BaseClientMethod {

    @Query(value = "user_auth")
    private final String authToken;

    @Query(value = "user_provider")
    private final String authProvider;

    @Query(value = "channel")
    private final String channel;

    @Query(value = "purge_channels")
    private final Integer purgeChannels;

    /**
     * Delegating to the public constructor lets both creation paths share the same channel and
     * purge conversion.
     */
    private RegisterMethod(Builder builder) {
        this(builder.gcmToken, builder.authToken, builder.authProvider, builder.channels, builder.purgeChannels);
    }

    public RegisterMethod(String gcmToken, String authToken, String authProvider, Set<String> channels, boolean purgeChannels) {
        super(gcmToken);

        this.authToken = authToken;
        this.authProvider = authProvider;

        // A null or empty set leaves channel null. Otherwise the set is joined, e.g.
        // {"news","sports"} becomes "news,sports", in whatever order the set iterates.
        if (channels != null && channels.size() > 0) {
            this.channel = joinChannels(channels);
        } else {
            this.channel = null;
        }

        // True is sent as the integer 1. False leaves the field null rather than 0.
        if (purgeChannels) {
            this.purgeChannels = 1;
        } else {
            this.purgeChannels = null;
        }
    }

    /**
     * Only the device token is required. Auth and channels stay null and purge stays false unless
     * the matching with-method is called.
     */
    public static final class Builder {

        private final String gcmToken;

        private String authToken;

        private String authProvider;

        private Set<String> channels;

        private boolean purgeChannels;


        public Builder(String gcmToken) {
            this.purgeChannels = false;

            this.gcmToken = gcmToken;
        }

        public Builder withAuth(String authToken, String authProvider) {
            this.authToken = authToken;
            this.authProvider = authProvider;
            return this;
        }

        public Builder withChannels(Set<String> channels) {
            this.channels = channels;
            return this;
        }

        /**
         * The flag can only be switched on. No builder method turns it back off.
         */
        public Builder withPurgeChannels() {
            this.purgeChannels = true;
            return this;
        }

        public RegisterMethod build() {
            return new RegisterMethod(this);
        }
    }
}
