package com.misalia.core.util.callback;

import java.util.function.Function;

/**
 * Turns a model's value (a name, a title, an item model) into the text that an editor shows.
 */
public interface DisplayNameCallback extends Function<Object, Object> {
}
