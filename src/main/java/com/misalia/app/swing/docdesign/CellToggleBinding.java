/*
 * Binds a cell's toggle button to the document spec model: the button reads as selected while the
 * model's selected cell spec slot equals its CellKey, and selecting it makes that key the slot.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.axis.CellKey;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

class CellToggleBinding implements BooleanBinding {

	private final DocumentSpecModel model;
	private final CellKey key;
	private final JToggleButton button;
	private final Icon icon;

	public CellToggleBinding(DocumentSpecModel model,  CellKey key,
		JToggleButton button, Icon icon ) {

		this.model = model;
		this.key = key;
		this.button = button;
		this.icon = icon;
	}

	// shows the icon only while the cell has a spec
	public boolean isEnabled() {

		if(model.hasCellSpec( key )) {
			button.setBackground( UIManager.getColor(
				"Fp.nonEditable" ) );
			button.setIcon( icon );
		}
		else {
			button.setBackground( UIManager.getColor(
				"Fp.nonEditable" ) );
			button.setIcon(null);
		}

		// Never disables the button; the call is used to refresh its background and icon.
		return true;
	}

	@Override
	public boolean getValue() {

		return Strings.isEqual( model.getCellSpecSlot(), key );
	}

	@Override
	public void setValue( boolean value ) {

		// Deselection is ignored, so the slot changes only when some cell is selected.
		if( value == false ) return;

		model.selectCellSpecSlot( key );
	}
}
