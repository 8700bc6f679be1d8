package com.misalia.basis.server;

import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.util.lang.ReportOutput;

/**
 * A rendered report sent back with the response; running it under the locks does nothing more.
 */
public final class ReportResponse extends Response {

    private static final long serialVersionUID = 1L;

    private final ReportOutput output;

    public ReportResponse(final ReportOutput output) {
        this.output = output;
    }

    public ReportOutput getOutput() {
        return output;
    }

    @Override
    public void executeInLock(final ExecutionContext context) {
    }
}
