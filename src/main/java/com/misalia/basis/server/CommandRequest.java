package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.service.ServiceLocator;

import java.util.Locale;

/**
 * Carries a client's command to the server and back: the server runs the command through its
 * command executor and sends this request back with the command filled.
 */
public final class CommandRequest extends ServerRequest {

    private static final long serialVersionUID = 1L;

    private final ServerCommand command;

    public CommandRequest(final ServerCommand command) {
        this.command = command;
    }

    /**
     * @return the command, filled by the server once the request has come back
     */
    public ServerCommand getCommand() {
        return command;
    }

    /**
     * The command runs at once and comes back with its answer.
     */
    @Override
    public boolean hasDisplay() {
        return false;
    }

    /**
     * Runs the command; the messages that it shows go on to the sink.
     */
    @Override
    public void handle(final MessageSink sink) {
        final CommandContext context = ServiceLocator.get(CommandExecutor.class).execute(command);
        for (final Message message : context.getMessages()) {
            sink.show(message);
        }
    }

    @Override
    public String getText(final Locale locale) {
        final LocalizedText title = command.getTitle();
        return title == null ? super.getText(locale) : title.getText(locale);
    }
}
