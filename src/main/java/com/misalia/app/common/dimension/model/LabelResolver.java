package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

/**
 * Looks up the label that stands for a key, such as a member's value of a property.
 */
public interface LabelResolver {

	/** The label for the key, or null when there is none. */
	Label resolveLabel(Label key);
}
