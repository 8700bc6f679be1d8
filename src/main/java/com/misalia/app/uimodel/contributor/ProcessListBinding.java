package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * The "show all processes" flag of a process list, as its check box shows and sets it: checked,
 * the list shows every process; unchecked, only the active ones. The box can be changed while the
 * owner model may be edited.
 */
final class ProcessListBinding implements BooleanBinding {

	final ProcessListModel owner;
	final ProcessListModel model;

	ProcessListBinding(ProcessListModel owner, ProcessListModel model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public boolean isChecked() {
		return model.isShowAll();
	}

	@Override
	public void setChecked(boolean checked) {
		model.setShowAll(checked);
	}

	@Override
	public boolean isEditable() {
		return owner.isEditable();
	}
}
