package com.misalia.app.common.schema.fields;

import com.misalia.basis.label.Label;

/**
 * The definition of a form's field in the application's metadata: the dimension whose member the
 * field takes, under its label.
 */
public interface FieldDefinition {

	/** The label of the field's dimension. */
	Label getKey();

	/**
	 * @return the member of the dimension that the key names; null when the dimension holds none
	 */
	Label getValue(Label key);

	/** The definition of a dimension under the label, which takes each member that it is given. */
	static FieldDefinition of(final Label dimension) {
		return new FieldDefinition() {
			@Override
			public Label getKey() {
				return dimension;
			}

			@Override
			public Label getValue(final Label key) {
				return key;
			}
		};
	}
}
