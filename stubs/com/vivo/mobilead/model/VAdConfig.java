// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.model;

/** The stand-in serves every app alike: the settings are taken and not used. */
public class VAdConfig {

    public static class Builder {
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController customController) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig();
        }
    }
}
