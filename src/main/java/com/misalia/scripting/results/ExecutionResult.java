package com.misalia.scripting.results;

import com.misalia.scripting.execution.ScriptExecution;

/**
 * The result of a script's preprocessing as the script run page's model hands it on
 * ({@link com.misalia.scripting.execution.ScriptResult} implements it).
 */
public interface ExecutionResult extends ScriptExecution {
}
