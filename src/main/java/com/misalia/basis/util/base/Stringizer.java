package com.misalia.basis.util.base;

import com.misalia.basis.util.collections.Translator;

/**
 * Turns values into the texts that a view shows them with.
 */
public interface Stringizer extends Translator<Object, Object> {
}
