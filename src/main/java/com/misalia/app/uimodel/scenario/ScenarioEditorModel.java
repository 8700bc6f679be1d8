/*
 * Editor model for a scenario unit: it loads the unit through a command executor and exposes its
 * scenarios as a selectable table. For each scenario it offers source, target and linked-item
 * selections, plus active and exclusive flags. Every child model reads the currently selected
 * scenario from the table selection, writes changes directly into that scenario, then calls
 * fireChanged on this model. reload and setUnitFlag replace the unit, clear the modified state and
 * fire a reload event.
 */
package com.misalia.app.uimodel.scenario;

import com.misalia.app.command.model.scenario.LoadScenarioUnitCommand;
import com.misalia.app.command.model.scenario.UpdateScenarioUnitCommand;
import com.misalia.app.common.model.DependentListModel;
import com.misalia.app.common.binding.DependentTableSelection;
import com.misalia.app.common.binding.FlagModel;
import com.misalia.app.common.model.TableSelectionModel;
import com.misalia.app.common.binding.UiContext;
import com.misalia.app.common.binding.ValueSelection;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.app.domain.model.scenario.ScenarioStore;
import com.misalia.app.domain.model.scenario.ScenarioUnit;
import com.misalia.app.uimodel.base.AbstractUiModel;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.client.command.CommandExecutor;

public final class ScenarioEditorModel extends AbstractUiModel {
	public static final String labelColumn = "Label";
	public static final String nameColumn  = "Name";

	/**
	 * The order here fixes the column indexes 0 (label) and 1 (name) that ScenarioDetailTableModel
	 * switches on.
	 */
	static final String[] columnNames = new String[] {labelColumn, nameColumn};
	/**
	 * Hint shown with the source indicator list, one entry per language code.
	 */
	static final LocalizedText hintText = new LocalizedText(new String[][] {
		{"en", "(Leaf Period Unit defined in the Period Table)"},
		{"ja", "(期間表で定義された最小期間単位)"},
	});

	private final ScenarioStore store;
	private final CommandExecutor service;
	private final DependentTableSelection<Scenario> scenarios;
	private final ValueSelection<PeriodUnit> targetElements, sourceElements;
	private final ValueSelection<Scenario>  scenarioSelection;
	/**
	 * Field initializers run before the constructor body, so both flags exist before any child
	 * model is created. This model serves both as owner and as UI context.
	 */
	private final FlagModel activeFlag    = new ActiveFlagModel(this, this);
	private final FlagModel exclusiveFlag = new ExclusiveFlagModel(this, this);

	/**
	 * Package-private so the factories can read it. It is null until reload or setUnitFlag stores
	 * a result, and until then the factories produce empty or null lists.
	 */
	ScenarioUnit unit;

	public ScenarioEditorModel(CommandExecutor service, ScenarioStore store, UiContext context) {
		super(context);
		this.store   = store;
		this.service = service;
		initialize();
		// Each dependent model is built from a factory holding this model and registered with
		// addChild. At this point unit is still null, so all of them start empty.
		scenarios = new DependentTableSelection<>(new ScenarioSourceFactory(this));
		addChild(scenarios);
		final DependentListModel sourceP = new DependentListModel(new SourceListFactory(this));
		addChild(sourceP);
		sourceElements = new SourceValueModel(this, this, sourceP);
		final DependentListModel targetP = new DependentListModel(new TargetListFactory(this));
		addChild(targetP);
		targetElements = new TargetValueModel(this, this, targetP);
		final DependentListModel itemP = new DependentListModel(new ItemListFactory(this));
		addChild(itemP);
		scenarioSelection = new ItemValueModel(this, this, itemP);
	}

	/** 読み込みが完了し、シナリオが選択されていることを返す。 */
	public boolean isReady() {
		return isLoaded() && getSelectedScenario() != null;
	}
	/** 表示準備ができていて、選択されたシナリオが編集可能であることを返す。 */
	public boolean isComplete() {
		return isReady() && getSelectedScenario().isEditable();
	}
	/** シナリオの一覧を返す。 */
	public TableSelectionModel<Scenario> getScenarios()        {return scenarios;}
	/** ソース指標の選択モデルを返す。 */
	public ValueSelection<PeriodUnit>   getSourceElements()  {return sourceElements;}
	/** ターゲット指標の選択モデルを返す。 */
	public ValueSelection<PeriodUnit>   getTargetElements()  {return targetElements;}
	/** 選択されたシナリオの項目の選択モデルを返す。 */
	public ValueSelection<Scenario>  getScenarioSelection() {return scenarioSelection;}
	/** シナリオの有効状態をあらわすフラグを返す。 */
	public FlagModel       getActiveFlag()      {return activeFlag;}
	/** シナリオの排他状態をあらわすフラグを返す。 */
	public FlagModel       getExclusiveFlag()    {return exclusiveFlag;}

	/**
	 * Null when no row is selected; the helpers below turn that into null results instead of
	 * failing.
	 */
	final Scenario  getSelectedScenario() {return getScenarios().getSelectedValue();}
	final PeriodUnit getSourceElement()   {return getSelectedScenario() == null ? null : getSelectedScenario().getSource();}
	final PeriodUnit getTargetElement()   {return getSelectedScenario() == null ? null : getSelectedScenario().getTarget();}
	final Scenario  getSelectedItem()     {return getSelectedScenario() == null ? null : getSelectedScenario().getItem();}

	@Override
	public void reload() {
		// The unit is replaced by the command's result before the reloaded event fires, so
		// listeners rebuilding through the factories see the new unit.
		this.unit = service.execute(new LoadScenarioUnitCommand(store)).getResult();
		initialize();
		// Freshly loaded data counts as unmodified.
		setModified(false);
		fireReloaded();
	}

	@Override
	public void setUnitFlag(boolean u) {
		// Sends the current unit and the flag to the update command and adopts the unit it
		// returns. It then resets state exactly as reload does.
		this.unit = service.execute(new UpdateScenarioUnitCommand(unit, u)).getResult();
		initialize();
		setModified(false);
		fireReloaded();
	}

	private void initialize() {
	}
}
