package com.misalia.app.common.document;

import com.misalia.app.common.textexp.TextExpression2;

/**
 * Base interface for entities that provide a {@link TextExpression2}.
 */
public interface TextProvider {
	TextExpression2 getScope();

	/**
	 * isEnabled, isVisible and isReadOnly are separate flags, and this interface derives none of
	 * them from another.
	 */
	boolean isEnabled();

	/**
	 * Gets a value indicating whether this instance is visible.
	 *
	 * @return {@code true} if this instance is visible; otherwise, {@code false}.
	 */
	boolean isVisible();

	boolean isReadOnly();
}
