/*
 * Maps each package snapshot to its key, so that ProcessDefinitionManager's change log can pair
 * the packages of the old and new process snapshots when it compares them.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.basis.util.collections.Translator;

class FormListTranslator implements Translator<PackageSnapshot, Object> {

	final ProcessDefinitionManager owner;

	FormListTranslator(ProcessDefinitionManager owner) {
		this.owner = owner;
	}

	@Override
	public Object translate(PackageSnapshot value) {
		return value.getKey();
	}
}
