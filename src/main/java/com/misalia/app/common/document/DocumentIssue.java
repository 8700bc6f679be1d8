package com.misalia.app.common.document;

import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.message.Message;

/**
 * An issue found in a document at one process step.
 */
public interface DocumentIssue {

    /** @return this issue as a message labelled with the caption of its step. */
    Message toMessage(Caption stepCaption);
}
