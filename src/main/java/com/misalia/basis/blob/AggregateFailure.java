/*
 * A MessageFailure built from an array, a list or a single Message; the array form is wrapped as a
 * fixed-size list through Arrays.asList.
 */
package com.misalia.basis.blob;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageFailure;
import com.misalia.basis.message.MessageUtils;

public class AggregateFailure extends MessageFailure {

    public AggregateFailure(Message[] messages) {
        super(Arrays.asList(messages));
    }

    public AggregateFailure(List<Message> messages) {
        super(messages);
    }

    public AggregateFailure(Message message) {
        super(message);
    }

    /**
     * Returns what MessageUtils.hasError reports for the held messages, which are passed as a raw
     * Collection.
     */
    public boolean isEmptyList() {
        return MessageUtils.hasError((Collection) getMessages());
    }

}
