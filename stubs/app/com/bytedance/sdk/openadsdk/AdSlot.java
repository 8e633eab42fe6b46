/*
 * Stand-in for Pangle's ad request parameters: the placeholder ads need none of them.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * These setters ignore their arguments here, while Pangle's builder keeps them in the AdSlot
     * it builds.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
