/*
 * Base for transfer requests. At construction it fixes the byte range (offset and length), the
 * Payload, a listener registry and a return URL, on top of the session, URL and config. Values are
 * stored as given, with no check that offset or length is non-negative.
 */
package com.misalia.request;

import com.misalia.basis.data.Payload;
import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;

import java.net.URL;

public abstract class TransferRequest extends SessionRequest {
    private final long offset;
    private final long length;
    private final Payload payload;
    /**
     * The registry holds listeners weakly, so each listener must be kept alive elsewhere to hear
     * about this transfer.
     */
    private final WeakListenerRegistry listeners;
    private final URL returnUrl;

    protected TransferRequest(
            final URL url,
            final RequestConfig config,
            final Session session,
            final long offset,
            final long length,
            final Payload payload,
            final WeakListenerRegistry listeners,
            final URL returnUrl) {
        super(url, config, session);

        this.offset = offset;
        this.length = length;
        this.payload = payload;
        this.listeners = listeners;
        this.returnUrl = returnUrl;
    }

    public long getOffset() {
        return offset;
    }

    public long getLength() {
        return length;
    }

    public Payload getPayload() {
        return payload;
    }

    public WeakListenerRegistry getListeners() {
        return listeners;
    }

    public URL getReturnUrl() {
        return returnUrl;
    }
}
