package com.misalia.basis.view.context;

import com.misalia.basis.util.collections.Translator;

/**
 * The context that a browser hands to its notice panels and dialogs: the view's translator of
 * values to what is shown. Every {@link com.misalia.basis.util.view.ViewContext} is one.
 */
public interface ExecutionContext<S, D> extends Translator<S, D> {
}
