/*
 * Installs process-wide HTTPS defaults. initSslContext sets the default hostname verifier and
 * builds a TLS context whose single trust manager is a fresh instance of this class. It then sets
 * that context's socket factory as the default for later HttpsURLConnection instances. Certificate
 * checks made through that context are passed to the platform's default X509 trust manager, which
 * is looked up anew on each check.
 */
package com.lordatec.flynavi.common.util;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {

    private X509Certificate[] acceptedIssuers;
    private TrustManager[] trustManagers;
    final WeiboImageUploader uploader;

    public PlatformTrustManager(WeiboImageUploader uploader) {
        this.uploader = uploader;
        acceptedIssuers = new X509Certificate[0];
    }

    /**
     * Call this before opening a connection, because only connections created afterwards pick up
     * the new defaults. A second call reuses the trust manager array already built.
     */
    public final void initSslContext() {
        // The verifier is constructed before the setter runs, so on the first call its class
        // captures the previous default rather than itself.
        HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier(this));
        SSLContext sc = null;

        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new PlatformTrustManager(uploader)};
        }

        try {
            sc = SSLContext.getInstance("TLS");
            // Null key managers let the installed security providers supply the default ones.
            sc.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    // certificate checks are handed to the platform's default trust manager
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the system's default trust
            // store.
            factory.init((KeyStore) null);
            // Returns the first X509 manager found. Lookup failures and the absence of any X509
            // manager both surface as CertificateException, so callers see an ordinary trust
            // failure.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        } catch (KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(certs, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(certs, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

}
