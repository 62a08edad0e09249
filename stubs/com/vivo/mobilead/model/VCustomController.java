// Stand-in for the vivo ad SDK: no registry serves it and the ad service is not rebuilt here.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract String getImei();
}
