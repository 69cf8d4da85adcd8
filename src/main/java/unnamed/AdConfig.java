/*
 * Builds ad placement settings fluently. Each setter writes into the one AdConfig the builder
 * holds, and build returns that same object, so reusing a builder changes configs it has already
 * built.
 */
package unnamed;

import android.view.ViewGroup;

/** Where and how wide (dp) an ad is shown. */
public class AdConfig {
    private ViewGroup container;
    private float width;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder setContainer(ViewGroup container) {
            config.container = container;
            return this;
        }

        public Builder setWidth(float width) {
            config.width = width;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
