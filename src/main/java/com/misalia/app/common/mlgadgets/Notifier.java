package com.misalia.app.common.mlgadgets;

import com.misalia.basis.message.Message;

/**
 * Shows the user a message about what was done with the input, e.g. how a number was read.
 */
public interface Notifier {

    /** Drops every message: for writes that no user watches. */
    Notifier DEFAULT = message -> {
    };

    void show(Message message);
}
