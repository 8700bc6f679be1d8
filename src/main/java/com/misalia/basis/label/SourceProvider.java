package com.misalia.basis.label;

/** An object that provides a localized source. */
public interface SourceProvider {

	/**
	 * Inherited through DualLabeled and LocalizedLabel alike, so LabelHolder ends up with a single
	 * getSource.
	 */
	LocalizedString getSource();
}
