package com.misalia.core.util.format;

import com.misalia.basis.util.text.StringResolver;

/**
 * Turns the values that a view shows into their display text: the {@link StringResolver} of the
 * dimension dialogs.
 */
public interface DisplayFormat<S, D> extends StringResolver<S, D> {
}
