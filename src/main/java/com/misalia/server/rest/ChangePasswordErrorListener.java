/*
 * Captures the message that an account lookup or a password update reports. Each message shown is
 * logged through the resource's logger and kept in error, so the last one wins and null means
 * nothing was reported.
 */
package com.misalia.server.rest;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;

final class ChangePasswordErrorListener implements MessageListener {
    public Message error;
    final ChangePasswordResource resource;

    ChangePasswordErrorListener(ChangePasswordResource resource) {
        this.resource = resource;
    }

    @Override
    public void show(Message error) {
        ChangePasswordResource.commonsLogger.error(error);
        this.error = error;
    }
}
