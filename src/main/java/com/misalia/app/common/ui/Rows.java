package com.misalia.app.common.ui;

/**
 * The items of a list with the selected one ({@link #getSelected()}), as the period unit and
 * process editors name them: a {@link SelectionModel}.
 *
 * @param <T> the type of the items.
 */
public interface Rows<T> extends SelectionModel<T> {
}
