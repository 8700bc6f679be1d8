package com.misalia.core.model.key;

/**
 * Something that takes effect when it is applied (a menu item's choice).
 */
public interface Applicable {

	void apply();
}
