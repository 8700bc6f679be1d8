package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.entity.application.ApplicationInfo;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.basis.kit.data.ValueRef;

/**
 * The workspace's title as its process field shows it: the process's definition, then the
 * participant whose workspace it is and the workspace, as the workspace info loaded them (null
 * before it is loaded, which makes the label show its fallback text).
 */
class ContribTitleSupplier implements ProcessReference {

	final ContribUiModel owner;

	ContribTitleSupplier(ContribUiModel owner) {
		this.owner = owner;
	}

	@Override
	public ValueRef<ProcessDefId> getFirst() {
		return owner.processDef;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ValueRef<ApplicationInfo> getSecond() {
		return (ValueRef) owner.participantRef;
	}

	@Override
	public ValueRef getThird() {
		return owner.workspaceEntry;
	}

}
