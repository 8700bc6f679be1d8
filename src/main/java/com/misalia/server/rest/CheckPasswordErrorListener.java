/*
 * Logs each message shown during the account lookup through the endpoint's log and keeps the last
 * one in error. A null error means nothing was reported.
 */
package com.misalia.server.rest;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;

final class CheckPasswordErrorListener implements MessageListener {

    public Message error;
    final CheckPasswordEndpoint endpoint;

    CheckPasswordErrorListener(CheckPasswordEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void show(Message error) {
        CheckPasswordEndpoint.commonsLog.error(error);
        this.error = error;
    }
}
