package com.misalia.app.model.domain.workflow;

import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.data.ItemRef;

import java.io.Serializable;

/**
 * One form list permission taken for editing: a form list that the participants of an access
 * permission type may use.
 */
public class FormListPermission implements Serializable, com.misalia.app.domain.model.form.FormAccessEntry,
		com.misalia.app.data.model.form.AccessPermissionEntry {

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

	/** The access permission type. */
	public Labeled getPermissionType() {
		return accessPermissionType;
	}

	public void setPermissionType(Labeled permissionType) {
		this.accessPermissionType = permissionType;
	}

	/** The form list, as the form designer's access table shows it. */
	@Override
	public ItemRef<?> getForm() {
		return ItemRef.of(formList);
	}

	@Override
	public void setForm(ItemRef<?> form) {
		this.formList = form == null ? null : (Labeled) form.get();
	}

	/** The access permission type, as the form designer's access table shows it. */
	@Override
	public ItemRef<?> getAccessType() {
		return ItemRef.of(accessPermissionType);
	}

	@Override
	public void setAccessType(ItemRef<?> accessType) {
		this.accessPermissionType = accessType == null ? null : (Labeled) accessType.get();
	}

	/** Every row of a table taken for editing may be changed. */
	@Override
	public boolean isEditable() {
		return true;
	}
}
