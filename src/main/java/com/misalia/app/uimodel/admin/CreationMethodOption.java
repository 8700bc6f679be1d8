/*
 * Option for one creation method of a DocumentModel; its state lives only in the model's method
 * field, and since each option holds a different method, at most one option reads as selected.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.uimodel.files.CreationMethod;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.BaseOptionModel;
import com.misalia.app.document.model.Edition;

import java.util.ArrayList;
import java.util.List;

class CreationMethodOption extends BaseOptionModel
{

	final DocumentModel owner;
	private final CreationMethod method;

	protected CreationMethodOption(
			final DocumentModel owner_, final BaseModel parent,
			final CreationMethod method_) {
		super(parent);
		owner = owner_;
		method = method_;
	}

	@Override
	public boolean isSelected() {
		return owner.method == method;
	}

	public void select(final boolean selected) {
		// Deselect calls are ignored; the method changes only when another option is selected.
		if (!selected) {
			return;
		}
		// Reselecting the current method keeps the chosen file and template.
		if (owner.method == method) {
			return;
		}
		owner.method = method;
		// Switching methods drops any file picked for the previous method.
		owner.file = null;
		// From scratch preselects the first loaded template, or nothing when templates are null or
		// empty; the file methods clear the template selection.
		if (owner.method == CreationMethod.SCRATCH) {
			final List<Edition> values = new ArrayList<Edition>();
			if (owner.templates != null
					&& owner.templates.size() > 0) {
				values.add(owner.templates.get(0));
			}
			owner.items.setSelection(
					values);
		} else {
			owner.items.setSelection(
					null);
		}
		// Tells views to re-read the choices.
		owner.revalidate();
	}

}
