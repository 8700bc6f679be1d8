/*
 * A labeled, localized-source object whose label can be replaced.
 */
package com.misalia.basis.label;

public interface LabelHolder extends DualLabeled, LocalizedLabel {

	@Override
	Label label();

	void setLabel(Label label);

	boolean isValid();
}
