/*
 * Edits the period-unit settings of scenarios held in a ScenarioRoot, which is stored in `model`
 * and replaced by reload or update. The collaborators read shared state from this class. A lazy
 * scenario source supplies the selected scenario. Three list bindings offer the primary unit,
 * secondary unit and parent scenario for it. Three flag actions toggle its flags. Each selector or
 * action writes to the selected scenario and calls fireChange. reload runs ScenarioLoadTask, and
 * update runs ScenarioUpdateTask on the current root, both through the TaskFactory. Each then
 * stores the result, clears the dirty flag and notifies listeners.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.core.task.TaskFactory;
import com.misalia.app.domain.model.entity.Project;
import com.misalia.app.domain.model.entity.Scenario;
import com.misalia.app.domain.model.entity.ScenarioRoot;
import com.misalia.app.common.ui.Action;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.Lazy;
import com.misalia.app.common.ui.Owner;
import com.misalia.app.common.ui.RowSource;
import com.misalia.app.common.ui.Source;
import com.misalia.app.service.task.scenario.ScenarioLoadTask;
import com.misalia.app.service.task.scenario.ScenarioUpdateTask;
import com.misalia.app.uimodel.base.EditorModel;
import com.misalia.basis.core.value.PeriodUnit;
import com.misalia.basis.core.value.Translations;

public final class PeriodUnitModel extends EditorModel {

	public static final String			LABEL					= "Label";																							//$NON-NLS-1$
	public static final String			NAME					= "Name";																								//$NON-NLS-1$

	/**
	 * The order here fixes the column indices used by PeriodUnitTableModel: index 0 is LABEL and
	 * index 1 is NAME.
	 */
	static final String[]				COLUMN_NAMES		= new String[] { LABEL, NAME };
	/**
	 * Pairs of language code and note text, passed to the ListModelAdapter built by
	 * UnitListProvider for the primary unit list.
	 */
	static final Translations			NOTE_TRANSLATIONS	= new Translations(
			new String[][] {
					{ "en", "(Leaf Period Unit defined in the Period Table)" },//$NON-NLS-1$ //$NON-NLS-2$
					{ "ja", "(期間表で定義された最小期間単位)" }//$NON-NLS-1$ //$NON-NLS-2$
																} );

	private final Project				project;
	private final TaskFactory				context;

	private final Lazy<Scenario>		scenarioSource;

	private final RowSource<PeriodUnit>	primaryUnitField;
	private final RowSource<PeriodUnit>	secondaryUnitField;
	private final RowSource<Scenario>	scenarioField;

	/**
	 * Field initializers run before the constructor body, so these actions get `this` as both
	 * owner and settings model. They read scenario state only when they are called.
	 */
	private final Action				primaryFlagAction		= new PrimaryFlagAction( this, this );
	private final Action				secondaryFlagAction		= new SecondaryFlagAction( this, this );
	private final Action				tertiaryFlagAction		= new TertiaryFlagAction( this, this );

	/**
	 * Package-private so the providers can read it directly. It stays null until reload or update
	 * assigns it, and the providers then yield empty rows.
	 */
	ScenarioRoot									model;

	public PeriodUnitModel( TaskFactory context, Project project, Owner owner ) {
		super( owner );

		this.project = project;
		this.context = context;

		setupDefaults( );

		// PeriodUnitProvider's get returns `model`, and its create builds the source over the
		// root's children.
		scenarioSource = new Lazy<Scenario>( new PeriodUnitProvider( this ) );
		register( scenarioSource );

		// Each binding wraps a supplier whose get returns the selected scenario. The field is
		// built from the binding after it is registered.
		Binding primaryBinding = new Binding( new UnitListProvider( this ) );
		register( primaryBinding );
		primaryUnitField = new PrimaryUnitField( this, this, primaryBinding );

		Binding secondaryBinding = new Binding( new SecondaryUnitProvider( this ) );
		register( secondaryBinding );
		secondaryUnitField = new SecondaryUnitField( this, this, secondaryBinding );

		Binding scenarioBinding = new Binding( new ScenarioListProvider( this ) );
		register( scenarioBinding );
		scenarioField = new ScenarioField( this, this, scenarioBinding );

	}

	/**
	 * False before initialization or when nothing is selected; all three flag actions use this for
	 * availability.
	 */
	public boolean hasScenario( ) {
		return isInitialized( ) && ( getSelectedScenario( ) != null );
	}

	public boolean isScenarioEnabled( ) {
		return hasScenario( ) && getSelectedScenario( ).isEnabled( );
	}

	public Source<Scenario> getScenarioSource( ) {
		return scenarioSource;
	}

	public RowSource<PeriodUnit> getPrimaryUnitField( ) {
		return primaryUnitField;
	}

	public RowSource<PeriodUnit> getSecondaryUnitField( ) {
		return secondaryUnitField;
	}

	public RowSource<Scenario> getScenarioField( ) {
		return scenarioField;
	}

	public Action getPrimaryFlagAction( ) {
		return primaryFlagAction;
	}

	public Action getSecondaryFlagAction( ) {
		return secondaryFlagAction;
	}

	public Action getTertiaryFlagAction( ) {
		return tertiaryFlagAction;
	}

	final Scenario getSelectedScenario( ) {
		return getScenarioSource( ).get( );
	}

	/**
	 * Null-guarded so the providers can ask for the current value to preselect even when no
	 * scenario is selected.
	 */
	final PeriodUnit getPrimaryUnit( ) {
		return getSelectedScenario( ) == null ? null : getSelectedScenario( ).getPrimaryUnit( );
	}

	final PeriodUnit getSecondaryUnit( ) {
		return getSelectedScenario( ) == null ? null : getSelectedScenario( ).getSecondaryUnit( );
	}

	final Scenario getParentScenario( ) {
		return getSelectedScenario( ) == null ? null : getSelectedScenario( ).getParentScenario( );
	}

	@Override
	public void reload( ) {

		// The whole root is replaced with the load task's result. The dirty flag is cleared before
		// notifying, so listeners see a clean state.
		model = context.run( new ScenarioLoadTask( project ) ).getResult( );

		setupDefaults( );

		setDirty( false );
		notifyChanged( );
	}

	@Override
	public void update( boolean activate ) {

		// The current root and the activate flag go to the update task, and the returned root
		// replaces the held one.
		model = context.run( new ScenarioUpdateTask( model, activate ) ).getResult( );

		setupDefaults( );

		setDirty( false );
		notifyChanged( );
	}

	private void setupDefaults( ) {}

}
