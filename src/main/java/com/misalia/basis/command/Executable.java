package com.misalia.basis.command;

import com.misalia.basis.core.ExecutionContext;

/**
 * A command that the server can execute.
 */
public interface Executable {

    void execute(ExecutionContext context);
}
