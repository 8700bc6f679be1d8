package com.misalia.client.remote;

import com.misalia.client.command.CommandBus;

/**
 * The command bus that the contract and process list models send their requests on.
 */
public interface RequestExecutor extends CommandBus {
}
