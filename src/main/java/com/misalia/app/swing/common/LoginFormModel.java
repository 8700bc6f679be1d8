/*
 * Holds the login form's state: the user name, whether the form data preset it, and a role list
 * with a selection. UserNameBinding reads and writes userName directly. RoleEnabledRule reads the
 * role list. LoginAction asks isValid whether the OK button can run.
 */
package com.misalia.app.swing.common;

import java.util.List;

import com.misalia.app.common.binding.DefaultSelectableListModel;
import com.misalia.app.common.binding.DefaultSelectionProperty;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.app.uimodel.editor.TableModelSource;
import com.misalia.basis.util.collection.ListUtil;
import com.misalia.basis.util.text.TextUtils;

//CSOFF: ClassFanOutComplexity

final class LoginFormModel extends PropertyOwner {

	private final SelectionProperty selectionModel;

	String userName;

	boolean hasPreset;

	private final ObservableValue userNameBinding = new UserNameBinding(this, this);

	SelectableListModel roles;

	LoginFormModel(final TableModelSource formData) {

		// A non-null node both supplies the initial user name and marks it as preset, which makes
		// the name field read-only through UserNameBinding.
		this.hasPreset = formData.getNode() != null;
		this.userName = TextUtils.toText(formData.getNode());
		this.roles = createRoleModel(formData);
		this.selectionModel = new DefaultSelectionProperty(this, roles, new RoleEnabledRule(this, formData));
	}

	private static SelectableListModel createRoleModel(final TableModelSource formData) {
		final List nodes = formData.getChildren();
		// The form data's owner is used as the preselected role. Without one, ListUtil picks a
		// default item from the children.
		Object preset = formData.getOwner();
		if (preset == null) {
			preset = ListUtil.defaultItem(nodes);
		}

		return new DefaultSelectableListModel(null, nodes, preset);
	}

	SelectionProperty getSelectionModel() {
		return this.selectionModel;
	}

	public String getUserName() {
		return this.userName;
	}

	ObservableValue getUserNameBinding() {
		return this.userNameBinding;
	}

	/**
	 * A name of "  " fails because it trims to nothing. The name "a" with an empty role list
	 * passes. The same name with roles listed but none selected fails.
	 */
	public boolean isValid() {
		if (userName == null) {
			return false;
		}
		if (userName.trim().length() == 0) {
			return false;
		} else if (getSelectionModel().getListModel().getSize() > 0
				&& getSelectionModel().getListModel().getSelectedIndex() < 0) {
			return false;
		}
		return true;
	}
}
