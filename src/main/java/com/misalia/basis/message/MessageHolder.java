package com.misalia.basis.message;

import java.util.List;

/**
 * Instances attached to an exception to allow message list communication.
 *
 */
public interface MessageHolder {

    public Message getPrimaryMessage();

    /**
     * The implementations shown treat the first of these as the primary message.
     */
    public List<Message> getMessages();
}
