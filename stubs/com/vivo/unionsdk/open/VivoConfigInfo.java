// Stand-in for the vivo account SDK: no registry serves it and the sign-in service is not rebuilt here.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    public void setPassPrivacy(boolean passPrivacy) {
    }
}
