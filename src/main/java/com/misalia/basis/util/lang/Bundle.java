package com.misalia.basis.util.lang;

import com.misalia.basis.util.common.ValueResolver;

/**
 * A value shared between models: the one that was set last, which the models look up when they
 * need it.
 */
public interface Bundle extends ValueResolver {
}
