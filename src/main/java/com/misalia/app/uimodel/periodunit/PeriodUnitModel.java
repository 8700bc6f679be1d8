/*
 * Loads period data through the command bus and exposes its scenarios as a table source. It also
 * exposes the selected scenario's unit, sub-unit, parent, enabled and selected flags as bindable
 * properties. Every helper in the package reads the selection through getSelectedScenario, which
 * delegates to the table source. Helper edits mark this model dirty; update and applyChange
 * replace periodData, clear the dirty flag and fire a refresh.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.binding.ProvidedListModel;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.domain.model.entity.ScenarioRoot;
import com.misalia.app.domain.period.scenario.PeriodData;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.app.service.period.scenario.ApplyPeriodDataCommand;
import com.misalia.app.service.period.scenario.LoadPeriodDataCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.client.command.CommandBus;

public final class PeriodUnitModel extends AbstractEditorUiModel
{
	public static final String nameKey = "Name";
	public static final String labelKey = "Label";
	
	/**
	 * Column order for PeriodTableModel: index 0 is the label and index 1 is the name.
	 */
	static final String[] columnNames = {labelKey, nameKey};
	
	static final LocalizedText unitDescriptions = new LocalizedText(
			new String[][]{{"en", "(Leaf Period Unit defined in the Period Table)"}
					   , {"ja", "(期間表で定義された最小期間単位)"}
					   }
	);
	
	private final RecordRepository dataSource;
	private final CommandBus commandBus;
	
	private final SourceBinding<Scenario> scenarioSource;
	
	private final SelectionProperty<PeriodUnit> unitItems, subUnitItems;
	private final SelectionProperty<Scenario> parentUnitItems;
	
	/**
	 * Field initializers run before the constructor body, so both toggles exist before any binding
	 * is registered.
	 */
	private final BooleanBinding enabledToggle = new EnabledToggleModel(this, this);
	private final BooleanBinding selectedToggle = new SelectedToggleModel(this, this);
	
	PeriodData periodData;
	
	public PeriodUnitModel(CommandBus commandBus, RecordRepository dataSource, ModelContext context)
	{
		super(context);
		
		this.dataSource = dataSource;
		this.commandBus = commandBus;
		
		// At this point periodData is still null, so model starts out null until update or
		// applyChange loads data.
		initialize();
		
		// Each source is registered with this model; its provider reads periodData, and for the
		// lists also the current selection, back from here.
		scenarioSource = new SourceBinding<Scenario>(new PeriodTableProvider(this));
		register(scenarioSource);
		
		ProvidedListModel<PeriodUnit> unitSource = new ProvidedListModel<PeriodUnit>(new UnitListProvider(this));
		register(unitSource);
		unitItems = new UnitSelectionModel(this, this, unitSource);
		
		ProvidedListModel<PeriodUnit> subUnitSource = new ProvidedListModel<PeriodUnit>(new SubUnitListProvider(this));
		register(subUnitSource);
		subUnitItems = new SubUnitSelectionModel(this, this, subUnitSource);
		
		ProvidedListModel<Scenario> parentSource = new ProvidedListModel<Scenario>(new ParentUnitListProvider(this));
		register(parentSource);
		parentUnitItems = new ParentUnitSelectionModel(this, this, parentSource);
	}
	
	/**
	 * Both unit selectors, the parent selector and the enabled toggle depend on this; table
	 * editing checks isEditable alone.
	 */
	public boolean hasScenario()
	{
		return isEditable() && getSelectedScenario() != null;
	}
	
	public boolean isActive()
	{
		return hasScenario() && getSelectedScenario().isEditable();
	}
	
	public DataSource<Scenario> getScenarioSource()
	{
		return scenarioSource;
	}
	
	public SelectionProperty<PeriodUnit> getUnitItems()
	{
		return unitItems;
	}
	
	public SelectionProperty<PeriodUnit> getSubUnitItems()
	{
		return subUnitItems;
	}
	
	public SelectionProperty<Scenario> getParentUnitItems()
	{
		return parentUnitItems;
	}
	
	public BooleanBinding getEnabledToggle()
	{
		return enabledToggle;
	}
	
	public BooleanBinding getSelectedToggle()
	{
		return selectedToggle;
	}
	
	final Scenario getSelectedScenario()
	{
		return getScenarioSource().getSelection();
	}
	
	/**
	 * Each of these three getters returns null when no row is selected, so callers need no
	 * separate selection check.
	 */
	final PeriodUnit getSelectedUnit()
	{
		return getSelectedScenario() == null
			 ? null
			 : getSelectedScenario().getUnit();
	}
	
	final PeriodUnit getSelectedSubUnit()
	{
		return getSelectedScenario() == null
			 ? null
			 : getSelectedScenario().getSubUnit();
	}
	
	final Scenario getSelectedParent()
	{
		return getSelectedScenario() == null
			 ? null
			 : getSelectedScenario().getParent();
	}
	
	@Override
	public void update()
	{
		// The loaded result replaces periodData outright, so edits held in the previous object are
		// no longer shown.
		LoadPeriodDataCommand command = commandBus.execute(new LoadPeriodDataCommand(dataSource));
		
		periodData = command.getResult();
		
		initialize();
		
		// The dirty flag is cleared before fireRefreshed, so listeners that react to the refresh
		// see a clean model.
		setDirty(false);
		fireRefreshed();
	}
	
	@Override
	public void applyChange(boolean addDefaultScenario)
	{
		// Sends the current periodData and the flag; the returned data replaces it, and the same
		// reset as update follows.
		ApplyPeriodDataCommand command = commandBus.execute(
				new ApplyPeriodDataCommand(periodData, addDefaultScenario));
		
		periodData = command.getResult();
		
		initialize();
		
		setDirty(false);
		fireRefreshed();
	}
	
	public void initialize()
	{
		// After this, model and periodData refer to the same object; refreshState repeats just
		// this assignment without loading.
		model = periodData;
	}

	// The members that the period unit editor's helpers read: the loaded scenarios (the period data),
	// and the selected scenario's units and parent.

	/**
	 * The period data as the period unit editor's helpers read it; set with periodData.
	 */
	ScenarioRoot model;

	/** The column names, as the period unit editor's helpers read them. */
	static final String[] COLUMN_NAMES = columnNames;

	/** Whether period data is loaded. */
	final boolean isInitialized()
	{
		return periodData != null;
	}

	/** An edit of the selected scenario: the model is dirty and its views are told. */
	final void fireChange()
	{
		// The dirty flag is set first, then the change event fires, so listeners see the edit
		// already counted.
		markDirty();
		fireChanged();
	}

	final PeriodUnit getPrimaryUnit()
	{
		return getSelectedUnit();
	}

	final PeriodUnit getSecondaryUnit()
	{
		return getSelectedSubUnit();
	}

	final Scenario getParentScenario()
	{
		return getSelectedParent();
	}

	/** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
	public void refreshState() {
		initialize();
	}
}
