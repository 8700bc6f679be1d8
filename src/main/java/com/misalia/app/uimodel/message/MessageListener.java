package com.misalia.app.uimodel.message;

import com.misalia.basis.message.Message;

/**
 * Hears the messages of a task (the progress of an import or export).
 */
public interface MessageListener {

    void onMessage(Message message);
}
