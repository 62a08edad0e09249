// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
