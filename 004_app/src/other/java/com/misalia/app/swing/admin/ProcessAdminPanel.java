/*
 * Builds the process administration screen on top of ModelPanel. The top row holds a process-type
 * combo, a default-finalizer label and a change button. Below it, an action table lists processes
 * by fiscal year, period, status and finalizer. The constructor creates every UiAction first: two
 * come from their own classes and seven come through createAction from ProcessAdminUiModel.
 * createBody then assembles the layout through buildTitle, buildTopPanel, buildTablePanel and
 * buildActionItems, which all read the action fields and the shared model3. The combo and both
 * dialogs share model3, so the type chosen in the combo decides whether the New and
 * assign-finalizer actions can run.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.Binding;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.TextSource;
import com.misalia.app.common.binding.UiAction;
import com.misalia.app.common.caption.ActionItem;
import com.misalia.app.common.caption.LabelBinder;
import com.misalia.app.common.layout.sizing.ComponentSizer;
import com.misalia.app.common.mlgadgets.ActionTable;
import com.misalia.app.common.mlgadgets.ComboBinder;
import com.misalia.app.common.mlgadgets.ModelAction;
import com.misalia.app.core.process.kind.ProcessActionKind;
import com.misalia.app.swing.common.ModelPanel;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.framework.locale.bundle.BundleLoader;
import com.misalia.framework.locale.bundle.CaptionBundle;
import com.misalia.framework.ui.text.Translator;
import com.misalia.framework.ui.widget.RowLayout;
import com.misalia.framework.ui.widget.TableRenderer;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Process administration panel frame
 */
public class ProcessAdminPanel extends ModelPanel {
	private final JFrame frame;
	private final CaptionBundle captions2;
	/**
	 * Same object passed to super; kept here for building action models, bindings and the table.
	 */
	ProcessAdminUiModel model3;
	private BundleLoader localeProvider;
	Translator translator;

	// child forms
	private UiAction selectFinalizerAction;
	private UiAction newProcessAction;
	private UiAction openProcessAction;
	private UiAction closeAction;
	private UiAction refreshAction;
	private UiAction intakeAction;
	private UiAction publishAction;
	private UiAction reopenAction;
	private UiAction purgeAction;
	/**
	 * Field initializers run after super returns and before the constructor body, so this source
	 * already exists when the top panel binds it.
	 */
	private TextSource titleSource = new ProcessTitleText(this);

	
	/**
	 * @param frame containing frame
	 * @param model view model
	 * @param localeProvider loader of caption bundles
	 * @param translator object for translate code to display text
	 */
	public ProcessAdminPanel(JFrame frame,  ProcessAdminUiModel model,
			BundleLoader localeProvider, Translator translator) {
		// The title key is resolved from the same Captions bundle that supplies every other
		// caption on this screen.
		super(model, localeProvider, Captions.class, Captions.panelTitleProcessAdmin);
		this.frame = frame;
		this.model3 = model;
		this.localeProvider = localeProvider;
		this.translator = translator;
		// One bundle instance serves all labels, table headers and button captions built below.
		this.captions2 = localeProvider.load(Captions.class);

		// Both actions check that the model is active and that a process type has been chosen
		// before they can run.
		selectFinalizerAction = new AssignFinalizerAction(frame, localeProvider,
				translator, model);
		newProcessAction  = new NewProcessDialog(frame, model,
				localeProvider, translator);
		// Each remaining action gets its own action model from model3 through createAction.
		openProcessAction = createAction(ProcessActionKind.OPEN);
		closeAction = createAction(ProcessActionKind.CLOSE);
		refreshAction = createAction(ProcessActionKind.REFRESH);
		intakeAction = createAction(ProcessActionKind.INTAKE);
		publishAction = createAction(ProcessActionKind.PUBLISH);
		reopenAction = createAction(ProcessActionKind.REOPEN);
		purgeAction = createAction(ProcessActionKind.PURGE);

		// Called only after every action field is set, because the build methods reached through
		// createBody read these fields.
		initialize();
	}

	// Initialize action
	private UiAction createAction(ProcessActionKind processActionKind) {
		// Each call asks model3 for a fresh action model for the kind and takes the caption key
		// from the kind itself; for example, PURGE yields an action with its own model and PURGE's
		// captionKey.
		return new ModelAction(frame, this,
				localeProvider, model3.createActionModel(processActionKind), processActionKind.captionKey);
	}

	/**
	 * Build panel content area
	 */
	protected JPanel buildTitle() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(buildTopPanel(), BorderLayout.NORTH);
		panel.add(buildTablePanel(), BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Build panel top area
	 */
	private JPanel buildTopPanel() {
		JPanel panel = new JPanel(new RowLayout(0));
		panel.setBorder(BorderFactory.createEmptyBorder());
		JComboBox combo = new JComboBox();
		ComponentSizer.setPreferredWidth(combo, 100);
		// Binds the combo to model3.getTypeState(); that same state gates
		// NewProcessDialog.canExecute and AssignFinalizerAction.isReady.
		ComboBinder selector = new ComboBinder(frame, model3, model3.getTypeState(),
				localeProvider, combo, translator);
		JLabel processDefLabel = LabelBinder.createLabel(selector, captions2, Captions.fieldCaptionProcessDef);

		JLabel finalizerTextField = new JLabel();
		// The label text comes from titleSource, and the binding is registered with localeProvider
		// through LabelBinder.register.
		Binding binder = ComponentBinder.bindLabel(model3, finalizerTextField, titleSource);
		LabelBinder.register(localeProvider, binder);

		ComponentSizer.setPreferredWidth(finalizerTextField, 100);

		JLabel finalizerLabel =
				LabelBinder.createLabel(finalizerTextField, captions2, Captions.fieldCaptionDefaultFinalizer);
		JButton select = new JButton();
		// The button's behaviour comes from selectFinalizerAction, while its caption is set
		// separately by key on the next line.
		ComponentBinder.bindButton(model3, select, selectFinalizerAction);
		LabelBinder.bindText(captions2, select, Captions.buttonSelectDefaultFinalizer);

		panel.add(processDefLabel);
		panel.add(selector);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(finalizerLabel);
		panel.add(finalizerTextField);
		panel.add(select);

		// Replaces the empty border set at creation with 5 pixels of padding on each side.
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}

	/**
	 * Build process table area
	 */
	private JPanel buildTablePanel() {
		ActionTable table = ActionTable.create(frame, model3,
				model3.getItemList(), buildActionItems(), localeProvider);
		// Row selection is switched on explicitly on the JTable under the ActionTable.
		table.getTable().setRowSelectionAllowed(true);

		// A single renderer instance is shared by all four columns, so every cell value is shown
		// through the translator.
		TableRenderer codeRenderer = new TableRenderer(translator);

		table.addColumn(ProcessAdminUiModel.FISCAL_YEAR, captions2, Captions.tableHeaderFiscalYear,
				codeRenderer, null);
		table.addColumn(ProcessAdminUiModel.PERIOD, captions2, Captions.tableHeaderPeriod,
				codeRenderer, null);
		table.addColumn(ProcessAdminUiModel.STATUS, captions2, Captions.tableHeaderProcessStatus,
				codeRenderer, null);
		table.addColumn(ProcessAdminUiModel.FINALIZER, captions2, Captions.tableHeaderFinalizer,
				codeRenderer, null);

		JPanel buttonPanel = new JPanel(new BorderLayout());
		// Places the table's buttons in the EAST slot of a BorderLayout strip that sits NORTH of
		// the table, which right-aligns them.
		buttonPanel.add(table.getButtonPanel(), BorderLayout.EAST);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(buttonPanel, BorderLayout.NORTH);
		panel.add(table, BorderLayout.CENTER);

		return panel;
	}

	/**
	 *  Build Action List
	 * @return action list
	 */
	private List<ActionItem> buildActionItems() {
		// Twelve entries, made of eight actions and four nulls, passed in this order to
		// ActionTable.create; Arrays.asList gives a fixed-size list, so adding or removing entries
		// throws UnsupportedOperationException.
		return Arrays.asList(
				new ActionItem[] {
					// First Column
					new ActionItem(captions2, Captions.buttonNew, newProcessAction),
					new ActionItem(captions2, Captions.buttonOpen, openProcessAction),
					new ActionItem(captions2, Captions.buttonClose, closeAction),
					new ActionItem(captions2, Captions.buttonReopen, reopenAction),
					null, null,
					// Second Column
					new ActionItem(captions2, Captions.buttonRefresh, refreshAction),
					new ActionItem(captions2, Captions.buttonIntake, intakeAction),
					new ActionItem(captions2, Captions.buttonPublish, publishAction),
					null, null,
					new ActionItem(captions2, Captions.buttonPurge, purgeAction),
			});
	}

	/**
	 * Create body
	 * 
	 * @return JComponent object
	 */
	@Override
	protected JComponent createBody() {
		// Each call builds a completely new component tree.
		return buildTitle();
	}
}
