/*
 * Provides shared logger behaviour: messages are formatted through the injected MessageCatalog and
 * shown on a MessageOutput. Channel creation and end events are logged only when the
 * subclass-reported state matches. Subclasses supply getState, and setOutput must be called before
 * anything is logged.
 */
package com.misalia.app.logging;

import com.misalia.app.common.channel.Channel;
import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.messages.MessageOutput;
import com.misalia.basis.message.MessageSource;

/**
 * Abstract base class for loggers.
 *
 */
public abstract class AbstractLogger implements Logger, MessageSource {

    private final MessageCatalog messages;

    private final Channel channel;

    /**
     * Not final and not set by the constructor; it stays null until setOutput is called.
     */
    private MessageOutput output;

    public AbstractLogger(MessageCatalog messages, Channel channel) {

        this.messages = messages;

        this.channel = channel;
    }

    public void setOutput(MessageOutput output) {

        this.output = output;
    }

    @Override
    public Channel getChannel() {

        return channel;
    }

    @Override
    public void logMessage(String message, Object[] parameters) {

        // Throws NullPointerException if setOutput has not been called yet.
        output.show(messages.format(message, parameters));
    }

    @Override
    public void onCreated(int position, Channel channel) {

        // State is read once per call, so a logger in RUNNING logs neither the created nor the
        // ended event.
        final LoggerState state = getState();

        if (state == LoggerState.CREATED) {

            // The channel argument, not the field returned by getChannel, supplies the label and
            // type name, passed after position in that order.
            logMessage(LoggerCodes.CREATED_CODE, new Object[] {position, channel.label(), channel.getType().name()});
        }
    }

    @Override
    public void onEnded(int position, Channel channel) {

        final LoggerState state = getState();

        if (state == LoggerState.ENDED) {

            logMessage(LoggerCodes.ENDED_CODE, new Object[] {position, channel.label(), channel.getType().name()});
        }
    }

    protected abstract LoggerState getState();
}
