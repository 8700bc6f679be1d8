package com.misalia.app.uimodel.scenario;

import com.misalia.basis.label.LabeledValue;
import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.csvexport.RetrieveLedgerOpenStatusTable;
import com.misalia.app.csvexport.UpdateLedgerOpenStatusTable;
import com.misalia.app.impl.core.model.LedgerLineImpl;
import com.misalia.app.impl.core.model.LedgerSnapshotImpl;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.client.command.CommandBus;

import java.util.Collections;
import java.util.List;

/**
 * The model of the ledger open status page: whether the application's open status table applies,
 * and per scenario whether its ledger is open, from which fiscal year and period and for how many
 * periods. It is loaded with {@link RetrieveLedgerOpenStatusTable} and saved with
 * {@link UpdateLedgerOpenStatusTable}.
 */
public final class ScenarioEditor extends ItemEditorModel {

	static final String[] COLUMNS = { "Scenario", "Open", "From Year", "From Period", "Duration", "To Year",
			"To Period" };

	private final CommandBus bus;

	private final RecordRepository application;

	LedgerSnapshotImpl table;

	private final ToggleModel openToggle = new ToggleModel(this) {
		@Override
		public boolean isSelected() {
			return null != table && table.isEnabled();
		}

		@Override
		public void storeSelected(boolean selected) {
			table.setEnabled(selected);
			markModified();
		}
	};

	private final SourceBinding<LedgerLine> scenarioHolder = new SourceBinding<LedgerLine>(new ValueSource<LedgerLine>() {
		@Override
		public Object getKey() {
			return table;
		}

		@Override
		public DataSource createColumn() {
			return new ListDataSource<LedgerLine>(ScenarioEditor.this, getLines(), ColumnSorters.DEFAULT,
					new LineColumns(), null);
		}
	});

	public ScenarioEditor(CommandBus bus, RecordRepository application, ModelContext context) {
		super(context);
		this.bus = bus;
		this.application = application;
		register(scenarioHolder);
	}

	@Override
	public void update() {
		table = (LedgerSnapshotImpl) bus.execute(new RetrieveLedgerOpenStatusTable(application)).getOpenStatusTable();
		setModified(false);
		fireChanged();
	}

	/** Stores the edited table; closing an applied table needs confirmed (message 089 otherwise). */
	@Override
	public void applyChange(boolean confirmed) {
		table = (LedgerSnapshotImpl) bus.execute(new UpdateLedgerOpenStatusTable(table, confirmed)).getOpenStatusTable();
		setModified(false);
		fireChanged();
	}

	/** Whether the open status table applies. */
	public SelectableValue getOpenToggle() {
		return openToggle;
	}

	/** A line per scenario. */
	public DataSource getScenarioHolder() {
		return scenarioHolder;
	}

	/** The fiscal years that a line opens from. */
	public ListValueModel<LabeledValue> getFromListModel() {
		return choices(null == table ? Collections.emptyList() : table.getColumnMasks());
	}

	/** The periods that a line opens from. */
	public ListValueModel<LabeledValue> getFromPeriodListModel() {
		return choices(null == table ? Collections.emptyList() : table.getLineTypes());
	}

	private ListValueModel<LabeledValue> choices(List items) {
		return new ListValueModel<LabeledValue>(this, new ListModelAdapter<LabeledValue>(this, items, null));
	}

	List<LedgerLine> getLines() {
		return null == table ? Collections.<LedgerLine>emptyList() : table.getLines();
	}

	/**
	 * The last period that a line stays open in: the duration counts periods on from the first
	 * one, going on into the following fiscal years; null for a line without a start.
	 */
	LabeledValue lastPeriod(LedgerLine line, boolean year) {
		List years = table.getColumnMasks();
		List periods = table.getLineTypes();
		int from = years.indexOf(line.getColumnMask());
		int period = periods.indexOf(line.getLineType());
		if (from < 0 || period < 0 || periods.isEmpty()) {
			return null;
		}
		int last = period + Math.max(line.getRevision(), 1) - 1;
		if (!year) {
			return (LabeledValue) periods.get(last % periods.size());
		}
		int to = from + last / periods.size();
		return to < years.size() ? (LabeledValue) years.get(to) : null;
	}

	/** The table's columns in {@link #COLUMNS}' order; the start and the duration of open lines are edited. */
	private final class LineColumns extends ColumnTableModel<LedgerLine> {

		LineColumns() {
			super(COLUMNS, new Class[] { LabeledValue.class, Boolean.class, LabeledValue.class, LabeledValue.class,
					Integer.class, LabeledValue.class, LabeledValue.class });
		}

		@Override
		protected Object getCell(LedgerLine line, int column) {
			switch (column) {
			case 0:
				return line.getPage();
			case 1:
				return line.isEnabled();
			case 2:
				return line.getColumnMask();
			case 3:
				return line.getLineType();
			case 4:
				return line.getRevision();
			case 5:
				return lastPeriod(line, true);
			case 6:
				return lastPeriod(line, false);
			default:
				throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
			}
		}

		@Override
		public boolean isCellEditable(LedgerLine line, int column) {
			if (!ScenarioEditor.this.isEditable()) {
				return false;
			}
			return 1 == column || (column >= 2 && column <= 4 && line.isEnabled());
		}

		@Override
		protected void setCell(LedgerLine line, int column, Object value) {
			LedgerLineImpl edited = (LedgerLineImpl) line;
			switch (column) {
			case 1:
				edited.setEnabled(Boolean.TRUE.equals(value));
				break;
			case 2:
				edited.setColumnMask((LabeledValue) value);
				break;
			case 3:
				edited.setLineType((LabeledValue) value);
				break;
			case 4:
				edited.setRevision(null == value ? 0 : ((Number) value).intValue());
				break;
			default:
				return;
			}
			markModified();
		}
	}

	/** Reads the table, as the scenario panel loads its model. */
	@Override
	public void load() {
		update();
	}

	/** Saves the table, as the scenario panel applies its model. */
	@Override
	public void applyEnabled(boolean enable) {
		applyChange(enable);
	}

	@Override
	public CommandBus getBus() {
		return bus;
	}

	/** Whether the open status table applies, as the scenario panel binds it. */
	public SelectableValue getApplied() {
		return getOpenToggle();
	}

	/** A line per scenario, as the scenario panel shows them. */
	public DataSource getScenarioRows() {
		return getScenarioHolder();
	}

	/** The fiscal years a line opens from, as the scenario panel offers them. */
	public ListValueModel<LabeledValue> getFromYears() {
		return getFromListModel();
	}

	/** The periods a line opens from, as the scenario panel offers them. */
	public ListValueModel<LabeledValue> getFromPeriods() {
		return getFromPeriodListModel();
	}
}
