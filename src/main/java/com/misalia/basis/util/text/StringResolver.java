package com.misalia.basis.util.text;

import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;

/**
 * Turns a value into what a view shows of it (a display text, a file name, a formatted value).
 * It is a {@link Translator} whose translation is {@link #resolve}, and the view context that the
 * screens take ({@link ViewContext}).
 */
public interface StringResolver<S, D> extends Translator<S, D>, ViewContext<S, D> {

    D resolve(S value);

    @Override
    default D translate(S value) {
        return resolve(value);
    }
}
