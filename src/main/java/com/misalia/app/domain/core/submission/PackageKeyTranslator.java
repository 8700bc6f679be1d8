package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;

/**
 * Writes the fields of one changed package into its child entry of the process history; the
 * setter decides whether a value is the one before or after the change.
 */
class PackageKeyTranslator extends ChangeRecorder<PackageSnapshot> {

	final ProcessDefinitionManager owner;

	PackageKeyTranslator(ProcessDefinitionManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChange(ObjectNode entry, Operation action, PackageSnapshot value, AttributeSetter setter) {
		owner.fillPackageFields(entry, action, value, setter);
	}
}
