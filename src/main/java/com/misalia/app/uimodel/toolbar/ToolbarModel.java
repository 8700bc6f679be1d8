package com.misalia.app.uimodel.toolbar;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ListSelectionView;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.form.task.CreateCustomTranslationTable;
import com.misalia.app.form.task.DeleteCustomTranslationTable;
import com.misalia.app.form.task.RetrieveParticipantTranslationTable;
import com.misalia.app.form.task.RetrieveTranslationTableListTask;
import com.misalia.app.form.task.UpdateCustomTranslationTableTask;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collection.Pool;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The translation tables of an application as one participant uses them, as the translation table
 * dialog shows and edits them: the table chosen, whether it may be customized for the participant
 * and whether it is, the rules of the table viewed (the table itself or the participant's custom
 * table, which alone is edited) and the commands that create, delete and save the custom table. A
 * subclass names the application and the participant.
 */
public abstract class ToolbarModel extends PropertyOwner {

	private final List<TranslationRuleBuilder> rules = new ArrayList<TranslationRuleBuilder>();

	private final RuleTableModel ruleTable = new RuleTableModel(this, rules);

	private final ButtonAction createCommand = new CreateCommand();

	private final ButtonAction deleteCommand = new DeleteCommand();

	private final ButtonAction saveCommand = new SaveCommand();

	private final ButtonAction copyCommand = new CopyCommand();

	private final ButtonAction pasteCommand = new PasteCommand();

	private final SelectableValue useDefaultTable = new TableView(false);

	private final SelectableValue useCustomTable = new TableView(true);

	private ItemBinding<LabeledValue<TranslationTableId>> tableSelection;

	private LabeledValue<TranslationTableId> currentTable;

	/** The table chosen, as it stands for every participant. */
	private TranslationTableData baseTable;

	/** The participant's custom table of the chosen table; null while there is none. */
	private TranslationTableData customTable;

	private boolean viewCustom;

	private boolean changed;

	/** The application whose tables are shown. */
	protected abstract ApplicationId getApplication();

	/** The participant whose custom tables are shown. */
	protected abstract ParticipantId getParticipant();

	/** The label of the table to show first; null for the first table. */
	protected String getPreferredTable() {
		return null;
	}

	/** Told of each table chosen. */
	protected void onTableChosen(LabeledValue<TranslationTableId> table) {
	}

	/**
	 * Loads the application's tables and shows the preferred one.
	 */
	public void initialize() {
		List<LabeledValue<TranslationTableId>> tables =
				getExecutor().execute(new RetrieveTranslationTableListTask(getApplication())).getTranslationTables();
		if (tables == null) {
			tables = Collections.emptyList();
		}
		LabeledValue<TranslationTableId> first = tables.isEmpty() ? null : tables.get(0);
		for (LabeledValue<TranslationTableId> table : tables) {
			if (String.valueOf(table.label()).equals(getPreferredTable())) {
				first = table;
			}
		}
		tableSelection = new ListSelectionView<LabeledValue<TranslationTableId>>(this,
				new ChoiceListModel<LabeledValue<TranslationTableId>>(this, tables, first, new TableChoice()),
				Condition.TRUE);
		selectTable(first);
	}

	/**
	 * The table's rules are edited only while the participant's custom table is viewed.
	 */
	@Override
	public boolean isEditable() {
		return super.isEditable() && viewCustom && customTable != null;
	}

	public ItemBinding<LabeledValue<TranslationTableId>> getTableSelection() {
		return tableSelection;
	}

	/** Whether the chosen table may be customized for a participant. */
	public boolean isCustomizable() {
		return baseTable != null && baseTable.isCustomizable();
	}

	/** Whether the participant has a custom table of the chosen table. */
	public boolean isCustomized() {
		return customTable != null;
	}

	public ButtonAction getCreateCustomTableCommand() {
		return createCommand;
	}

	public ButtonAction getDeleteCustomTableCommand() {
		return deleteCommand;
	}

	public SelectableValue getUseDefaultTable() {
		return useDefaultTable;
	}

	public SelectableValue getUseCustomTable() {
		return useCustomTable;
	}

	/** The rules of the table viewed: the pre and post label patterns. */
	public RowTableModel<TranslationRuleBuilder> getRuleTable() {
		return ruleTable;
	}

	public ButtonAction getCopyToClipboardCommand() {
		return copyCommand;
	}

	public ButtonAction getPasteFromClipboardCommand() {
		return pasteCommand;
	}

	/** Saves the participant's custom table once its rules were changed. */
	public ButtonAction getSaveAction() {
		return saveCommand;
	}

	/** A rule of the custom table was edited. */
	final void markChanged() {
		changed = true;
		fireChanged();
	}

	/**
	 * Reads the table as it stands and the participant's custom table of it.
	 */
	final void selectTable(LabeledValue<TranslationTableId> table) {
		currentTable = table;
		changed = false;
		baseTable = null;
		customTable = null;
		if (table != null) {
			baseTable = retrieve(table.getValue(), true).getTable();
			RetrieveParticipantTranslationTable custom = retrieve(table.getValue(), false);
			customTable = custom.isResolved() ? custom.getTable() : null;
			onTableChosen(table);
		}
		viewCustom = customTable != null;
		showRules();
	}

	private RetrieveParticipantTranslationTable retrieve(TranslationTableId table, boolean asItStands) {
		return getExecutor().execute(
				new RetrieveParticipantTranslationTable(getApplication(), table, getParticipant(), asItStands));
	}

	private void showRules() {
		TranslationTableData viewed = viewCustom ? customTable : baseTable;
		rules.clear();
		if (viewed != null) {
			rules.addAll(viewed.getRules());
		}
		ruleTable.reload();
		fireChanged();
	}

	private final class TableChoice implements SelectionListener<LabeledValue<TranslationTableId>> {

		@Override
		public void selected(int index, LabeledValue<TranslationTableId> item) {
			if (item != currentTable) {
				selectTable(item);
			}
		}
	}

	/** The choice between viewing the table as it stands and the participant's custom table. */
	private final class TableView implements SelectableValue {

		private final boolean custom;

		TableView(boolean custom) {
			this.custom = custom;
		}

		@Override
		public boolean isSelected() {
			return viewCustom == custom;
		}

		@Override
		public boolean isSelectable() {
			return custom ? customTable != null : baseTable != null;
		}

		@Override
		public void setSelected(boolean selected) {
			if (selected && isSelectable() && viewCustom != custom) {
				viewCustom = custom;
				showRules();
			}
		}
	}

	private final class CreateCommand extends ButtonAction {

		@Override
		public boolean isExecutable() {
			return isCustomizable() && !isCustomized();
		}

		@Override
		protected void perform() {
			getExecutor().execute(new CreateCustomTranslationTable(getApplication(), currentTable.getValue(), getParticipant()));
			selectTable(currentTable);
		}
	}

	private final class DeleteCommand extends ButtonAction {

		@Override
		public boolean isExecutable() {
			return isCustomized();
		}

		@Override
		protected void perform() {
			getExecutor().execute(new DeleteCustomTranslationTable(getApplication(), currentTable.getValue(), getParticipant()));
			selectTable(currentTable);
		}
	}

	private final class SaveCommand extends ButtonAction {

		@Override
		public boolean isExecutable() {
			return changed && customTable != null;
		}

		@Override
		protected void perform() {
			// The rules sent are the whole custom table; the server sends its table back as saved.
			customTable = getExecutor().execute(
					new UpdateCustomTranslationTableTask(getParticipant(), customTable, true)).getTranslationTable();
			changed = false;
			showRules();
		}
	}

	/** Puts the rules viewed on the clipboard, a line per rule, its two patterns split by a tab. */
	private final class CopyCommand extends ButtonAction {

		@Override
		public boolean isExecutable() {
			return !rules.isEmpty();
		}

		@Override
		protected void perform() {
			StringBuilder text = new StringBuilder();
			for (TranslationRuleBuilder rule : rules) {
				text.append(rule.getSourceCode()).append('\t').append(rule.getTargetCode()).append('\n');
			}
			StringSelection selection = new StringSelection(text.toString());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
		}
	}

	/** Replaces the rules of the custom table by the lines of text on the clipboard. */
	private final class PasteCommand extends ButtonAction {

		@Override
		public boolean isExecutable() {
			return isEditable();
		}

		@Override
		protected void perform() {
			String text;
			try {
				text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			} catch (Exception e) {
				// Nothing that reads as text is on the clipboard.
				return;
			}
			Pool<TranslationRuleBuilder> pool = customTable.getRuleSet().getRulePool();
			pool.clear();
			for (String line : text.split("\r?\n")) {
				if (line.isEmpty()) {
					continue;
				}
				String[] patterns = line.split("\t", -1);
				TranslationRuleBuilder rule = pool.addNew();
				rule.setSourceCode(patterns[0]);
				rule.setTargetCode(patterns.length > 1 ? patterns[1] : "");
			}
			changed = true;
			showRules();
		}
	}
}
