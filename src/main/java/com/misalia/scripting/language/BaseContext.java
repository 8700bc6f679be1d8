package com.misalia.scripting.language;

/**
 * Base of the contexts that a script is run in.
 */
public abstract class BaseContext {
}
