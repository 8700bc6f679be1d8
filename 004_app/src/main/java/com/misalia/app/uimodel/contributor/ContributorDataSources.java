package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.entity.application.ApplicationInfo;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.basis.kit.data.ValueRef;

/**
 * Exposes the workspace's process title (its definition, fiscal year and period, as the status
 * query loaded them) under the ProcessReference names that ProcessLabel reads.
 */
class ContributorDataSources implements ProcessReference {

	final ContributorWorkspace owner;

	ContributorDataSources(ContributorWorkspace owner) {
		this.owner = owner;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ValueRef<ProcessDefId> getFirst() {
		return (ValueRef) owner.primarySource;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ValueRef<ApplicationInfo> getSecond() {
		return (ValueRef) owner.secondarySource;
	}

	@Override
	public ValueRef getThird() {
		return owner.tertiarySource;
	}

}
