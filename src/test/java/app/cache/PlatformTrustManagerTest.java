package app.cache;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import static org.junit.Assert.assertThrows;

/**
 * The platform trust manager: a chain that the platform's trust store does not hold is refused with the
 * certificate exception that a TLS handshake expects. Here the platform's store is the server stand-in's
 * certificate (pom.xml), so a public root from the JDK's own store is a chain it does not trust.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTrustManagerTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void untrustedServerChainIsRefusedWithACertificateException() throws Exception {
        KeyStore jdkRoots = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"),
                "changeit".toCharArray());
        X509Certificate root = (X509Certificate) jdkRoots.getCertificate(jdkRoots.aliases().nextElement());
        PlatformTrustManager trustManager = new PlatformTrustManager();
        assertThrows(CertificateException.class,
                () -> trustManager.checkServerTrusted(new X509Certificate[]{root}, "RSA"));
    }
}
