package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;

/**
 * Runs the steps of a queue in the calling thread, one after another, in one context, and passes
 * the messages that they report on to a sink.
 */
public class ServerRunner {

    public void run(final ServerQueue queue, final MessageSink sink) {
        final CommandContext context = new CommandContext();
        for (CommandStep step = queue.next(); step != null; step = queue.next()) {
            step.execute(context);
        }
        for (final Message message : context.getMessages()) {
            sink.show(message);
        }
    }
}
