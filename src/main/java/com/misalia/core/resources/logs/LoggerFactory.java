/*
 * Builds the LogSink for a class: it asks MessageCatalogs for the catalog of the owner's package
 * in the bundle that a Levels constant names. It then wraps that catalog so that each message
 * look-up and each describer setting goes straight to it.
 */
package com.misalia.core.resources.logs;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.message.Describer;
import com.misalia.basis.message.Message;
import com.misalia.basis.messages.MessageLogger;
import com.misalia.core.log.LogSink;
import com.misalia.core.resources.levels.Levels;

/**
 * Makes the catalog of a class's message codes ({@link MessageCatalogs}).
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    /**
     * @return the catalog of the owner's package in the level's bundle
     */
    public static LogSink create(final Class owner, final Levels level) {
        // A null level throws NullPointerException here, before any catalog is made.
        final MessageLogger catalog = MessageCatalogs.create(owner, level.getBundle());
        // The wrapper keeps no state of its own, so the LogSink type is all it adds to the
        // catalog.
        return new LogSink() {
            @Override
            public Message getMessage(String messageCode, Object[] args) {
                return catalog.getMessage(messageCode, args);
            }

            @Override
            public Message getPlainMessage(String messageCode) {
                return catalog.getPlainMessage(messageCode);
            }

            // This sets the describer on the wrapped catalog itself.
            @Override
            public void setDescriber(Describer describer) {
                catalog.setDescriber(describer);
            }
        };
    }
}
