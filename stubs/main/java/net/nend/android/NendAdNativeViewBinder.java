/*
 * Stand-in for the nend ad SDK (an ad service): which views of the app's layout show which part of a native ad.
 */
package net.nend.android;

public class NendAdNativeViewBinder {
    final int titleId;
    final int contentId;
    final int prId;
    final NendAdNative.AdvertisingExplicitly pr;

    private NendAdNativeViewBinder(Builder builder) {
        titleId = builder.titleId;
        contentId = builder.contentId;
        prId = builder.prId;
        pr = builder.pr;
    }

    public static class Builder {
        private int titleId;
        private int contentId;
        private int prId;
        private NendAdNative.AdvertisingExplicitly pr = NendAdNative.AdvertisingExplicitly.PR;

        /**
         * This and the other setters that return at once ignore their IDs, so intoView never fills
         * the image, logo, promotion or action views that nend's binder fills.
         */
        public Builder adImageId(int id) {
            return this;
        }

        public Builder logoImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder contentId(int id) {
            contentId = id;
            return this;
        }

        public Builder prId(int id, NendAdNative.AdvertisingExplicitly text) {
            prId = id;
            pr = text;
            return this;
        }

        public Builder promotionUrlId(int id) {
            return this;
        }

        public Builder promotionNameId(int id) {
            return this;
        }

        public Builder actionId(int id) {
            return this;
        }

        public NendAdNativeViewBinder build() {
            return new NendAdNativeViewBinder(this);
        }
    }
}
