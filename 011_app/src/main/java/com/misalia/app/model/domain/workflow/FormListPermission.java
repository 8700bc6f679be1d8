package com.misalia.app.model.domain.workflow;

import com.misalia.basis.label.Labeled;

/**
 * One form list permission taken for editing: a form list that the participants of an access
 * permission type may use.
 */
public class FormListPermission {

	private Labeled formList;

	private Labeled accessPermissionType;

	public Labeled getFormList() {
		return formList;
	}

	public void setFormList(Labeled formList) {
		this.formList = formList;
	}

	public Labeled getAccessPermissionType() {
		return accessPermissionType;
	}

	public void setAccessPermissionType(Labeled accessPermissionType) {
		this.accessPermissionType = accessPermissionType;
	}
}
