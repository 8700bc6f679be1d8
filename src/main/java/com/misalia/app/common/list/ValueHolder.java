package com.misalia.app.common.list;

/**
 * A value that a view shows and, when editable, changes. Bound to a check box or radio button,
 * a value of Boolean.TRUE shows as selected.
 */
public interface ValueHolder<T> extends SelectableValue {

	T getValue();

	void setValue(T value);

	boolean isEditable();

	@Override
	default boolean isSelected() {
		return Boolean.TRUE.equals(getValue());
	}

	/** A boolean value holder is selected when it holds TRUE. */
	@Override
	@SuppressWarnings("unchecked")
	default void setSelected(boolean selected) {
		setValue((T) Boolean.valueOf(selected));
	}

	@Override
	default boolean isSelectable() {
		return isEditable();
	}
}
