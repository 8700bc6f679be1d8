/*
 * Value holder that reports itself not editable and ignores setValue; subclasses supply getValue.
 */
package com.misalia.app.common.list;

public abstract class ReadOnlyValue<T> implements ValueHolder<T>, com.misalia.app.common.model.ValueModel<T>,
		com.misalia.app.common.ui.ObservableValue<T> {

	@Override
	public final boolean isEditable() {
		return false;
	}

	@Override
	public final void setValue(T object) {
	}

}
