package com.misalia.app.ledger.model;

import com.misalia.basis.messages.MessageContext;

/**
 * Local session interface declaring the delegate accessor and lifecycle methods.
 *
 */
public interface Session {

    MessageContext getDelegate();

    void open();

    void close();

    SessionSettings getSettings();
}
