package com.misalia.basis.common;

import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.server.ServerCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The context the server executes one command in: the command, and the messages its steps and
 * tasks show on the way, which go back to the client with the result.
 */
public class CommandContext implements ExecutionContext, MessageSink {

    private final ServerCommand command;

    private final List<Message> messages = Collections.synchronizedList(new ArrayList<>());

    /**
     * The context of work that no command started, such as tasks that domain code runs itself.
     */
    public CommandContext() {
        this(null);
    }

    public CommandContext(final ServerCommand command) {
        this.command = command;
    }

    public ServerCommand getCommand() {
        return command;
    }

    @Override
    public void show(final Message message) {
        messages.add(message);
    }

    /**
     * @return the messages shown so far, in their order
     */
    public List<Message> getMessages() {
        return new ArrayList<>(messages);
    }
}
