package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.entity.application.ApplicationInfo;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.basis.kit.data.ValueRef;

/**
 * The workspace's process title (its definition, fiscal year and period, as the status query loaded
 * them) as ProcessLabel reads it; made for the contributor's workspace model, it gives
 * ContributorLabel that model's workspace info (the process's definition, the participant and the
 * workspace).
 */
class ContributorDataSources implements ProcessReference, ContributorSource {

	final ContributorWorkspace owner;

	final ContributorUiModel model;

	ContributorDataSources(ContributorWorkspace owner) {
		this.owner = owner;
		this.model = null;
	}

	ContributorDataSources(ContributorUiModel model) {
		this.owner = null;
		this.model = model;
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

	@Override
	public Object getSubmissions() {
		return model.linesSource;
	}

	@Override
	public Object getDocuments() {
		// Documents come from actionsSource.
		return model.actionsSource;
	}

	@Override
	public Object getStatus() {
		// Status comes from actionHistorySource.
		return model.actionHistorySource;
	}

}
