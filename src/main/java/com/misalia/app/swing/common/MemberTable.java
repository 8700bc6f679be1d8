/*
 * A JTable over the MemberData table model that is also registered as a binding listener on that
 * model. Each binding change makes it read the model's current description again.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;
import com.misalia.app.common.mlgadgets.LayoutUtils;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class MemberTable extends JTable implements BindingListener {

	final MemberTablePanel panel;

	public MemberTable(final MemberTablePanel panel, final TableModel mode) {
		super(mode);
		this.panel = panel;
	}

	// shows the model's description for the table
	@Override
	public void bindingChanged(final Binding observer) {
		final String text = this.panel.model.getDescription();
		LayoutUtils.showDescription(this, text);
	}
}
