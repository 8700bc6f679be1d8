package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.Message;

import java.util.Collection;

/**
 * A step that shows the given messages in the command's context, in their order.
 */
public class MessageStep implements CommandStep {

    private final Collection<? extends Message> messages;

    public MessageStep(final Collection<? extends Message> messages) {
        this.messages = messages;
    }

    @Override
    public void execute(final CommandContext context) {
        for (final Message message : messages) {
            context.show(message);
        }
    }
}
