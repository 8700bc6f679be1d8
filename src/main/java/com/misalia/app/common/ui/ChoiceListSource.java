package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ChoiceSource;

/**
 * The choices of a combo box, made again whenever the source's key changes: a {@link ChoiceSource}
 * of the account screens (a {@link ChoiceListBinding} holds them).
 *
 * @param <T> the type of the choices.
 */
public interface ChoiceListSource<T> extends ChoiceSource<T> {
}
