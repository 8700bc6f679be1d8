/*
 * Chooses a proxy authentication method from the first challenge a proxy sends. Basic and Digest
 * go to library authenticators that share one credentials object. Every other scheme goes to a
 * NegotiateAuthenticator made once per instance, so its handshake state lasts as long as this
 * object. A null return tells OkHttp to stop trying.
 */
package com.misalia.client;

import com.burgstaller.okhttp.basic.BasicAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

class ProxyAuthenticator implements Authenticator {
    private final BasicAuthenticator basicAuthenticator;
    private final DigestAuthenticator digestAuthenticator;
    private final NegotiateAuthenticator negotiateAuthenticator;

    /**
     * Basic and Digest are enabled only when user and password are both non-empty; otherwise those
     * schemes are refused while Negotiate still works.
     */
    public ProxyAuthenticator(final String proxyUser, final String proxyPassword) {
        if (proxyUser == null || proxyUser.isEmpty() || proxyPassword == null || proxyPassword.isEmpty()) {
            this.basicAuthenticator = null;
            this.digestAuthenticator = null;
        } else {
            final Credentials credentials = new Credentials(proxyUser, proxyPassword);
            this.basicAuthenticator = new BasicAuthenticator(credentials);
            this.digestAuthenticator = new DigestAuthenticator(credentials);
        }

        this.negotiateAuthenticator = new NegotiateAuthenticator();
    }

    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        if (response.challenges().isEmpty()) {
            HttpClient.log.error("No challenges");
            return null;
        }

        final String scheme = response.challenges().get(0).scheme();
        // OkHttp uses this scheme for a preemptive proxy call; returning the request unchanged
        // sends it with no credentials.
        if (scheme.equalsIgnoreCase("OkHttp-Preemptive")) {
            return response.request();
        }

        HttpClient.log.info("Proxy authentication required for scheme: " + scheme);

        if (scheme.equalsIgnoreCase("Basic")) {
            if (this.basicAuthenticator == null) {
                HttpClient.log.error("proxy user or password are empty.");
                return null;
            }
            return this.basicAuthenticator.authenticate(route, response);
        } else if (scheme.equalsIgnoreCase("Digest")) {
            if (this.digestAuthenticator == null) {
                HttpClient.log.error("proxy user or password are empty.");
                return null;
            }
            return this.digestAuthenticator.authenticate(route, response);
        } else {
            // SSPI receives the scheme name as is, and Negotiate throws IOException if credentials
            // cannot be acquired for it.
            return this.negotiateAuthenticator.authenticate(route, response);
        }
    }
}
