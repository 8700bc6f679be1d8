/*
 * Supplies the access-type combo list for the table's selected access item. It rebuilds the list
 * model from the editor's loaded set each time one is requested.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.binding.ComboListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.data.model.entity.Item;
import com.misalia.basis.entity.core.EntityRef;

import java.util.Collections;

import javax.swing.ListModel;

class AccessListSource implements ListSource {

	final AccessEditor owner;

	AccessListSource(AccessEditor owner) {
		this.owner= owner;
	}

	@Override
	public Object getSelected() {
		return this.owner.getAccess();
	}

	@Override
	public ListModel createListModel() {
		ListModel model;
		Item access= owner.getAccess();
		// With no selected row the combo is empty. With a row but no loaded set, it offers no
		// choices but still passes the row's current type as the selected value.
		if (access== null) {
			model= new ComboListModel(Collections.emptyList());
		}
		else {
			EntityRef value= access.getAccessType();
			model= new ComboListModel(
				owner, (owner.permissions== null) ? Collections.emptyList()
					: owner.permissions.getAccessTypes(), value
			);
		}
		return model;
	}

}
