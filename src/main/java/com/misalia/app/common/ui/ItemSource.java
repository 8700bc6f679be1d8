package com.misalia.app.common.ui;

/**
 * The items of a list with the selected one, as the process and permission editors use them: a
 * {@link SelectionModel} that follows a source, whose key {@link #getValue()} gives.
 *
 * @param <T> the type of the items.
 */
public interface ItemSource<T> extends SelectionModel<T> {

    /** The key of the source that the list follows; null while it has none. */
    Object getValue();

    /** The selected item, as the dialogs read it. */
    default T getSelectedValue() {
        return getSelected();
    }

}
