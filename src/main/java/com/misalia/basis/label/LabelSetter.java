/*
 * A labeled object whose label can be replaced via setLabel.
 */
package com.misalia.basis.label;

public interface LabelSetter extends Labeled {

	void setLabel(Label label);
}
