package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * One step of a stepped command, executed in the command's context.
 */
public interface CommandStep {

    void execute(CommandContext context);
}
