/*
 * Answers proxy challenges with Windows SSPI packages through JNA's Secur32 bindings, using the
 * challenge's scheme as the package name. A first challenge releases any earlier handles, acquires
 * outbound credentials for the current user and builds an initial token. The next challenge
 * decodes the proxy's token from Proxy-Authenticate and continues the same context into a final
 * token. firstChallenge alternates the two legs, and the handles persist in fields between them,
 * so one instance serves one handshake at a time. Each leg returns the original request with a
 * Proxy-Authorization header holding the scheme and a Base64 token.
 */
package com.misalia.client;

import com.sun.jna.platform.win32.Secur32;
import com.sun.jna.platform.win32.Sspi;
import com.sun.jna.platform.win32.Sspi.CredHandle;
import com.sun.jna.platform.win32.Sspi.CtxtHandle;
import com.sun.jna.platform.win32.Sspi.TimeStamp;
import com.sun.jna.platform.win32.SspiUtil.ManagedSecBufferDesc;
import com.sun.jna.platform.win32.W32Errors;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Base64;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

class NegotiateAuthenticator implements Authenticator {
    /**
     * Filled by AcquireCredentialsHandle on the first leg and used by both
     * InitializeSecurityContext calls; freed only by releaseHandles at the next first leg.
     */
    private final CredHandle credHandle;
    /**
     * Output of the first leg, then both input and output of the second, so the second leg must
     * run on this same instance after the first.
     */
    private final CtxtHandle ctxtHandle;
    private final TimeStamp expiry;
    /**
     * True means the next challenge starts a new handshake; false means it answers the proxy's
     * reply to the first token.
     */
    private boolean firstChallenge = true;

    NegotiateAuthenticator() {
        this.credHandle = new CredHandle();
        this.ctxtHandle = new CtxtHandle();
        this.expiry = new TimeStamp();
    }

    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        // Extract scheme from the proxy challenge.
        final String scheme = response.challenges().get(0).scheme();

        String token = null;
        if (this.firstChallenge) {
            // The flag flips once the token is built, so if building throws, the next call starts
            // again with a first leg.
            HttpClient.log.info(scheme + " authentication first challenge");
            token = this.buildInitialToken(scheme, route);
            this.firstChallenge = false;
        } else {
            // Reset before the second leg runs, so whether it succeeds or throws, the next
            // challenge starts a new handshake.
            this.firstChallenge = true;
            HttpClient.log.info(scheme + " authentication second challenge");
            // Get token from previous responses Proxy-Authenticate header
            // and remove scheme prefix (scheme + " ")
            String authResponse = response.header("Proxy-Authenticate");
            // For scheme Negotiate the prefix is 10 characters, so substring(10) leaves only the
            // Base64 token.
            token = this.buildResponseToken(authResponse.substring((scheme + " ").length()), scheme, route);
        }

        // Return a new Request object including the Proxy-Authorization header.
        return response.request().newBuilder()
                .header("Proxy-Authorization", scheme + " " + token)
                .build();
    }

    private String buildInitialToken(final String authAlgo, final Route route) throws IOException {
        // Deletes the context and frees the credentials of any earlier handshake before the
        // handles are filled again.
        this.releaseHandles();
        // Acquire credentials handle
        int result = Secur32.INSTANCE.AcquireCredentialsHandle(
                null,
                authAlgo,
                Sspi.SECPKG_CRED_OUTBOUND,
                null,
                null,
                null,
                null,
                this.credHandle,
                this.expiry);

        // Any non-zero status fails, with IOException as in the later steps.
        if (result != 0) {
            throw new IOException(
                    "Failed to AcquireCredentialsHandle: "
                            + Integer.toHexString(result));
        } else {
            HttpClient.log.info("AcquireCredentialsHandle success");
        }

        // Prepare output buffers
        ManagedSecBufferDesc continueToken = new ManagedSecBufferDesc(Sspi.SECBUFFER_TOKEN, Sspi.MAX_TOKEN_SIZE);
        // Receives the attributes SSPI grants the context; this code does not read them.
        IntByReference contextAttributes = new IntByReference();

        // Build initial context
        result = Secur32.INSTANCE.InitializeSecurityContext(
                this.credHandle,
                null,
                this.targetName(authAlgo, route),
                Sspi.ISC_REQ_CONNECTION,
                0,
                Sspi.SECURITY_NATIVE_DREP,
                null,
                0,
                this.ctxtHandle,
                continueToken,
                contextAttributes,
                this.expiry);

        // Status 0 and SEC_I_CONTINUE_NEEDED both pass, since a multi-leg package asks to continue
        // after its first token. The output must also hold exactly one non-empty buffer.
        if (result != 0 && result != W32Errors.SEC_I_CONTINUE_NEEDED) {
            throw new IOException(
                    "Failed to InitializeSecurityContext (ISC_REQ_CONNECTION): "
                            + Integer.toHexString(result));
        } else if (continueToken.pBuffers == null
                || continueToken.cBuffers != 1
                || continueToken.getBuffer(0).cbBuffer == 0) {
            throw new IOException(
                    "Failed to InitializeSecurityContext (ISC_REQ_CONNECTION): buffer is empty");
        } else {
            HttpClient.log.info("InitializeSecurityContext (ISC_REQ_CONNECTION) success");
        }

        // Get initial token
        return Base64.getEncoder().encodeToString(continueToken.getBuffer(0).getBytes());
    }

    private String buildResponseToken(final String authResponse, final String authAlgo, final Route route)
            throws IOException {
        // Malformed Base64 makes this throw IllegalArgumentException, not an IOException.
        byte[] continueTokenBytes = Base64.getDecoder().decode(authResponse);

        // Prepare input buffers
        ManagedSecBufferDesc continueToken = new ManagedSecBufferDesc(Sspi.SECBUFFER_TOKEN, continueTokenBytes);

        // Prepare output buffers
        ManagedSecBufferDesc continueTokenFinal = new ManagedSecBufferDesc(Sspi.SECBUFFER_TOKEN, Sspi.MAX_TOKEN_SIZE);
        IntByReference contextAttributes = new IntByReference();

        // Build the continue context
        int result = Secur32.INSTANCE.InitializeSecurityContext(
                this.credHandle,
                this.ctxtHandle,
                this.targetName(authAlgo, route),
                Sspi.ISC_REQ_CONFIDENTIALITY | Sspi.ISC_REQ_MUTUAL_AUTH,
                0,
                Sspi.SECURITY_NATIVE_DREP,
                continueToken,
                0,
                this.ctxtHandle,
                continueTokenFinal,
                contextAttributes,
                this.expiry);

        // Only status 0 passes on this leg, so a package that asks for a third exchange fails here
        // with an IOException.
        if (result != 0) {
            throw new IOException(
                    "Failed to InitializeSecurityContext (ISC_REQ_CONFIDENTIALITY | ISC_REQ_MUTUAL_AUTH): "
                            + Integer.toHexString(result));
        } else if (continueTokenFinal.pBuffers == null
                || continueTokenFinal.cBuffers != 1
                || continueTokenFinal.getBuffer(0).cbBuffer == 0) {
            throw new IOException(
                    "Failed to InitializeSecurityContext (ISC_REQ_CONFIDENTIALITY | ISC_REQ_MUTUAL_AUTH): buffer is"
                            + " empty");
        } else {
            HttpClient.log.info("InitializeSecurityContext (ISC_REQ_CONFIDENTIALITY | ISC_REQ_MUTUAL_AUTH) success");
        }

        return Base64.getEncoder().encodeToString(continueTokenFinal.getBuffer(0).getBytes());
    }

    /**
     * Casts the proxy address to InetSocketAddress; getHostString gives the configured host text
     * without a reverse lookup.
     */
    private String targetName(final String scheme, final Route route) {
        // Only Negotiate gets a target name, the HTTP service principal of the proxy host; every
        // other package gets null.
        return scheme.equalsIgnoreCase("Negotiate")
                ? "HTTP/" + ((InetSocketAddress) route.proxy().address()).getHostString()
                : null;
    }

    /**
     * Clearing dwLower and dwUpper makes isNull true, so a later call skips handles already
     * released. The context is deleted before its credentials are freed.
     */
    private void releaseHandles() {
        if (!this.ctxtHandle.isNull()) {
            Secur32.INSTANCE.DeleteSecurityContext(this.ctxtHandle);
            this.ctxtHandle.dwLower = null;
            this.ctxtHandle.dwUpper = null;
        }
        if (!this.credHandle.isNull()) {
            Secur32.INSTANCE.FreeCredentialsHandle(this.credHandle);
            this.credHandle.dwLower = null;
            this.credHandle.dwUpper = null;
        }
    }
}
