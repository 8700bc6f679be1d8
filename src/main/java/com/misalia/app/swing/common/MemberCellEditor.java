/*
 * Cell editor for the member column of MemberTablePanel. It hands all its constructor arguments
 * except the panel to BaseCellEditor. Row selection requests go to the panel's MemberData, the
 * same path SelectionListener takes for table clicks.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

class MemberCellEditor extends BaseCellEditor {

	final MemberTablePanel panel;

	MemberCellEditor(final MemberTablePanel panel,
			final JFrame owner,
			final Binding observer,
			final SelectionProperty selection,
			final ObservableTreeModel filter,
			final BundleLoader environment,
			final CaptionBundle captions,
			final String dialogTitleKey) {
		super(owner, observer, selection, filter, environment,
				captions, dialogTitleKey);
		this.panel = panel;
	}

	@Override
	public void selectRow(final int row) {
		// The row index reaches the model unchanged.
		panel.model.selectRow(row);
	}
}
