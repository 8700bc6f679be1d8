package com.misalia.app.common.binding;

/**
 * The choices of a combo box: a list model made again whenever the source's key changes (see
 * {@link ListSource}).
 *
 * @param <T> the type of the choices.
 */
public interface ChoiceSource<T> extends ListSource<T> {
}
