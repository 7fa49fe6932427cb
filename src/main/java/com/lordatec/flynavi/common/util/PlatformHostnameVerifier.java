/*
 * Delegates every hostname check to whichever default verifier existed when this class was first
 * initialized, so installing an instance as the new default keeps that earlier behaviour.
 */
package com.lordatec.flynavi.common.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier
        implements HostnameVerifier {

    // the default verifier in place before this class replaces it
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * The trust manager argument is neither stored nor used.
     */
    PlatformHostnameVerifier(PlatformTrustManager trustmanager) {
    }

    @Override
    public final boolean verify(String s, SSLSession sslsession) {
        return PLATFORM_VERIFIER.verify(s, sslsession);
    }

}
