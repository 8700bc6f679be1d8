package com.misalia.platform.core.context;

/**
 * The context that a client's sections and their forms work in (the Browser's model tree of
 * 006's version hands it on to the pieces it makes).
 */
public interface Context {
}
