/*
 * Immutable snapshot of the update screen: the update, which is null until known, and its loading
 * state. toBuilder seeds a Builder from a snapshot; a Builder given null starts empty. setState
 * replaces both fields together before build creates the next snapshot.
 */
package ru.mibevia.reviews.update.model;

import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateDetailState {

    public final Update update;

    public final LoadingState loadingState;

    private UpdateDetailState(Builder builder) {
        update = builder.update;
        loadingState = builder.loadingState;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {

        private Update update;
        private LoadingState loadingState;

        public Builder() {
        }

        public Builder(UpdateDetailState state) {
            if (state == null) {
                return;
            }

            this.update = state.update;
            this.loadingState = state.loadingState;
        }

        public Builder setState(Update update, LoadingState loadingState) {
            this.update = update;
            this.loadingState = loadingState;
            return this;
        }

        public UpdateDetailState build() {
            return new UpdateDetailState(this);
        }
    }
}
