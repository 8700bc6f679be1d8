package com.misalia.app.core.data.model;

import com.misalia.basis.message.Message;

import java.util.List;

/**
 * A script handed in for validation; the validator reports back whether it failed, and its
 * messages.
 */
public interface ValidationRequest {

    /**
     * @return the script, whose text form is what is validated
     */
    Object getScript();

    void setFailed(boolean failed);

    void setMessages(List<Message> messages);
}
