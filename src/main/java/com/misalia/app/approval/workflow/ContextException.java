/*
 * Wraps a ProcessSnapshot in an exception: its items go to BasisException, and getContext returns
 * the snapshot, which must not be null.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.core.BasisException;

public final class ContextException extends BasisException {

    public ContextException(ProcessSnapshot context) {
        super(context.getItems());
        this.context = context;
    }

    public ProcessSnapshot getContext() {
        return context;
    }

    private final ProcessSnapshot context;
}
