package com.misalia.basis.util.view;

import com.misalia.basis.util.collections.Translator;

/**
 * Turns the values that a view holds into what it shows (a label, a formatted text, another
 * value): the translator that a renderer, a cell editor or a list model is given.
 */
public interface ViewContext<S, D> extends Translator<S, D>, com.misalia.basis.view.context.ExecutionContext<S, D> {
}
