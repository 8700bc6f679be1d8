package com.misalia.platform.core.context;

/**
 * The context that a client's sections and their forms work in (the Browser's section models hand
 * it on to the pieces they make).
 */
public interface Context {
}
