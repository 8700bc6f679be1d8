/*
 * Table model for the scenario rows, with columns in COLUMN_NAMES order. Column 0 holds the label
 * text and column 1 the value built by DialogFactory. Every edit writes to the scenario and then
 * calls fireChange on the owner.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.app.common.ui.ObjectTableModel;
import com.misalia.basis.core.value.DialogFactory;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.util.lang.UrlEncoder;

/**
 * Table model of the scenario rows.
 * 
 */
class PeriodUnitTableModel extends ObjectTableModel<Scenario> {

	final PeriodUnitModel	owner;

	public PeriodUnitTableModel( PeriodUnitModel owner ) {
		super( PeriodUnitModel.COLUMN_NAMES );

		this.owner = owner;

	}

	@Override
	public Object valueAt( Scenario row, int columnIndex ) {
		switch( columnIndex ) {
		case 0:
			// The label is shown after UrlEncoder.encode.
			return UrlEncoder.encode( row.label( ) );
		case 1:
			return DialogFactory.create( row );
		default:
			throw new IllegalArgumentException( "Column Index [" + columnIndex + "] not defined." );
		}
	}

	@Override
	public boolean isEditable( Scenario row, int columnIndex ) {

		// No cell can be edited until the owner is initialized.
		if( !owner.isInitialized( ) ) {
			return false;
		}

		switch( columnIndex ) {
		case 0:
			// The label is editable only for enabled scenarios; column 1 is always editable once
			// the owner is initialized.
			return row.isEnabled( );
		case 1:
			return true;
		default:
			throw new IllegalArgumentException( "Column Index [" + columnIndex + "] not defined." );
		}
	}

	@Override
	public void setValueAt( Scenario row, int columnIndex, Object data ) {
		switch( columnIndex ) {
		case 0:
			// Expects a String from the editor, which is wrapped as LabelText.
			row.setLabel( LabelText.create( (String)data ) );
			break;
		case 1:
			row.setDescription( (DialogFactory)data );
			break;
		default:
			throw new IllegalArgumentException( "Column Index [" + columnIndex + "] not defined." );
		}

		// Reached only after a valid column, because the default case throws before any change is
		// fired.
		owner.fireChange( );
	}

	@Override
	public void refresh( ) {

		owner.fireChange( );

	}

}
