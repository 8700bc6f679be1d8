package com.misalia.basis.util.convert;

import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;

/**
 * Two translators one after the other: the second translates what the first gives.
 */
public class ChainedViewContext implements ViewContext<Object, Object> {

    private final Translator first;
    private final Translator second;

    public ChainedViewContext(final Translator first, final Translator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object translate(final Object value) {
        return second.translate(first.translate(value));
    }
}
