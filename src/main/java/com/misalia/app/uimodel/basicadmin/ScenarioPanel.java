/*
 * Editor model for scenario settings. load fetches the settings with LoadScenarioOperation and
 * apply saves them with SaveScenarioOperation; each replaces scenario with the operation's result,
 * clears the dirty flag and signals a change. The settings rows feed a selectable table through
 * ScenarioTableSource, and the selected row drives the year and period lists. Cell edits in
 * ScenarioTableModel mark the panel dirty.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.LoadScenarioOperation;
import com.misalia.app.command.ledger.edition.SaveScenarioOperation;
import com.misalia.app.common.binding.AccessPolicy;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.binding.ListSourceHolder;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.SelectableTableSource;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.app.model.ledger.core.ScenarioRow;
import com.misalia.app.model.ledger.core.ScenarioSettings;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.basis.i18n.text.DisplayValue;
import com.misalia.client.session.TaskFactory;

public final class ScenarioPanel extends EditorModel {
    private final TaskFactory service;
    private final LedgerContext ledgerContext;

    /**
     * Null until load runs. The table and list sources treat null as no data, but the open toggle
     * does not.
     */
    ScenarioSettings scenario;

    private final SelectableTableSource scenarioSource = new SelectableTableSource(new ScenarioTableSource(this));
    private final ListSourceHolder fromListSource = new ListSourceHolder(new FromListSource(this));
    private final ListSourceHolder toListSource = new ListSourceHolder(new ToListSource(this));

    /**
     * The panel is both the owner and the parent model of its toggle.
     */
    private final ToggleModel openToggle = new OpenToggleAction(this, this);

    private final RowSource fromListHolder;
    private final RowSource toListHolder;

    public ScenarioPanel(final TaskFactory taskFactory, final LedgerContext context,
            final AccessPolicy accessPolicy) {
        super(accessPolicy);

        service = taskFactory;
        ledgerContext = context;
        register(scenarioSource);
        register(fromListSource);
        register(toListSource);

        // Field initializers have already created the list holders by this point, so the row
        // sources can wrap them.
        fromListHolder = new ListRowSource(this, fromListSource);
        toListHolder = new ListRowSource(this, toListSource);
    }

    final ScenarioRow getSelectedScenario() {
        // Null when no row is selected; both list sources check for this.
        return getScenarioSource().getSelected();
    }

    public static final String SCENARIO_COLUMN = "Scenario";
    public static final String OPEN_COLUMN = "Open";
    public static final String FROM_YEAR_COLUMN = "From Year";
    public static final String FROM_PERIOD_COLUMN = "From Period";
    public static final String DURATION_COLUMN = "Duration";
    public static final String TO_YEAR_COLUMN = "To Year";
    public static final String TO_PERIOD_COLUMN = "To Period";

    /**
     * This order is the index order that ScenarioTableModel switches on, from 0 for the scenario
     * to 6 for the to-period.
     */
    static final String[] COLUMN_NAMES = { SCENARIO_COLUMN, OPEN_COLUMN,
            FROM_YEAR_COLUMN, FROM_PERIOD_COLUMN, DURATION_COLUMN,
            TO_YEAR_COLUMN, TO_PERIOD_COLUMN };

    /**
     * Parallel to COLUMN_NAMES: the open flag is Boolean, the duration is Integer, and the rest
     * are DisplayValue.
     */
    static final Class[] COLUMN_TYPES = { DisplayValue.class, Boolean.class,
            DisplayValue.class, DisplayValue.class, Integer.class, DisplayValue.class,
            DisplayValue.class };

    public TableSource<ScenarioRow> getScenarioSource() {
        return scenarioSource;
    }

    public ToggleModel getOpenToggle() {
        return openToggle;
    }

    public RowSource getFromListHolder() {
        return fromListHolder;
    }

    public RowSource getToListHolder() {
        return toListHolder;
    }

    @Override
    public void load() {
        final LoadScenarioOperation operation = service.execute(
                new LoadScenarioOperation(ledgerContext));

        scenario = operation.getResult();

        // Loaded settings start clean, and fireChanged follows so that listeners see the new
        // scenario.
        setDirty(false);

        fireChanged();
    }

    @Override
    public void apply(final boolean applyValues) {
        final SaveScenarioOperation operation = service
                .execute(new SaveScenarioOperation(scenario, applyValues));

        // The object returned by the save replaces the edited one, so later edits act on the
        // returned settings.
        scenario = operation.getResult();

        setDirty(false);

        fireChanged();
    }

    /** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
    public void refreshState() {
        load();
    }
}
