/*
 * Shows scenarios as a two-column table: the scenario itself and a checkbox telling whether its
 * key is in the selectedItems set. Ticking or unticking the checkbox adds or removes the key in
 * that set, and fires a change on the host only when membership really changes.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.model.Scenario;
import com.misalia.app.domain.model.entity.ScenarioKey;
import com.misalia.app.common.ui.ObjectTableModel;
import com.misalia.app.common.model.SettingsModel;

import java.util.Set;

public class ScenarioSelectionTableModel extends ObjectTableModel<Scenario> {

	private static final String[]	COLUMN_NAMES	= new String[] {// Column
																	"Scenario",//$NON-NLS-1$
																	"Selected"//$NON-NLS-1$
																				};
	/**
	 * Index for index, these types match COLUMN_NAMES: the scenario object, then a Boolean
	 * checkbox.
	 */
	private static final Class[]	COLUMN_TYPES	= new Class[] {
																	Scenario.class,
																	Boolean.class,
																	};							;

	private final SettingsModel		host;
	/**
	 * Kept by reference, so every add or remove here is seen by whoever passed the set in.
	 */
	private final Set<ScenarioKey>	selectedItems;

	public ScenarioSelectionTableModel( SettingsModel host, Set<ScenarioKey> selectedItems ) {
		super( COLUMN_NAMES, COLUMN_TYPES );
		this.host = host;
		this.selectedItems = selectedItems;
	}

	@Override
	public boolean isEditable( Scenario row, int columnIndex ) {
		switch( columnIndex ) {
		case 0:
			return false;
		case 1:
			return true;
		default:
			throw new IllegalArgumentException( "Column index : " + columnIndex );//$NON-NLS-1$
		}
	}

	@Override
	public Object valueAt( Scenario row, int columnIndex ) {
		switch( columnIndex ) {
		case 0:
			return row;
		case 1:
			// Selection is tested by scenario key, not by the scenario object.
			return Boolean.valueOf( selectedItems.contains( row.getKey( ) ) );
		default:
			throw new IllegalArgumentException( "Column index : " + columnIndex );//$NON-NLS-1$
		}
	}

	@Override
	public void setValueAt( Scenario row, int columnIndex, Object data ) {
		switch( columnIndex ) {
		case 0:
			return;
		case 1:
			final ScenarioKey key = row.getKey( );
			final boolean value = ( (Boolean)data ).booleanValue( );
			// A no-op toggle, such as TRUE for a key already present, returns here without
			// changing the set or calling fireChange.
			if( value == selectedItems.contains( key ) ) {
				return;
			}

			if( value ) {
				selectedItems.add( key );
			} else {
				selectedItems.remove( key );
			}
			host.fireChange( );

			return;
		default:
			throw new IllegalArgumentException( "Column index : " + columnIndex );//$NON-NLS-1$
		}
	}

}
