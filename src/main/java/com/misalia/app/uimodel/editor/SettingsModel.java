package com.misalia.app.uimodel.editor;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.OperationResult;

import java.util.Collection;

/**
 * The settings that a contributor's workspace model hands to its form gadgets and its save and
 * submit actions: the listener that a request of the form reports its start, messages and end to
 * (the form model's secondary format). The contributor's session passes none.
 */
public interface SettingsModel extends Configuration {

    /** Reports a message of the request. */
    default void addMessage(OperationResult result) {
        add(result);
    }

    /** Reports the messages of the request, below the one reported before them. */
    default void addMessages(int level, Collection<? extends OperationResult> results) {
        for (OperationResult result : results) {
            add(result);
        }
    }

    /** Reports a request that failed: the messages that it carries, else its text. */
    default void report(RuntimeException failure) {
        MessageException messages = failure instanceof MessageException ? (MessageException) failure
                : new MessageException(String.valueOf(failure.getMessage()));
        addMessages(0, messages.getMessages());
    }
}
