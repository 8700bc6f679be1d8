/*
 * Edits one permission through three commands sent to the task factory. load runs a create command
 * and keeps the PermissionData it returns in result. apply sends that data through an update
 * command and keeps the data the update returns. toggle sends the permission itself and does not
 * touch result. The label source and both value fields read and write that one result object, so
 * they hold nothing until load has run; PermissionModel.createEditor calls load straight after
 * construction for this reason.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.ValueSource;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.domain.entity.design.Permission;
import com.misalia.app.domain.entity.design.PermissionData;
import com.misalia.app.service.command.design.PermissionCreate;
import com.misalia.app.service.command.design.PermissionToggle;
import com.misalia.app.service.command.design.PermissionUpdate;
import com.misalia.app.uimodel.editor.EditorBase;
import com.misalia.basis.text.model.LabelSource;
import com.misalia.core.task.TaskFactory;

public final class PermissionEditor extends EditorBase {
	private final TaskFactory service;

	private final PermissionModel owner;

	private final LabelSource labelSource = new PermissionLabels(this);

	/**
	 * The editor is passed twice: once as the owner whose result is read, and once as the settings
	 * context the field is bound to.
	 */
	private final ValueSource secondary = new PermissionSecondaryField(this, this);

	private final ValueSource primary = new PermissionValueField(this, this);

	private final Definition definition;

	private final Permission item;

	/**
	 * Package-visible so the two value fields can reach it directly. It is null until load, and it
	 * is replaced after each apply.
	 */
	PermissionData result;

	public PermissionEditor(TaskFactory service, PermissionModel owner, Definition definition, Permission item) {
		super(owner, owner.getContext());

		this.service = service;
		this.owner = owner;
		this.definition = definition;
		this.item = item;
	}

	public LabelSource getLabelSource() {
		return labelSource;
	}

	public ValueSource getPrimary() {
		return primary;
	}

	public ValueSource getSecondary() {
		return secondary;
	}

	@Override
	public void load() {
		// The create command builds the working copy from the definition and the permission. Edits
		// then go into that copy, not into item.
		final PermissionCreate create = (PermissionCreate) service.execute(new PermissionCreate(definition, item));
		result = create.getResult();

		// Busy is cleared before views are told, so a view that reacts to the change sees the
		// editor as idle.
		setBusy(false);
		notifyChanged();
	}

	@Override
	public void apply(boolean reference) {
		// Sends the edited copy, so every change the fields made to result goes out in this one
		// call.
		final PermissionUpdate update = (PermissionUpdate) service.execute(new PermissionUpdate(definition, getResult(), reference));
		result = update.getResult();

		setBusy(false);
		// Clears the owner's cached list so it is read again on next access, because the update
		// may have changed what the list shows.
		owner.refreshView();
		notifyChanged();
	}

	@Override
	public boolean canSave() {
		return true;
	}

	@Override
	public void toggle(boolean confirm) {
		// Uses the original item, not result, so any unsaved edits are not part of the toggle.
		service.execute(new PermissionToggle(definition, item, confirm));
	}

	@Override
	public void cancel() {
		// Nothing is rolled back here; the owner's list is reloaded and views are notified.
		owner.refreshView();
		notifyChanged();
	}

	final PermissionData getResult() {
		return result;
	}
}
