package com.misalia.app.uimodel.scenario;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.csvexport.PublishEditionTask;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.data.model.value.CellValue;
import com.misalia.app.domain.core.ledger.DimensionRecord;
import com.misalia.app.domain.core.ledger.Scenario;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.label.Label;
import com.misalia.client.command.CommandBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * The publish dialog's model: the application's scenarios, each with a check, and the command
 * that publishes an edition (the one given, or the one under the ledger key given) for the checked
 * scenarios. The owner that opened the dialog reads its tree again once the edition is published.
 */
public final class ReportModel extends PropertyOwner {

	private final CommandBus bus;

	private final RecordRepository application;

	private final Edition edition;

	private final EditionKey ledger;

	private final Runnable published;

	final List<ScenarioChoice> rows = new ArrayList<ScenarioChoice>();

	private final ChoiceTableModel table = new ChoiceTableModel();

	/**
	 * @param edition the edition to publish, or null where the ledger key gives it
	 * @param ledger the ledger key of the edition to publish, or null where the edition is given
	 * @param published told once the edition is published, or null
	 */
	public ReportModel(CommandBus bus, RecordRepository application, Edition edition, EditionKey ledger,
			Runnable published) {
		this.bus = bus;
		this.application = application;
		this.edition = edition;
		this.ledger = ledger;
		this.published = published;
		for (RenderContext scenario : bus.execute(new RetrieveScenarioTable(application)).getScenarioTable().getRows()) {
			rows.add(new ScenarioChoice(scenario));
		}
	}

	/** The scenarios with their checks: column 0 the scenario, column 1 whether it is checked. */
	public TableModel getTableModel() {
		return table;
	}

	/** Checks every scenario. */
	public ButtonAction getCollectTask() {
		return new CheckAllAction(true);
	}

	/** Clears every check. */
	public ButtonAction getClearTask() {
		return new CheckAllAction(false);
	}

	/** The checked scenarios, in table order. */
	public List<RenderContext> getCheckedScenarios() {
		List<RenderContext> checked = new ArrayList<RenderContext>();
		for (ScenarioChoice row : rows) {
			if (row.checked) {
				checked.add(row.scenario);
			}
		}
		return checked;
	}

	/**
	 * Publishes the edition for the checked scenarios, as the administrator's publication (the
	 * server publishes no other); enabled while a scenario is checked.
	 */
	public FormCommand getRowSource() {
		return new FormCommand() {
			public boolean canCommit() {
				return !getCheckedScenarios().isEmpty();
			}

			public void commit(boolean value) {
				Set<Scenario> scenarios = new LinkedHashSet<Scenario>();
				for (RenderContext checked : getCheckedScenarios()) {
					DimensionRecord scenario = new DimensionRecord();
					scenario.setId(checked.getId());
					scenario.setLabel(checked.label());
					scenarios.add(scenario);
				}
				bus.execute(new PublishEditionTask(application, ledger, edition, scenarios, true));
				if (null != published) {
					published.run();
				}
			}
		};
	}

	/** A scenario of the table with its check. */
	static final class ScenarioChoice implements CellValue {

		final RenderContext scenario;

		boolean checked;

		ScenarioChoice(RenderContext scenario) {
			this.scenario = scenario;
		}

		public Label label() {
			return scenario.label();
		}

		@Override
		public String toString() {
			return String.valueOf(scenario.label());
		}
	}

	/** The select-all and clear-all buttons' action. */
	private final class CheckAllAction extends ButtonAction {

		private final boolean check;

		CheckAllAction(boolean check) {
			this.check = check;
		}

		@Override
		protected void run() {
			for (ScenarioChoice row : rows) {
				row.checked = check;
			}
			table.fireTableDataChanged();
			fireChanged();
		}
	}

	/** The scenario table: the scenario and its check, of which only the check is edited. */
	private final class ChoiceTableModel extends AbstractTableModel {

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return 2;
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return 0 == column ? CellValue.class : Boolean.class;
		}

		public Object getValueAt(int row, int column) {
			ScenarioChoice choice = rows.get(row);
			return 0 == column ? choice : Boolean.valueOf(choice.checked);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return 1 == column;
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			rows.get(row).checked = Boolean.TRUE.equals(value);
			fireTableCellUpdated(row, column);
			fireChanged();
		}
	}
}
