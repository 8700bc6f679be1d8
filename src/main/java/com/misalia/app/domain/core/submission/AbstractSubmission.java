/*
 * Makes a submission its own text handler: since getTarget returns this, submit parses the input
 * into this object, which by default reports an OK status with no issues and ignores start,
 * finish, completion and line callbacks.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.ResultStatus;

import java.util.Collections;
import java.util.List;

/**
 * Superclass of submit implementation
 */
abstract class AbstractSubmission extends AbstractTextSubmission implements com.misalia.basis.util.text.TextHandler {

    /**
     * Final, so every subclass takes the parsing route of submit, never readDirect.
     */
    @Override
    public final com.misalia.basis.util.text.TextHandler getTarget() {
        return this;
    }

    @Override
    public ResultStatus getStatus() {
        return ResultStatus.OK;
    }

    @Override
    public List<Message> getIssues() {
        return Collections.emptyList();
    }

    @Override
    public void finish() {
        // nothing
    }

    public void onStart() {
        // nothing
    }

    public final void onComplete() {
        // do nothing
    }

    public final void onMessage(String line) {
        // do nothing
    }

}
