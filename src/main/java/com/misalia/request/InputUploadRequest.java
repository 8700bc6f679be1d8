/*
 * A POST transfer request that adds an InputStream and a content length to the range, payload and
 * listeners kept by TransferRequest. The stream is only held here, never read or closed, so
 * whoever sends the request owns it.
 */
package com.misalia.request;

import com.misalia.basis.data.Payload;
import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;

import java.io.InputStream;
import java.net.URL;

public class InputUploadRequest extends TransferRequest {
    /**
     * Stored apart from the inherited length, and nothing here checks that the two agree.
     */
    private final long contentLength;
    private final InputStream input;

    public InputUploadRequest(
            final URL url,
            final RequestConfig config,
            final Session session,
            final long offset,
            final long length,
            final long contentLength,
            final InputStream input,
            final Payload payload,
            final WeakListenerRegistry listeners,
            final URL returnUrl) {
        super(url, config, session, offset, length, payload, listeners, returnUrl);

        this.contentLength = contentLength;
        this.input = input;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public long getContentLength() {
        return contentLength;
    }

    public InputStream getInput() {
        return input;
    }
}
