package com.misalia.basis.error;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;

import java.util.ArrayList;

/**
 * The issues that a job reports on its way, in their order.
 */
public final class ErrorList extends ArrayList<Message> implements MessageSink {

    private static final long serialVersionUID = 1L;

    @Override
    public void show(final Message message) {
        add(message);
    }
}
