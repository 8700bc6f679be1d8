package com.misalia.client.session;

import com.misalia.client.command.CommandBus;

/**
 * The command bus under the name that the Contributor's models give it.
 */
public interface TaskFactory extends CommandBus {
}
