package com.misalia.core.util.format;

import com.misalia.basis.util.text.StringResolver;

/**
 * Turns the values that a view shows into their display text: a {@link StringResolver} under the
 * name that the dimension dialogs use.
 */
public interface DisplayFormat<S, D> extends StringResolver<S, D> {
}
