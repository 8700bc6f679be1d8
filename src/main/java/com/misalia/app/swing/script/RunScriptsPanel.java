/*
 * Builds the Run Scripts screen over a ScriptRunPanel model. A top row holds two choice fields,
 * captioned participant and ledger edition. Below it sits a sortable script table with Label, Name
 * and Has Errors columns and a Run button. The Run button drives a RunScriptsTask that reads the
 * selection from this same model; its isRunnable check asks for a ready model and a selected
 * script without errors. The task then loads any data the script lists and dispatches the run
 * through the model. createBody returns buildTitle, so the body is this stacked layout.
 */
package com.misalia.app.swing.script;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.widgets.FieldSize;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.ChoiceField;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.script.ScriptRunPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A panel listing scripts and supporting a run action.
 * UI model: {@link com.misalia.app.uimodel.script.ScriptRunPanel}. 
 */
public class RunScriptsPanel extends AbstractCommandPanel {
	
	/**
	 * Wraps the RunScriptsTask; it is shared with the Run button in createScriptTable.
	 */
	private final ButtonAction runAction;

	/**
	 * @see AbstractCommandPanel
	 */
	public RunScriptsPanel(
			JFrame frame,
			ScriptRunPanel panel,
			FormBuilder formBuilder,
			BundleLoader session,
			ViewContext caller) {
		super(
				frame,
				panel,
				formBuilder,
				session,
				Captions.class,
				Captions.panelTitleScriptRun,
				caller);
		// The model doubles as the task's property owner and its settings as the task's
		// configuration. This must be assigned before initComponents, because createScriptTable
		// hands runAction to the Run button.
		runAction = new ButtonAction(this, session, new RunScriptsTask(this, panel, panel.getSettings()));
		initComponents();
	}

	protected JPanel buildTitle() {
		JPanel reportUi = new JPanel (new BorderLayout());
		// Top row: the participant field on the west, the edition field on the east.
		JPanel deleteCommand = createDeleteCommand();
		reportUi.add(deleteCommand, BorderLayout.NORTH);
		// The script table fills the rest of the panel.
		JPanel reportResult = createScriptTable();
		reportUi.add(reportResult, BorderLayout.CENTER);
		return reportUi;
	}

	private JPanel createDeleteCommand() {
		JPanel resultUi = new JPanel(new BorderLayout());
		resultUi.add (createReacquireCommand(), BorderLayout.WEST);
		resultUi.add(closeWindow(), BorderLayout.EAST);
		return resultUi;
	}
	
	private JPanel createReacquireCommand() {
		ChoiceField widgetPanel = new ChoiceField(
				getFrame(),
				uiModel,
				((ScriptRunPanel) uiModel).getParticipantsTableModel(), 
				session, new FieldSize(20, 2),
				getPreferences());
		JPanel resultUi = new JPanel(new ColumnLayout(0));
		// The 5-pixel strut here and the one at the end of closeWindow keep both ends of the top
		// row off the panel edge.
		resultUi.add(Box.createHorizontalStrut(5));
		// Label and field are linked through LabelBinder, with the caption taken from this
		// package's Captions bundle.
		resultUi.add(LabelBinder.createLabel(widgetPanel, session.getBundle(Captions.class), Captions.fieldCaptionParticipant));
		resultUi.add(widgetPanel);
		return resultUi;
	}

	private JPanel closeWindow() {
		ChoiceField widgetPanel = new ChoiceField(
				getFrame(),
				uiModel,
				((ScriptRunPanel) uiModel).getParticipantsList(),
				session, new FieldSize(20, 2),
				getPreferences());
		JPanel resultUi = new JPanel(new ColumnLayout(0));
		resultUi.add(LabelBinder.createLabel(widgetPanel, session.getBundle(Captions.class), Captions.fieldCaptionEditionType));
		resultUi.add(widgetPanel);
		resultUi.add(Box.createHorizontalStrut(5));
		return resultUi;
	}
	
	private JPanel createScriptTable() {
		List<LocalizedButton> buttons = new ArrayList<LocalizedButton>();
		buttons.add(new LocalizedButton(session.getBundle(Captions.class), Captions.buttonRun, Icons.RUN_ICON, 2, runAction));
		// Rows come from getSelectedParticipant(), which RunScriptsTask also reads through
		// getSelectedIndex and getSelectedItem as a Script. Selecting a row therefore picks the
		// script to run.
		SortableTable table = SortableTable.create(
				getFrame(),
				uiModel, 
				((ScriptRunPanel) uiModel).getSelectedParticipant(),
				buttons, session);
		table.getTable().setRowSelectionAllowed(true);
		table.setTitle(session.getBundle(Captions.class), Captions.panelTitleScripts);
		table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		RowRenderer rowRenderer = new RowRenderer(getPreferences()); 
		// The first argument of each addColumn call reappears below as a key of prefWidth.
		table.addColumn(
				"Label",
				session.getBundle(Captions.class), Captions.tableHeaderLabel,
				rowRenderer, null);
		table.addColumn(
				"Name",
				session.getBundle(Captions.class), 
				Captions.tableHeaderName,
				rowRenderer, null);
		table.addColumn(
				"Has Errors",
				session.getBundle(Captions.class), 
				Captions.tableHeaderHasErrors,
				rowRenderer, null);
		// Widths given per column name: Name gets 4 and the other two get 1 each.
		Map<String, Integer> prefWidth = new HashMap<String, Integer>();
		prefWidth.put("Label", 1);
		prefWidth.put("Name", 4);
		prefWidth.put("Has Errors", 1);
		table.setColumnWidths(prefWidth);
		return table;
	}

	@Override
	protected JComponent createBody() {
		return buildTitle();
	}

} // RunScriptsPanel
