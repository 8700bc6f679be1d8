/*
 * Shows the parameters of a ParameterSelectionModel as a two-column Swing table, with one row per
 * parameter giving its display name and the Choice stored under its key in the owner's values map.
 * The row count is read live from the owner's parameters list. Edits to the value column write
 * into that same map, so the table and the owner share one state.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.document.Parameter;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.text.DisplayText;

import javax.swing.table.AbstractTableModel;

/** Table of the parameters and their selected values. */
final class ParameterTableModel extends AbstractTableModel
{
	/** Column names */
	private final String[] columnNames = {
			"Parameters",
			"Values"
	};

	/** Column classes */
	private final Class[] columnClasses = {
			DisplayText.class,
			Choice.class
	};

	/** Owner of the model */
	final ParameterSelectionModel owner;

	/**
	 * Init with an owner
	 * 
	 * @param owner
	 *            owner
	 */
	ParameterTableModel( final ParameterSelectionModel owner )
	{
		super();

		this.owner = owner;
	}

	@Override
	public int getRowCount( )
	{
		return this.owner.parameters.size();
	}

	@Override
	public int getColumnCount( )
	{
		return this.columnNames.length;
	}

	@Override
	public String getColumnName( final int column )
	{
		return this.columnNames[column];
	}

	@Override
	public Class getColumnClass( final int column )
	{
		return this.columnClasses[column];
	}

	@Override
	public boolean isCellEditable( final int row, final int column )
	{
		// Only the value column (index 1) can be edited; parameter names stay read-only.
		return 1 == column;
	}

	@Override
	public Object getValueAt( final int row, final int column )
	{
		final Parameter parameter;

		parameter = this.owner.parameters.get( row );

		if( 0 == column )
		{
			return parameter.getDisplayName();
		}
		else
		{
			// Gives null for a parameter with no stored choice yet, the same gap that makes the
			// owner's isComplete return false.
			return this.owner.values.get( parameter.getKey() );
		}
	}

	@Override
	public void setValueAt( final Object cellValue, final int row, final int column )
	{
		// Edits to other columns, null values and non-Choice objects are dropped, so clearing a
		// cell keeps the previous choice.
		if( 1 != column )
		{
			return;
		}

		else if( null == cellValue )
		{
			return;
		}
		else if( !( cellValue instanceof Choice ) )
		{
			return;
		}
		else
		{
			final Parameter parameter;
			final Choice value;

			parameter = this.owner.parameters.get( row );
			value = (Choice) cellValue;

			// Unlike storeChoice in the owner, this path fires no owner change, only the table
			// cell event below.
			this.owner.values.put( parameter.getKey(), value );

			fireTableCellUpdated( row, column );
		}
	}
}
