package com.misalia.basis.server;

import com.misalia.basis.core.ExecutionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a response as one action: they run in their order.
 */
public final class CompositeResponse extends RequestCall {

    private static final long serialVersionUID = 1L;

    private final List<Response> responses;

    public CompositeResponse(final List<Response> responses) {
        this.responses = new ArrayList<>(responses);
    }

    @Override
    public void executeInLock(final ExecutionContext context) {
        for (final Response response : responses) {
            response.executeInLock(context);
        }
    }
}
