package com.misalia.app.common.ui;

/**
 * A command that a form's button applies with a flag (on or off, go on or stop).
 *
 * <p>Implementations override one name of each chain: isEnabled asks isAvailable, which asks
 * isApplicable, which asks canCommit; apply calls setValue, which calls setSelected, which calls
 * commit.</p>
 */
public interface FormCommand {

	default boolean isEnabled() {
		return isAvailable();
	}

	default boolean isAvailable() {
		return isApplicable();
	}

	default boolean isApplicable() {
		return canCommit();
	}

	default boolean canCommit() {
		return true;
	}

	default void apply(boolean value) {
		setValue(value);
	}

	default void setValue(boolean value) {
		setSelected(value);
	}

	default void setSelected(boolean value) {
		commit(value);
	}

	default void commit(boolean value) {
	}
}
