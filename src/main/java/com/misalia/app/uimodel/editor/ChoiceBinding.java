/*
 * Supplies the list model of a DimensionChoiceModel's variant choices, preselecting the owner's
 * current value and routing picks through a ChoiceBindingListener.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.binding.ListBinding;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.util.codec.Pair;

import javax.swing.ListModel;

/** {@link ListBinding} for {@link DimensionChoiceModel}. */
class ChoiceBinding implements ListBinding
{
	/** Owner */
	final DimensionChoiceModel owner;

	/**
	 * Init with an owner
	 * 
	 * @param owner
	 *            owner
	 */
	ChoiceBinding( final DimensionChoiceModel owner )
	{
		this.owner = owner;
	}

	@Override
	public Object getStateKey( )
	{
		// Pairs the choice list with the selected value, so the key differs whenever either one
		// changes.
		return new Pair( owner.getChoices(), owner.getSelectedValue() );
	}

	@Override
	public ListModel createListModel( )
	{
		// findByValue maps the selected Variant back to its Choice in the current list.
		return new ChoiceListModel( owner,
				owner.getChoices(),
				Choice.findByValue( owner.getChoices(), owner.getSelectedValue() ),
				new ChoiceBindingListener( this ) );
	}
}
