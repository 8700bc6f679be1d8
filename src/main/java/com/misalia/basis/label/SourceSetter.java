/*
 * A source provider whose localized source can be replaced.
 */
package com.misalia.basis.label;

public interface SourceSetter extends SourceProvider {

	void setSource(LocalizedString source);
}
