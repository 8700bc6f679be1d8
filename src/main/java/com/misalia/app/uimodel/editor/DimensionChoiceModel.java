package com.misalia.app.uimodel.editor;

import com.misalia.app.analysis.query.variants.VariantQuery;
import com.misalia.app.common.binding.BoundSelectionModel;
import com.misalia.app.common.binding.ModelOptions;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.RowSourceAdapter;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.dimension.values.DimensionSelection;
import com.misalia.app.model.core.items.ModelItem;
import com.misalia.app.model.core.items.Variant;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.util.collection.Lists;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.framework.ui.command.Command;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * {@link SettingsModel} for a choice among the variants of an item.
 */
public final class DimensionChoiceModel extends SettingsModel
{
	/** Preference store for the selected choice */
	private final PreferenceStore store = new PreferenceStore( "com/misalia/app" );

	/** Store key */
	private final String key;

	/** {@link RowSource} with the choices */
	private final RowSource<Choice<Variant>> choiceSource;

	/** Chooser implementation */
	private ChoiceChooser chooser;

	/** Selection source */
	final BoundSelectionModel selectionSource;

	/** Choices */
	private List<Choice<Variant>> choices = Collections.emptyList();

	/** Information for each choice */
	private Map<Variant, DimensionSelection> infoMap;

	/** Preferred selection. May be {@code null}. */
	private Choice<Variant> selected;

	/** Current item */
	private ModelItem currentValue;

	/**
	 * Init with parent model, options, store key and chooser
	 * 
	 * @param parent
	 *            parent
	 * @param options
	 *            options
	 * @param key
	 *            store key
	 * @param chooser
	 *            chooser
	 */
	public DimensionChoiceModel(//
			final SettingsModel parent, //
			final ModelOptions options, //
			final String key, //
			final ChoiceChooser chooser )
	{
		super( parent, options );

		// The binding holds this model and reads the choices and selection when asked. It exists
		// before addSelectionModel registers it.
		this.selectionSource = new BoundSelectionModel( new ChoiceBinding( this ) );

		this.key = key;
		this.chooser = chooser;

		addSelectionModel( selectionSource );

		// Built last because the adapter wraps the selection model created above.
		this.choiceSource = new RowSourceAdapter( this, this.selectionSource );
	}

	/**
	 * Returns the {@link RowSource} for the selection list
	 * 
	 * @return {@link RowSource} for the selection list
	 */
	public RowSource<Choice<Variant>> getChoiceSource( )
	{
		return choiceSource;
	}

	/** Reloads the choices when the item changes */
	@Override
	protected void onValueChanged( final Object v )
	{
		currentValue = (ModelItem) v;

		if( currentValue == null )
		{
			// A null item sets empty collections rather than nulls, so the list and map stay
			// usable.
			setChoices( Collections.emptyList(), Collections.emptyMap() );
		}
		else
		{
			final VariantQuery state;

			// Resolves a VariantQuery for the item under the current settings. Both the choices
			// and their per-variant selections come from that one result.
			state = getExecutor().execute( new VariantQuery( (ModelItem) v, getContext() ) );

			setChoices( state.getChoices(), state.getSelections() );
		}

		// Drops the cached choice after the choices change. The next getSelectedChoice then
		// searches the new list again for the stored key.
		selected = null;
	}

	/**
	 * Stores the choice in the preferences and selects it
	 * 
	 * @param choice
	 *            value
	 */
	private void storeSelection( final Choice<Variant> choice )
	{
		store.put( key,
				choice == null ? null
						: UrlEncoder.encode( choice.label() ) );

		this.selected = choice;
	}

	/**
	 * Chooses an item
	 * 
	 * @param item
	 *            selected item
	 */
	private void chooseItem( final Choice<Variant> item )
	{
		// Choosing the current choice again does nothing: the chooser is not called and no change
		// is fired.
		if( ObjectUtil.equal( getSelectedChoice(), item ) )
		{
			return;
		}

		final Command company;

		// The chooser gets a select task and a refresh task as callbacks. A null command means
		// nothing runs and no change is fired.
		company = this.chooser.choose( item, new SelectChoiceTask( this, item ),
				new RefreshChoiceTask( this ) );

		if( company == null )
		{
			return;
		}

		company.execute();

		// Fired only after the command has run.
		fireChanged();
	}

	/**
	 * Returns the index of a key
	 * 
	 * @param key
	 *            searched key
	 * @return position of the key
	 */
	public int indexOf( final Key key )
	{
		return Key.indexOf( choices, key );
	}

	/**
	 * Returns the selected value
	 * 
	 * @return selected value. May be {@code null}.
	 */
	public Variant getSelectedValue( )
	{
		final Choice<Variant> selected;

		selected = getSelectedChoice();

		return selected == null ? null : selected.getValue();
	}

	/**
	 * Returns the selected choice; falls back to the stored key, then to the first choice
	 * 
	 * @return selected choice. May be {@code null}.
	 */
	public Choice<Variant> getSelectedChoice( )
	{
		Choice<Variant> selected;

		if( this.selected != null )
		{
			return this.selected;
		}

		// Fallback order is the cached choice, then the stored key found among the current
		// choices, then the first choice.
		final Key key = Key.parse( store.get( this.key, null ) );

		selected = Key.find( choices, key );

		if( selected == null )
		{
			selected = Lists.first( choices );
		}

		// Cached until onValueChanged clears it. A later change to the stored key is not seen
		// before then.
		this.selected = selected;

		return selected;
	}

	/**
	 * Returns the information for the selected choice
	 * 
	 * @return selected information. May be {@code null}.
	 */
	public DimensionSelection getSelectedInfo( )
	{
		final Choice<Variant> selected;

		selected = getSelectedChoice();

		// The info is looked up by the choice's variant value.
		return selected == null ? null : infoMap.get( selected.getValue() );
	}

	/**
	 * Sets the chooser
	 * 
	 * @param chooser
	 *            choser
	 */
	public void setChooser( final ChoiceChooser chooser )
	{
		// Only later chooseItem calls use the new chooser.
		this.chooser = chooser;
	}

	/**
	 * Returns the current item
	 * 
	 * @return value
	 */
	public ModelItem getCurrentValue( )
	{
		return currentValue;
	}

	/**
	 * @return the choices
	 */
	final synchronized java.util.List<Choice<Variant>> getChoices( )
	{
		// Reads under the same monitor that setChoices writes under.
		return this.choices;
	}

	/**
	 * Sets the choices and their information
	 * 
	 * @param choices
	 *            choices
	 * @param infoMap
	 *            info map
	 */
	private synchronized void setChoices(
			final List<Choice<Variant>> choices,
			final Map<Variant, DimensionSelection> infoMap )
	{
		// Both fields are replaced together under the object's monitor.
		this.choices = choices;
		this.infoMap = infoMap;
	}

	/**
	 * Chooses the item picked in the choice list
	 * 
	 * @param item
	 *            picked item
	 */
	final void choose( final Choice<Variant> item )
	{
		chooseItem( item );
	}

	/**
	 * Makes the choice the selection once the chooser accepted it, and tells the views
	 * 
	 * @param choice
	 *            the choice
	 */
	final void applyChoice( final Choice<Variant> choice )
	{
		storeSelection( choice );

		fireChanged();
	}
}
