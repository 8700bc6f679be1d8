package com.misalia.basis.presentation.view;

import com.misalia.basis.util.collections.Translator;

/**
 * How a screen shows a value: translate(value) gives what a renderer or model displays for it
 * (a {@link Translator} of the Browser). Implementations take and give any value, as the
 * raw {@link Translator} does; the type arguments only document what they expect.
 *
 * @param <S> the values translated
 * @param <D> the displayed values
 */
@SuppressWarnings("rawtypes")
public interface PointOfView<S, D> extends com.misalia.basis.util.view.ViewContext {
}
