package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.list.UiModel;

/**
 * A value of a model that a field binds: a subclass reads it in getValue() and writes it in
 * updateValue(), which setValue() calls while the model is editable (and then marks the model
 * dirty).
 *
 * @param <T> the type of the value
 */
public abstract class AbstractValueModel<T> extends AbstractValueSource<T> {

	protected AbstractValueModel(final UiModel owner) {
		super(owner);
	}

	/** Writes a new value; a value that can be written overrides this. */
	public void updateValue(final T value) {
		throw new UnsupportedOperationException(getClass().getName() + " stores no value");
	}

	@Override
	protected void storeValue(final T value) {
		updateValue(value);
	}

	/** The value, as the forms that read any value's object ask for it. */
	public Object getObject() {
		return getValue();
	}
}
