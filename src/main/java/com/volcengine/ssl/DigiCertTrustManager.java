package com.volcengine.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Built-in X509TrustManager
 * Check CA Issuer of target certificates
 *
 */
public final class DigiCertTrustManager implements X509TrustManager {

    /**
     * Set after a rejected issuer; the next accepted issuer is rejected once and clears it
     */
    public boolean issuerRejected = false;

    /**
     * Check Level for Certificates Verification
     */
    public final int verifyLevel;

    /**
     * Default TrustManager for Standard SSL Verification
     */
    public final X509TrustManager delegate;

    public DigiCertTrustManager(int verifyLevel, X509TrustManager x509TrustManager) {
        this.verifyLevel = verifyLevel;
        this.delegate = x509TrustManager;
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] x509Certificates, final String s)
            throws CertificateException {
        throw new CertificateException("this trust manager cannot be used as server-side trust manager");
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] x509Certificates, final String s)
            throws CertificateException {
        if (x509Certificates == null || x509Certificates.length < 1) {
            throw new CertificateException("x509Certificates is empty");
        }

        // check algoIssuer,This is the main function of the whole class
        if (verifyLevel > 1) {
            X509Certificate cert = x509Certificates[0];
            String algoIssuer = null;
            if (cert.getIssuerDN() != null) {
                algoIssuer = cert.getIssuerDN().getName();
            }
            if (algoIssuer == null) {
                algoIssuer = cert.getIssuerX500Principal() != null ? cert.getIssuerX500Principal().getName() : null;
            }
            // only accept DigiCert as the CA Issuer
            if ( algoIssuer == null || !algoIssuer.toLowerCase(Locale.US).contains("digicert" ) ) {
                issuerRejected = true;
                throw new CertificateException("issuer check failed");
            }
            // reject issuers that mention a proxy
            if ( algoIssuer.toLowerCase(Locale.US).contains("proxy" ) ) {
                issuerRejected = true;
                throw new CertificateException("issuer check detect proxy");
            }
            if( issuerRejected ){
                issuerRejected = false;
                throw new CertificateException("detect unaccepted issuer");
            }
        }
        // delegate to the supplied trust manager if any
        if (this.delegate != null) {
            this.delegate.checkServerTrusted(x509Certificates, s);
        } else {
            // otherwise verify the chain with the platform's default trust manager
            defaultTrustManager().checkServerTrusted(x509Certificates, s);
        }
    }

    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
