/*
 * Describes a GET request to v1.2/user/ for the httpbox library. The ring field is sent as a
 * header through a bare @Header annotation, and boobs is sent as the X-Auth-Token header. Both are
 * set through the Builder and fixed once the request is built, and the base URL comes from
 * getBaseUrl.
 */
package ru.norlavia.auth;

import com.norlavia.android.httpbox.BaseHttpModel;
import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Header;

@GET("v1.2/user/")
public class UserIdentificationMethod implements BaseHttpModel {

    @Header
    private final String ring;

    @Header("X-Auth-Token")
    private final String boobs;

    private UserIdentificationMethod(final Builder builder) {
        this.ring = builder.ring;
        this.boobs = builder.boobs;
    }

    @Override
    public String getBaseUrl() {
        return "https://api.portal.example/";
    }

    public static final class Builder {
        private String ring;
        private String boobs;

        public Builder setRing(String ring) {
            this.ring = ring;
            return this;
        }

        public Builder setBoobs(String boobs) {
            this.boobs = boobs;
            return this;
        }

        public UserIdentificationMethod build() {
            return new UserIdentificationMethod(this);
        }
    }
}
