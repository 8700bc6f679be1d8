package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.uimodel.editor.ModelSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.RowSourceAdapter;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.binding.SelectionModelWrapper;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.sets.Dimension;
import com.misalia.app.common.sets.DimensionSet;
import com.misalia.basis.model.value.Key;
import com.misalia.app.common.dimension.model.Member;

import java.util.List;

/** Dialog for selecting a {@link Dimension} value. */
public final class DimensionDialog extends SettingsModel
{
	/** Editor factory */
	private final ModelFactory editorFactory;

	/** Holder for the editor object */
	private final ModelCache holder = new ModelCache();

	/** Value source */
	private final RowSource<Member> dimensions;

	/** Tracks the state selected by the user */
	final DimensionSet dimensionSet;

	/** Dimension the user is choosing */
	final Dimension dimension;

	/**
	 * Init with a dimension set, dimension and parent
	 * 
	 * @param dimensionSet
	 *            {@link DimensionSet}
	 * @param dimension
	 *            {@link Dimension}
	 * @param source
	 *            {@link ModelSource}
	 */
	public DimensionDialog( //
			final DimensionSet dimensionSet, //
			final Dimension dimension, //
			final ModelSource source )
	{
		// Defaults noDelete to false.
		this( dimensionSet, dimension, source, false );
	}

	/**
	 * Init with a dimension set, dimension and parent
	 * 
	 * @param dimensionSet
	 *            {@link DimensionSet}
	 * @param dimension
	 *            {@link Dimension}
	 * @param source
	 *            {@link ModelSource}
	 * @param noDelete
	 *            flag passed on to the editor model
	 */
	public DimensionDialog( //
			final DimensionSet dimensionSet, //
			final Dimension dimension, //
			final ModelSource source, //
			final boolean noDelete )
	{
		// Connects only the source; there is no parent.
		super( source );

		this.dimensionSet = dimensionSet;
		this.dimension = dimension;

		final List dimensions;

		// Lists the members relative to the set's current key.
		dimensions = Key.listMembers(
				dimension.getMembers(), dimensionSet.getCurrentKey() );

		this.dimensions = new RowSourceAdapter( this,
				(SelectionModel) new SelectionModelWrapper(
						(SelectionModel) new ChoiceListModel( this, dimensions,
								Key.find( dimensions, (Key) dimensionSet.getCurrentKey() ),
								( index, member ) ->
								{
									// Picking a list entry makes that member the set's current
									// key, then reports the edit to the dialog.
									dimensionSet.setCurrentKey( Key.of( (Member) member ) );

									notifyEdited();
								} ) ) );

		// getEditor returns whatever the cache holds. When it builds one, it uses this factory to
		// wrap a new DimensionDialogModel bound to this dialog.
		this.editorFactory = (ModelFactory.Maker) value -> new MemberTableModel(
				new DimensionDialogModel( this, noDelete ) );

		// Registered last, after the factory it serves has been assigned.
		addCache( this.holder );
	}

	/**
	 * Returns the dimensions
	 * 
	 * @return dimensions
	 */
	public RowSource<Member> getDimensions( )
	{
		return this.dimensions;
	}

	/**
	 * Returns the current editor
	 * 
	 * @return editor
	 */
	public MemberTableModel getEditor( )
	{
		return (MemberTableModel) this.holder.getModel( this.editorFactory );
	}
}
