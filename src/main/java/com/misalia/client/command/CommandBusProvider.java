package com.misalia.client.command;

/**
 * A model that sends its requests through a command bus.
 */
public interface CommandBusProvider {

    CommandBus getCommandBus();
}
