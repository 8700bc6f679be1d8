package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.RowSourceAdapter;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.dimension.values.DimensionSelection;
import com.misalia.app.common.document.Parameter;
import com.misalia.app.common.support.DimensionSelections;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.util.logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * Maintains a collection of parameters and their {@link Choice} values.
 */
public final class ParameterSelectionModel extends SettingsModel
{
	private static final Class<?> logClass = ParameterSelectionModel.class;

	private static final Logger logger = new Logger( logClass );

	/** No choices */
	private static final List<Choice> NO_CHOICES = Collections.emptyList();

	/** Parameters */
	final List<Parameter> parameters;

	/** Selection factory */
	private final ModelFactory selectionFactory = new ChoiceSelectionFactory( this );

	/** Selection factory */
	private final ModelFactory listFactory = new ChoiceListFactory( this );

	/**
	 * Cache for the models that depend on the currently selected {@link Parameter}.
	 */
	private final ModelCache selectionHolder = new ModelCache();

	/** Choices */
	final List<Choice> choices;

	/** Per-parameter result values */
	final Map<Key, Choice> values = new HashMap<>();

	/** Selected parameter */
	private Parameter selected;

	/** Table model */
	private final TableModel tableModel;

	/** Choice list source */
	private final RowSource<Choice> choiceSource;

	/** Selection list source */
	private final RowSource<Choice> listSource;

	/**
	 * Creates an instance with parameters and choices.
	 * 
	 * @param parameters      parameters
	 * @param defaultChoice   initial selection
	 * @param choices         possible choices
	 */
	public static final ParameterSelectionModel ofChoices(
			final List<Parameter> parameters,
			final DimensionSelection defaultChoice,
			final List<Choice> choices )
	{
		return new ParameterSelectionModel( parameters, defaultChoice, choices, true );
	}

	/**
	 * Creates an instance with parameters and without choices.
	 * 
	 * @param parameters      parameters
	 * @param defaultChoice   initial selection
	 */
	public static final ParameterSelectionModel of(
			final List<Parameter> parameters,
			final DimensionSelection defaultChoice )
	{
		// Without choices, isComplete only checks that every parameter has a value.
		return new ParameterSelectionModel( parameters, defaultChoice, NO_CHOICES, false );
	}

	/**
	 * Init with list of parameters and associated choices
	 *
	 * @param parameters      parameters
	 * @param defaultChoice   initial selection
	 * @param choices         possible choices
	 * @param usesChoices     if {@code true}, a choice must be selected for completion
	 */
	public ParameterSelectionModel( //
			final List<Parameter> parameters, //
			final DimensionSelection defaultChoice, //
			final List<Choice> choices, //
			final boolean usesChoices )
	{
		this.parameters = parameters;
		// Parameters are assigned before the table model is built, which reads them through this
		// owner.
		this.tableModel = new ParameterTableModel( this );
		this.choices = choices;
		this.usesChoices = usesChoices;

		// The cache is registered before the two adapters below pull their models from it.
		addCache( selectionHolder );

		// getChoiceList and getSelectionList both go through selectionHolder, so the adapters wrap
		// the cached models.
		this.choiceSource = new RowSourceAdapter( this, getChoiceList() );
		this.listSource = new RowSourceAdapter( this, getSelectionList() );

		// Prefills values from the default after all sources exist. It fires no change.
		applyDimensions( defaultChoice );
	}

	/** Whether a choice is required */
	private final boolean usesChoices;

	/**
	 * @return the usesChoices
	 */
	public boolean usesChoices( )
	{
		return this.usesChoices;
	}

	/**
	 * @return the tableModel
	 */
	public TableModel getTableModel( )
	{
		return this.tableModel;
	}

	/**
	 * @return the choiceSource
	 */
	public RowSource<Choice> getChoiceSource( )
	{
		return this.choiceSource;
	}

	/**
	 * @return the listSource
	 */
	public RowSource<Choice> getListSource( )
	{
		return this.listSource;
	}

	/**
	 * Returns the model listing the choices of the selected parameter.
	 * 
	 * @return selection model
	 */
	private SelectionModel getSelectionList( )
	{
		// The cache returns the model built by selectionFactory. The cast is unchecked.
		return (SelectionModel) this.selectionHolder.getModel(
				this.selectionFactory );
	}

	/**
	 * Returns the model listing the general choices.
	 * 
	 * @return selection model
	 */
	public SelectionModel<Choice> getChoiceList( )
	{
		return (SelectionModel) this.selectionHolder.getModel(
				this.listFactory );
	}

	/**
	 * Returns the selected parameter.
	 * 
	 * @return currently selected parameter
	 */
	public Parameter getSelected( )
	{
		return this.selected;
	}

	/**
	 * Selects a parameter
	 * 
	 * @param index selected index
	 */
	public void select( final int index )
	{
		// An out-of-range index, including -1, clears the selection instead of throwing.
		if( 0 <= index && index < parameters.size() )
		{
			this.selected = parameters.get( index );
		}
		else
		{
			this.selected = null;
		}

		fireChanged();
	}

	/**
	 * Returns the index of the selected parameter
	 * 
	 * @return index
	 */
	public int getSelectedIndex( )
	{
		// Gives -1 when no parameter is selected.
		return parameters.indexOf( selected );
	}

	/**
	 * Stores a choice at the curent parameter
	 * 
	 * @param choice value
	 * @throws IllegalStateException if no parameter is selected
	 */
	private void storeChoice( final Choice choice )
	{
		final Parameter parameter;

		parameter = getSelected();

		if( parameter == null )
		{
			throw new IllegalStateException( "Parameter not selected." );
		}

		// Values are keyed by the parameter's key, so two parameters sharing a key share one
		// value.
		values.put( parameter.getKey(), choice );

		fireChanged();
	}

	/**
	 * Returns the current choice
	 * 
	 * @return choice
	 */
	final Choice getChoice( )
	{
		final Parameter parameter;

		parameter = getSelected();

		if( parameter == null )
		{
			return null;
		}

		return values.get( parameter.getKey() );
	}

	/**
	 * Checks if all settings have been entered
	 * 
	 * @return {@code true} if all settings have been entered
	 */
	public boolean isComplete( )
	{
		for( final Parameter parameter: parameters )
		{
			// A parameter counts as unset whether its key has no entry or maps to null.
			if( values.get( parameter.getKey() ) == null )
			{
				return false;
			}
		}

		if( usesChoices )
		{
			// When choices are in use, the general choice list also needs a selection.
			if( getChoiceList().getSelected() == null )
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the parameter value map
	 * 
	 * @return map
	 * 
	 * @throws IllegalStateException if one of the parameter slots is not filled
	 */
	public DimensionSelection buildSelection( )
	{
		// Checked first, so every parameter has a value before the map is built.
		if( !isComplete() )
		{
			throw new IllegalStateException( "Selection not fulfilled." );
		}

		final Map map;

		map = new HashMap<>();

		for( final Map.Entry<Key, Choice> entry: values.entrySet() )
		{
			// Each stored choice is reduced to its label under the parameter key.
			map.put( entry.getKey(), entry.getValue().label() );
		}

		return DimensionSelections.of( map );
	}

	/**
	 * Applies the selection with known choices
	 * 
	 * @param selection selection giving a key per parameter
	 */
	public void applyDimensions( final DimensionSelection selection )
	{
		for( final Parameter parameter: this.parameters )
		{
			final Key label;

			// A parameter keeps its current value when the selection has no key for it, or when
			// the key matches none of its choices.
			label = selection.get( parameter.getKey() );

			if( label == null )
			{
				continue;
			}

			final Choice choice;

			choice = (Choice) Key.find( parameter.getChoices(), label );

			if( choice == null )
			{
				continue;
			}

			this.values.put( parameter.getKey(), choice );
		}
	}
}
