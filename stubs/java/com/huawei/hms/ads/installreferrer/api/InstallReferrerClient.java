/*
 * Stand-in for Huawei's AppGallery install-referrer client (not served by the registries here),
 * which Branch links to. This host has no Huawei Mobile Services, so a connection attempt reports
 * the service as unavailable, as the real client does on such a device.
 */
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    /** The code the real client gives when the AppGallery service is missing. */
    static final int SERVICE_UNAVAILABLE = 1;

    private boolean connected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        connected = false;
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("The AppGallery referrer service is not connected");
        }
        return new ReferrerDetails(null, 0L, 0L);
    }

    public void endConnection() {
        connected = false;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
