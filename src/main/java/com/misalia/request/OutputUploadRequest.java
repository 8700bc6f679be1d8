/*
 * A POST transfer request that adds a text string and an OutputStream to the range, payload and
 * listeners kept by TransferRequest. The stream is only held here, never written or closed, so it
 * stays the caller's to manage.
 */
package com.misalia.request;

import com.misalia.basis.data.Payload;
import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;

import java.io.OutputStream;
import java.net.URL;

public class OutputUploadRequest extends TransferRequest {
    /**
     * May be null, since neither added value is checked.
     */
    private final String text;
    private final OutputStream output;

    public OutputUploadRequest(
            final URL url,
            final RequestConfig config,
            final Session session,
            final long offset,
            final long length,
            final String text,
            final OutputStream output,
            final Payload payload,
            final WeakListenerRegistry listeners,
            final URL returnUrl) {
        super(url, config, session, offset, length, payload, listeners, returnUrl);

        this.text = text;
        this.output = output;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public String getText() {
        return text;
    }

    public OutputStream getOutput() {
        return output;
    }
}
