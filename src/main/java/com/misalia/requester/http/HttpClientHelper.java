package com.misalia.requester.http;

import com.burgstaller.okhttp.basic.BasicAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.sun.jna.platform.win32.Secur32;
import com.sun.jna.platform.win32.Sspi;
import com.sun.jna.platform.win32.SspiUtil;
import com.sun.jna.ptr.IntByReference;
import com.misalia.requester.RequesterException;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Challenge;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide http client helper class.
 */
public class HttpClientHelper {

    /**
     * Default for both read and write timeouts, in seconds; the connect timeout is separate.
     */
    public static final int REQUEST_TIMEOUT = 1000; // 1000 seconds

    private static final int HTTP_CONNECT_TIMEOUT = 15; // 15 seconds

    private static final Log LOG = LogFactory.getLog(HttpClientHelper.class);

    /**
     * Shared static settings, read each time a client is built, so changes apply only to later
     * requests.
     */
    private static ProxySelector proxySelector;
    private static Authenticator authenticator;
    private static String authorizationHeader;
    private static ProxyAuthenticator proxyAuthenticator;
    private static long requestTimeout = REQUEST_TIMEOUT;


    /**
     * Chooses a proxy authentication method from the proxy's first challenge.
     */
    private static class ProxyAuthenticator implements Authenticator {
        private final BasicAuthenticator basicAuthenticator;
        private final DigestAuthenticator digestAuthenticator;
        // One per thread: a request's handshake runs on the thread that executes it, so concurrent
        // requests do not share the handshake state.
        private final ThreadLocal<WindowsAuthenticator> windowsAuthenticator;

        public ProxyAuthenticator(String proxyUser, String proxyPassword) {
            // Basic and Digest need both user and password non-empty. Without them those schemes
            // are refused, while Windows schemes still work.
            if (proxyUser == null || proxyUser.isEmpty() || proxyPassword == null || proxyPassword.isEmpty()) {
                basicAuthenticator = null;
                digestAuthenticator = null;
            } else {
                var credentials = new Credentials(proxyUser, proxyPassword);
                basicAuthenticator = new BasicAuthenticator(credentials);
                digestAuthenticator = new DigestAuthenticator(credentials);
            }
            windowsAuthenticator = ThreadLocal.withInitial(WindowsAuthenticator::new);
        }

        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            if (response.challenges().isEmpty()) {
                LOG.error("No challenges");
                // Returning null makes OkHttp stop retrying and hand the 407 response to the
                // caller.
                return null;
            }
            // Only the first challenge is considered, so the proxy's ordering of schemes decides
            // the method.
            var scheme = response.challenges().get(0).scheme();

            // The OkHttp-Preemptive challenge is answered with the request unchanged.
            if (scheme.equalsIgnoreCase("OkHttp-Preemptive")) {
                // OkHttp asks this before opening an HTTPS tunnel. No credentials are added until
                // a real 407 challenge arrives.
                return response.request();
            }

            LOG.info("Proxy authentication required for scheme: " + scheme);

            if (scheme.equalsIgnoreCase("Basic")) {
                if (basicAuthenticator == null) {
                    LOG.error("proxy user or password are empty.");
                    return null;
                }
                return basicAuthenticator.authenticate(route, response);
            } else if (scheme.equalsIgnoreCase("Digest")) {
                if (digestAuthenticator == null) {
                    LOG.error("proxy user or password are empty.");
                    return null;
                }
                return digestAuthenticator.authenticate(route, response);
            } else {
                // Any other scheme, such as NTLM or Negotiate, goes to SSPI with the current
                // Windows logon credentials.
                return windowsAuthenticator.get().authenticate(route, response);
            }
        }
    }

    /**
     * Two-step SSPI handshake. The handles are kept between calls, so the first and second steps
     * must alternate on one instance.
     */
    private static class WindowsAuthenticator implements Authenticator {
        private final Sspi.CredHandle credentialsHandle;
        private final Sspi.CtxtHandle clientContextHandle;
        private final Sspi.TimeStamp contextExpiry;
        private boolean isFirst = true;

        WindowsAuthenticator() {
            credentialsHandle = new Sspi.CredHandle();
            clientContextHandle = new Sspi.CtxtHandle();
            contextExpiry = new Sspi.TimeStamp();
        }

        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            String token = null;
            var scheme = response.challenges().get(0).scheme();

            // isFirst flips on every call whose first step does not fail. Calls 1, 3, 5 start a new
            // context; calls 2, 4, 6 answer the proxy's token.
            if (isFirst) {
                LOG.info(scheme + " authentication first challenge");
                token = generateFirstToken(scheme, route);
                isFirst = false;
            } else {
                isFirst = true;
                LOG.info(scheme + " authentication second challenge");
                // Strips the scheme and one space, e.g. "NTLM abc" gives "abc". The header must
                // begin with the same scheme text.
                var responseToken = response.header("Proxy-Authenticate").substring((scheme + " ").length());
                token = generateSecondToken(responseToken, scheme, route);
            }

            // Add the Proxy-Authorization header with the generated token.
            return response.request().newBuilder().header("Proxy-Authorization", scheme + " " + token).build();
        }

        private String generateFirstToken(String scheme, Route route) throws IOException {
            releaseHandles();
            // Null principal and auth data select the logged-on user's credentials.
            int result = Secur32.INSTANCE.AcquireCredentialsHandle(null, scheme,
                    Sspi.SECPKG_CRED_OUTBOUND, null, null, null,
                    null, credentialsHandle, contextExpiry);
            // 0 = SEC_E_OK
            if (result != 0) {
                throw new IOException("Failed to AcquireCredentialsHandle: " + Integer.toHexString(result));
            }
            LOG.info("AcquireCredentialsHandle success");

            // Sized to the package maximum so any token fits.
            var outputBuffer = new SspiUtil.ManagedSecBufferDesc(Sspi.SECBUFFER_TOKEN, Sspi.MAX_TOKEN_SIZE);
            var attr = new IntByReference();

            result = Secur32.INSTANCE.InitializeSecurityContext(
                    credentialsHandle,
                    null,
                    getTargetName(scheme, route),
                    Sspi.ISC_REQ_CONNECTION,
                    0,
                    Sspi.SECURITY_NATIVE_DREP,
                    null,
                    0,
                    clientContextHandle,
                    outputBuffer,
                    attr,
                    contextExpiry);
            // 0 = SEC_E_OK, 0x90312 = SEC_I_CONTINUE_NEEDED
            if (result != 0 && result != 0x90312) {
                throw new IOException("Failed to InitializeSecurityContext (ISC_REQ_CONNECTION): " + Integer.toHexString(result));
            }
            // Exactly one non-empty token buffer is required before it is Base64-encoded into the
            // header.
            if (outputBuffer.pBuffers == null
                    || outputBuffer.cBuffers != 1
                    || outputBuffer.getBuffer(0).cbBuffer == 0) {
                throw new IOException("Failed to InitializeSecurityContext (ISC_REQ_CONNECTION): buffer is empty");
            }
            LOG.info("InitializeSecurityContext (ISC_REQ_CONNECTION) success");
            return Base64.getEncoder().encodeToString(outputBuffer.getBuffer(0).getBytes());
        }

        private String generateSecondToken(String responseToken, String scheme, Route route) throws IOException {
            // Throws IllegalArgumentException if the proxy's token is not valid Base64.
            byte[] responseTokenBytes = Base64.getDecoder().decode(responseToken);
            var responseBuffer = new SspiUtil.ManagedSecBufferDesc(Sspi.SECBUFFER_TOKEN, responseTokenBytes);
            var outputBuffer = new SspiUtil.ManagedSecBufferDesc(Sspi.SECBUFFER_TOKEN, Sspi.MAX_TOKEN_SIZE);
            var attr = new IntByReference();

            // Passing the same context handle as input and output continues the context started by
            // the first step.
            int result = Secur32.INSTANCE.InitializeSecurityContext(
                    credentialsHandle,
                    clientContextHandle,
                    getTargetName(scheme, route),
                    Sspi.ISC_REQ_CONFIDENTIALITY | Sspi.ISC_REQ_MUTUAL_AUTH,
                    0,
                    Sspi.SECURITY_NATIVE_DREP,
                    responseBuffer,
                    0,
                    clientContextHandle,
                    outputBuffer,
                    attr,
                    contextExpiry);
            // 0 = SEC_E_OK
            if (result != 0) {
                throw new IOException("Failed to InitializeSecurityContext (ISC_REQ_CONFIDENTIALITY | ISC_REQ_MUTUAL_AUTH): " + Integer.toHexString(result));
            }
            if (outputBuffer.pBuffers == null
                    || outputBuffer.cBuffers != 1
                    || outputBuffer.getBuffer(0).cbBuffer == 0) {
                throw new IOException("Failed to InitializeSecurityContext (ISC_REQ_CONFIDENTIALITY | ISC_REQ_MUTUAL_AUTH): buffer is empty");
            }
            LOG.info("InitializeSecurityContext (ISC_REQ_CONFIDENTIALITY | ISC_REQ_MUTUAL_AUTH) success");
            return Base64.getEncoder().encodeToString(outputBuffer.getBuffer(0).getBytes());
        }

        /**
         * Only Negotiate gets a target name, the HTTP service principal of the proxy host; other
         * schemes pass null.
         */
        private String getTargetName(String scheme, Route route) {
            if (scheme.equalsIgnoreCase("Negotiate")) {
                return "HTTP/" + ((InetSocketAddress) route.proxy().address()).getHostString();
            }
            return null;
        }

        /** Frees the handles of the previous handshake before a new one starts. */
        private void releaseHandles() {
            if (!clientContextHandle.isNull()) {
                Secur32.INSTANCE.DeleteSecurityContext(clientContextHandle);
                clientContextHandle.dwLower = null;
                clientContextHandle.dwUpper = null;
            }
            if (!credentialsHandle.isNull()) {
                Secur32.INSTANCE.FreeCredentialsHandle(credentialsHandle);
                credentialsHandle.dwLower = null;
                credentialsHandle.dwUpper = null;
            }
        }
    }

    /**
     * Set proxy information for http request.
     *
     * @param proxyHost     The proxy host.
     * @param proxyPort     The proxy port.
     * @param socks         Use socks proxy.
     * @param proxyUserName The proxy user name.
     * @param proxyPassword The proxy password.
     */
    public static void setProxyInfo(
            String proxyHost, int proxyPort, boolean socks, String proxyUserName, String proxyPassword) {
        InetSocketAddress proxyAddress = null;
        // A null host leaves the address null, so the selector defers to the system default.
        if (proxyHost != null) {
            proxyAddress = new InetSocketAddress(proxyHost, proxyPort);
        }
        // Captures the default selector at this call; later changes to the default are not seen.
        proxySelector = new CustomProxySelector(ProxySelector.getDefault(), proxyAddress, socks);
        // Installed even without credentials so Windows schemes can still answer.
        proxyAuthenticator = new ProxyAuthenticator(proxyUserName, proxyPassword);
    }

    /**
     * Set authorization header for http request.
     *
     * @param authorizationHeader The authorization header value.
     */
    public static void setAuthorizationHeader(String authorizationHeader) {
        HttpClientHelper.authorizationHeader = authorizationHeader;
    }

    /**
     * Set authenticator for http request.
     *
     * @param authenticator The authenticator.
     */
    public static void setAuthenticator(Authenticator authenticator) {
        HttpClientHelper.authenticator = authenticator;
    }

    /**
     * Set request timeout for http request.
     *
     * @param requestTimeout The request timeout in seconds.
     */
    public static void setRequestTimeout(long requestTimeout) {
        // The value is in seconds and is applied to both the read and write timeouts.
        if (requestTimeout <= 0) throw new IllegalArgumentException("RequestTimeout must be greater than 0.");
        HttpClientHelper.requestTimeout = requestTimeout;
    }

    /**
     * Post form data to url and return the response.
     *
     * @param url       The url to post to.
     * @param bodyMap   The form data to post.
     * @param headerMap The request headers.
     * @return The response.
     * @throws RequesterException When failed to get the response.
     */

    public static Response postForm(
            String url,
            Map<String, String> bodyMap,
            Map<String, String> headerMap) throws RequesterException {
        var bodyBuilder = new FormBody.Builder();
        // Fields are added in the map's iteration order.
        bodyMap.forEach((k, v) -> bodyBuilder.add(k, v));
        return execute(url, bodyBuilder.build(), headerMap);
    }

    /**
     * Post json data to url and return the response.
     *
     * @param url       The url to post to.
     * @param json      The json data to post.
     * @param headerMap The request headers.
     * @return The response.
     * @throws RequesterException When failed to get the response.
     */
    public static Response postJson(String url, String json, Map<String, String> headerMap) throws RequesterException {
        return execute(url, RequestBody.create(json, MediaType.parse("application/json;charset=utf-8")), headerMap);
    }

    /**
     * Post xml data to url and return the response.
     *
     * @param url       The url to post to.
     * @param xml       The xml data to post.
     * @param headerMap The request headers.
     * @return The response.
     * @throws RequesterException When failed to get the response.
     */
    public static Response postXml(String url, String xml, Map<String, String> headerMap) throws RequesterException {
        return execute(url, RequestBody.create(xml, MediaType.parse("application/xml")), headerMap);
    }

    /**
     * Post xml data to url and return the response.
     *
     * @param url       The url to post to.
     * @param bodyFile  The xml data file to post.
     * @param headerMap The request headers.
     * @return The response.
     * @throws RequesterException When failed to get the response.
     */
    public static Response postXml(String url, File bodyFile, Map<String, String> headerMap) throws RequesterException {
        // The file is read when the body is written, during execute.
        return execute(url, RequestBody.create(bodyFile, MediaType.parse("application/xml")), headerMap);
    }

    /**
     * Execute a post request to url with body and headers.
     *
     * @param url       The url to post to.
     * @param body      The body to post.
     * @param headerMap The request headers.
     * @return The response.
     * @throws RequesterException When the request fails with an I/O error.
     */
    private static Response execute(String url, RequestBody body, Map<String, String> headerMap) throws RequesterException {
        LOG.info("Request: " + url);
        // A new client per call picks up the current static settings; cookies persist through the
        // shared jar.
        var httpClient = newHttpClientBuilder().build();

        var requestBuilder = new Request.Builder().url(url).post(body);
        // addHeader keeps repeated names as separate values.
        headerMap.forEach((k, v) -> requestBuilder.addHeader(k, v));
        // Set required authorization header if it is not specified.
        if (headerMap.keySet().stream().noneMatch("Authorization"::equalsIgnoreCase) && authorizationHeader != null) {
            // header() replaces any earlier value under this name.
            requestBuilder.header("Authorization", authorizationHeader);
        }

        Response response = null;
        var request = requestBuilder.build();
        try {
            // Non-2xx statuses are returned, not thrown. The caller owns the response and must
            // close it.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            // Only I/O failures become RequesterException.
            throw new RequesterException(e.getMessage()).withDetail(e);
        }
        LOG.info("Response code: " + response.code());
        return response;
    }

    private static OkHttpClient.Builder newHttpClientBuilder() {
        // The connect timeout is fixed at 15 seconds. Read and write timeouts take requestTimeout
        // at build time.
        var builder = new OkHttpClient.Builder()
                .cookieJar(JavaNetCookieJar.getInstance())
                .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(requestTimeout, TimeUnit.SECONDS)
                .readTimeout(requestTimeout, TimeUnit.SECONDS);
        // Without setProxyInfo, OkHttp's own default proxy selection applies.
        if (proxySelector != null) {
            builder.proxySelector(proxySelector);
        }
        if (authenticator != null) {
            builder.authenticator(authenticator);
        }
        if (proxyAuthenticator != null) {
            builder.proxyAuthenticator(proxyAuthenticator).build();
        }
        return builder;
    }
}
