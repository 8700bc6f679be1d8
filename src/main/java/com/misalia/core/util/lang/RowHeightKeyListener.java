package com.misalia.core.util.lang;

import java.util.Objects;

/**
 * A key made of two parts: the property editor's lists are built anew when either part (the
 * table's state, the item selected) changes.
 */
public final class RowHeightKeyListener {

	private final Object first;
	private final Object second;

	public RowHeightKeyListener(final Object first, final Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof RowHeightKeyListener)) {
			return false;
		}
		final RowHeightKeyListener key = (RowHeightKeyListener) other;
		return Objects.equals(first, key.first) && Objects.equals(second, key.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
