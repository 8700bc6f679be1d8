package com.misalia.client.command;

/**
 * The command bus under the name that the Manager's editors give it.
 */
public interface CommandExecutor extends CommandBus {
}
