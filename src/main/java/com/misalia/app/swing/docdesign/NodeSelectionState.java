/*
 * Binds an axis node's button to the model's axis spec selection: it reads as selected while the
 * selected axis spec equals the node, selecting it selects the node, and a false value is ignored.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.axis.AxisNode;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

class NodeSelectionState implements BooleanBinding {

	private final DocumentSpecModel model;
	private final AxisNode node;

	NodeSelectionState( DocumentSpecModel model, AxisNode node ) {

		this.model = model;
		this.node = node;
	}

	public boolean isEnabled() {

		return true;
	}

	@Override
	public boolean getValue() {

		return Strings.isEqual( model.getAxisSpec(), node );
	}

	@Override
	public void setValue( boolean value ) {

		if( value == false ) return;

		model.selectAxisSpec( node );
	}
}
