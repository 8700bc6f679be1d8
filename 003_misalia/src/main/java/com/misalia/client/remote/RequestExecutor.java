package com.misalia.client.remote;

import com.misalia.client.command.CommandBus;

/**
 * The command bus under the name that the contract and process list models give it.
 */
public interface RequestExecutor extends CommandBus {
}
