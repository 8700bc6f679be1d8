package com.misalia.app.model.domain.workflow;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * One form list permission taken for editing: a form list that the participants of an access
 * permission type may use.
 */
public class FormListPermission implements Serializable {

	private static final long serialVersionUID = 1L;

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

	/** The access permission type (the form tasks' name). */
	public Labeled getPermissionType() {
		return accessPermissionType;
	}

	public void setPermissionType(Labeled permissionType) {
		this.accessPermissionType = permissionType;
	}
}
