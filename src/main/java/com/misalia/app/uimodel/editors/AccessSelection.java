/*
 * Membership model for the selected access item. It shows the loaded set's labels as keys, and it
 * reads and writes the item's permission change set. While no row is selected, each method answers
 * empty, null or false, or does nothing.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.app.data.model.entity.Item;
import com.misalia.app.uimodel.editor.AppAccessModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.text.Strings;

import java.util.Collections;
import java.util.Set;

class AccessSelection extends AppAccessModel {

	final AccessEditor owner;

	AccessSelection(AccessEditor owner) {
		super(owner.presenter, true);
		this.owner= owner;
	}

	@Override
	protected Set<Label> visibleKeys() {
		if (owner.permissions== null || owner.getAccess()== null) {
			return Collections.emptySet();
		}
		else {
			return owner.permissions.getLabels();
		}
	}

	@Override
	public ChangeSet getChangeSet() {
		if (owner.getAccess()== null) {
			return null;
		}
		else {
			return owner.getAccess().getPermission();
		}
	}

	@Override
	public void setChangeSet(ChangeSet selected) {
		Item permission= owner.getAccess();

		if (permission== null) {
			return;
		}
		// Setting an equal change set returns early, so markModified only runs for a real change.
		if (Strings.equal(permission.getPermission(), selected)) {
			return;
		}

		owner.getAccess().setPermission(selected);

		owner.markModified();
	}

	@Override public boolean isEditable() {
		// Editing needs three things: editing enabled on the editor, a loaded set and a selected
		// row.
		if (!owner.isEditingEnabled()) {
			return false;
		}
		else {
			return ((owner.permissions!= null)
				&& (owner.getAccess()!= null));
		}
	}

	/**
	 * The selected item itself serves as the state, so a change of row yields a different state
	 * object.
	 */
	@Override public Object buildState() {
		return owner.getAccess();
	}

}
