package com.misalia.app.uimodel.editor;

/**
 * A choice among options of type S: whether a value is one of the options, and the option offered
 * first. A set of options (ChoiceSet) gives contains and getSelected; a single option (such as a
 * ViewEvent) gives matches and getValue. Each member of a pair defaults to the other.
 */
public interface Choice<S> extends SubmitAction<S> {

	@Override
	default boolean accept(S value) {
		return matches(value);
	}

	@SuppressWarnings("unchecked")
	default boolean matches(Object value) {
		return contains((S) value);
	}

	default boolean contains(S value) {
		return accept(value);
	}

	@Override
	default S get() {
		return getValue();
	}

	default S getValue() {
		return getSelected();
	}

	default S getSelected() {
		return get();
	}

	/** The choice as its value is compared: the option offered first. */
	default Object getChoice() {
		return getValue();
	}
}
