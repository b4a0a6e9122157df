// Replacement servers for tests: starts the backend and the VK API replacements once per JVM
// (class loader), points the app at them (vkstat.backend, JVM proxies, trusted certificate) and resets their state.
package replacements;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class Replacements {
    private static Replacements running;
    // backend; api.vk.com (HTTPS tunnel proxy); vk.com pages and pictures (plain HTTP proxy)
    private final MockWebServer backendServer = new MockWebServer(), vkServer = new MockWebServer(), webServer = new MockWebServer();
    private Backend backend;
    private VkApi vk;

    public static synchronized Replacements start() {
        if (running == null) try {
            Replacements r = new Replacements();
            HeldCertificate cert = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("api.vk.com").addSubjectAlternativeName("vk.com").build();
            // Unlike the real api.vk.com, which presents a publicly issued certificate, this
            // server uses a locally generated one. It is trusted only because the default SSL
            // socket factory set below adds it.
            r.vkServer.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
            InetAddress local = InetAddress.getByName("127.0.0.1");
            r.backendServer.start(local, 0);
            r.vkServer.start(local, 0);
            r.webServer.start(local, 0);
            System.setProperty("vkstat.backend", "http://127.0.0.1:" + r.backendServer.getPort() + "/");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(r.vkServer.getPort()));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(r.webServer.getPort()));
            System.setProperty("http.nonProxyHosts", "localhost|127.0.0.1");
            HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                    .addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
            running = r;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        running.reset();
        return running;
    }

    public synchronized void reset() {
        backend = new Backend(Data.load());
        vk = new VkApi(Data.load());
        backendServer.setDispatcher(backend);
        vkServer.setDispatcher(vk);
        webServer.setDispatcher(vk);
    }

    public synchronized Backend backend() {
        return backend;
    }

    public synchronized VkApi vk() {
        return vk;
    }
}
