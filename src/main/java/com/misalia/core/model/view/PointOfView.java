package com.misalia.core.model.view;

/**
 * How a browser's screens show a value (the browser panels): a
 * {@link com.misalia.basis.presentation.view.PointOfView}.
 *
 * @param <S> the values translated
 * @param <D> what they are shown as
 */
public interface PointOfView<S, D> extends com.misalia.basis.presentation.view.PointOfView<S, D> {
}
