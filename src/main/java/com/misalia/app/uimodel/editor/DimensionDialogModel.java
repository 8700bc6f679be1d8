/*
 * Adapts a DimensionDialog to DimensionSelectionModel. Reads and writes of the selection go to the
 * dialog's DimensionSet, writes notify the dialog, and shown and editable state follow whether the
 * dialog is displayed.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.dimension.values.DimensionSelection;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.lang.ValueRef;

/** Dialog model */
class DimensionDialogModel extends DimensionSelectionModel
{
	/** Associated dialog */
	final DimensionDialog dialog;

	/**
	 * Init with a dialog
	 * 
	 * @param dialog
	 *            dialog
	 * @param noDelete
	 *            flag passed on to the base class
	 */
	DimensionDialogModel( final DimensionDialog dialog, final boolean noDelete )
	{
		// The dialog's dimension goes to the base class wrapped in a ValueRef.
		super( new ValueRef( dialog.dimension ), noDelete );

		this.dialog = dialog;
	}

	@Override
	public DimensionSelection getSelection( )
	{
		return this.dialog.dimensionSet.getSelection();
	}

	@Override
	public final void setSelection( final DimensionSelection set )
	{
		// An equal selection is ignored, so setting the same value does not call notifyEdited.
		if( ObjectUtil.equal( this.dialog.dimensionSet.getSelection(), set ) )
		{
			return;
		}

		this.dialog.dimensionSet.setSelection( set );

		this.dialog.notifyEdited();
	}

	@Override
	public final boolean isShown( )
	{
		return dialog.isDisplayed();
	}

	@Override
	public Object getOwner( )
	{
		return dialog;
	}

	@Override
	protected Object selectionState( )
	{
		// The current selection itself serves as the state object.
		return getSelection();
	}

	@Override
	public com.misalia.app.common.dimension.set.DimensionSet getDimensionSet( )
	{
		return getSelection();
	}

	@Override
	public void setDimensionSet( final com.misalia.app.common.dimension.set.DimensionSet newDimensionSet )
	{
		// Goes through setSelection, so the same equality check and dialog notification apply.
		setSelection( com.misalia.app.common.dimension.values.DimensionSelection.of( newDimensionSet ) );
	}

	@Override
	public boolean isEditable( )
	{
		// The dialog's members may be chosen while it is shown.
		return isShown();
	}
}
