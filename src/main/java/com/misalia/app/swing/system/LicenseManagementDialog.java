/*
 * Builds the license management window over a ContractFormModel: contract start, end and id fields
 * with a reinitialize button on top, tabs holding either the license table with its grant and
 * delete buttons or the moratorium texts, and the contract status text with a disable-checking box
 * below. The constructor only creates the model and the three actions; components exist only after
 * open, which first calls the model's loadEnded and then builds the layout. Each field, text area
 * and checkbox, and the reinitialize button, is bound to the model through ComponentBinder.
 * Closing from the close action or the title bar goes through LicenseCheckingDialog.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.input.InputSource;
import com.misalia.basis.util.concurrent.AsyncValue;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.swing.common.CellEditingStopper;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.FileChooserCommand;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.FrameContexts;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.account2.ContractFormModel;
import com.misalia.client.command.CommandBus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class LicenseManagementDialog extends BaseDialog {

	private final JFrame frame;
	private final ViewContext session;
	private final CaptionBundle captions;
	final ContractFormModel model;
	private CellEditingStopper focusListener;
	/**
	 * Filled by a thread that buildLayout starts; the grant command's FileChooserCommand receives
	 * this holder in the constructor, before any chooser has been created.
	 */
	private final AsyncValue<JFileChooser> fileChooserHolder
		= new AsyncValue<JFileChooser>();

	private final ButtonAction reinitializeAction;
	private final ButtonAction grantAction;
	private final ButtonAction deleteAction;

	LicenseManagementDialog(final JFrame frame, final CommandBus galaxyProxy,
							final BundleLoader captions, final ViewContext session) {

		// The model is built with the frame's context from FrameContexts, handed to BaseDialog and
		// read back through getModel, so this.model is that same instance.
		super(frame, true, new ContractFormModel(galaxyProxy, FrameContexts.forFrame(frame)), captions);

		this.frame = frame;
		this.session = session;

		// From here on the parameter captions is the BundleLoader and this.captions is the
		// CaptionBundle taken from it; the actions below use both.
		this.captions = captions.getBundle(Captions.class);
		this.model = (ContractFormModel)super.getModel();

		model.setDisplayTranslator(session);

		// BackupAction receives the loader, not the bundle, together with the model's period
		// label.
		reinitializeAction = new BackupAction(frame, this, captions, model.createPeriodLabel());
		// The grant action is a model file-load command fed by a chooser command labelled from the
		// button.accept.grant2 caption and limited by a FileTypeFilter to the fgrant file type.
		grantAction = model.createFileLoadCommand((InputSource) new FileChooserCommand(frame, captions,
			this.captions.getLabel("button.accept.grant2"),
			fileChooserHolder,
			new com.misalia.app.common.files.FileTypeFilter("fgrant", "fusion_place License Grant Files")));

		// Deleting uses the model's close command directly, with no wrapper.
		deleteAction = model.getCloseCommand();

	}

	/**
	 * Layout is deferred to this method, so the dialog has no components until open runs, and the
	 * model's loadEnded call comes before any binding.
	 */
	public void open() {
		model.loadEnded();
		buildLayout();
	}

	// Setups
	private void buildLayout() {

		LabelBinder.bindCaption(captions, this,
			"dialog.title.license.management");

		final JPanel contentPanel = new JPanel(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		contentPanel.add(createLicenseInfoPanel(), BorderLayout.NORTH);

		final JTabbedPane licensePane = new JTabbedPane(JTabbedPane.TOP);
		// Tabs are added with their caption keys as placeholder titles; bindTabTitles then
		// receives the same keys in the same tab order.
		licensePane.addTab("title.license", createLicenseTabPanel());
		licensePane.addTab("title.moratorium", createMoratoriumPanel());

		LabelBinder.bindTabTitles(captions, licensePane,
			new String[] {
				"title.license",
				"title.moratorium",
			}
		);

		// Wraps the pane's own border in a 5-pixel empty margin instead of replacing it.
		licensePane.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5),
				licensePane.getBorder()
			)
		);

		contentPanel.add(licensePane, BorderLayout.CENTER);
		contentPanel.add(createMainPanel(), BorderLayout.SOUTH);

		// This dialog is passed both as owner and as the JDialog argument of WindowCloseable.
		final LicenseCheckingDialog checkingDialog = new LicenseCheckingDialog(
			this, frame, this, captions, "dialog.title.license.management", model);
		getActions().setCloseHandler(checkingDialog);

		// DO_NOTHING_ON_CLOSE keeps Swing from hiding the window on the title-bar close, so that
		// click reaches the checking dialog's requestClose through DialogCloseListener, the same
		// handler the close action uses.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new DialogCloseListener(this, checkingDialog));

		ComponentSizer.sizeToScreen(this, 0.025);

		// The JFileChooser is built on a separate thread and published through fileChooserHolder,
		// so building the layout does not wait for the chooser's construction.
		new Thread(new Runnable() {

			public void run() {
				fileChooserHolder.set(new JFileChooser());
			}
		}).start();

	}

	/**
	 * Stacks two wrapping text areas: the model's description binding under the
	 * title.moratorium.key label fills the centre, and the fusion binding, five rows high and
	 * registered with the binding context, sits below under title.explanation.
	 */
	private JPanel createMoratoriumPanel() {

		final JPanel outer = new JPanel(new BorderLayout());

		final JTextArea textArea2 = new JTextArea();
		textArea2.setLineWrap(true);
		textArea2.setWrapStyleWord(true);
		JScrollPane scrollPane2 = new JScrollPane(textArea2);
		scrollPane2.setBorder(BorderFactory.createEmptyBorder());
		ComponentBinder.bind(model, textArea2, model.getDescriptionBinding());
		final JPanel moratoriumPanel = createLabeledPanel(scrollPane2, "title.moratorium.key");
		moratoriumPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		outer.add(moratoriumPanel, BorderLayout.CENTER);

		final JTextArea textArea = new JTextArea();
		LabelBinder.register(getBindingContext(),
			ComponentBinder.bind(model, textArea, model.getFusionBinding()));
		ComponentSizer.setPreferredWidth(textArea, 100);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setRows(5);
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		final JPanel explanationPanel = createLabeledPanel(scrollPane, "title.explanation");
		explanationPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		outer.add(explanationPanel, BorderLayout.SOUTH);

		return outer;

	}

	/**
	 * The label text comes from the caption key in the parameter named propertyOwner; the
	 * component is added without a constraint, which BorderLayout treats as CENTER, so it takes
	 * the space left under the label.
	 */
	private JPanel createLabeledPanel(final JComponent component, final String propertyOwner) {

		final JLabel label = new JLabel();
		LabelBinder.bindCaption(captions, label, propertyOwner);

		final JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(label);

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(labelPanel, BorderLayout.NORTH);
		panel.add(component);

		return panel;

	}

	/**
	 * Lays out two rows on one weighted grid whose weights array has five entries, and each row
	 * supplies five components to match.
	 */
	private JPanel createLicenseInfoPanel() {

		final JTextField contractStartField = new JTextField();
		LabelBinder.register(getBindingContext(),
			ComponentBinder.bind(model, contractStartField, model.getStartingPeriodBinding()));
		final JLabel contractStartLabel = LabelBinder.createLabel(contractStartField, captions,
			"title.customer.given.name");

		final JTextField contractIdField = new JTextField();
		LabelBinder.register(getBindingContext(),
			ComponentBinder.bind(model, contractIdField, model.getContractIdBinding()));
		final JLabel contractIdLabel = LabelBinder.createLabel(contractIdField, captions,
			"title.system.key");

		final JButton reinitializeButton = new JButton();
		LabelBinder.bindCaption(captions, reinitializeButton,
			"button.reinitialize.system");
		ComponentBinder.bind(model, reinitializeButton, reinitializeAction);

		final JTextField contractEndField = new JTextField();
		contractEndField.setHorizontalAlignment(SwingConstants.RIGHT);
		LabelBinder.register(getBindingContext(),
			ComponentBinder.bind(model, contractEndField, model.getExpiringPeriodBinding()));
		ComponentSizer.setPreferredWidth(contractEndField, 100);
		final JLabel contractEndLabel = LabelBinder.createLabel(contractEndField, captions,
			"title.initialized.date");

		// The first row separates the start and end fields with a 5-pixel strut; the second row
		// fills its last two cells with empty boxes so it also has five cells.
		final JPanel infoPanel = ComponentSizer.createGrid(
			new double[] {0.1, 0.6, 0.1, 0.1, 0.2},
			new Component[][] {
				// 1st row
				new Component[] {
					contractStartLabel, contractStartField, Box.createHorizontalStrut(5),
					contractEndLabel, contractEndField,
				},
				// 2nd row
				new Component[] {
					contractIdLabel, contractIdField, reinitializeButton,
					Box.createHorizontalBox(), Box.createHorizontalBox(),
				},
			}
		);

		// The right inset is 10 pixels, twice the other sides.
		infoPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));

		return infoPanel;

	}

	/**
	 * The grant and delete buttons sit to the right of the license table, each with its icon
	 * placed left of its caption.
	 */
	private JPanel createLicenseTabPanel() {

		final JPanel tabPanel = new JPanel(new BorderLayout());

		tabPanel.add(createLicenseTable(), BorderLayout.CENTER);

		final List<LocalizedButton> commandButtons = new ArrayList<LocalizedButton>();
		commandButtons.add(new LocalizedButton(captions,
			"button.accept.grant",
			Icons.IMPORT_ICON, SwingConstants.LEFT,
			grantAction));
		commandButtons.add(new LocalizedButton(captions,
			"button.delete.license",
			Icons.DELETE_OBJ_ICON, SwingConstants.LEFT,
			deleteAction));

		final JPanel commandPanel = LabelBinder.createButtonPanel(model, commandButtons, null);
		commandPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		tabPanel.add(commandPanel, BorderLayout.EAST);

		tabPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return tabPanel;

	}

	/**
	 * Builds the table over the model's getSaveOption list with five columns sharing one
	 * RowRenderer, titled from the title.licenses caption.
	 */
	private SortableTable createLicenseTable() {

		final SortableTable licenseTable = SortableTable.create(frame, model,
			model.getSaveOption(), getBindingContext());
		licenseTable.getTable().setRowSelectionAllowed(true);

		licenseTable.setTitle(captions, "title.licenses");

		final RowRenderer tcr = new RowRenderer(session);

		licenseTable.addColumn("Contract ID", captions,
			"table.header.contract.global.id", tcr, null);
		licenseTable.addColumn("Starting Period", captions,
			"table.header.starting.period", tcr, null);
		licenseTable.addColumn("Expiring Period", captions,
			"table.header.ending.period", tcr, null);
		licenseTable.addColumn("status", captions,
			"table.header.status", tcr, null);
		licenseTable.addColumn("description", captions,
			"table.header.description", tcr, null);
		// Weights are keyed by the same identifiers passed to addColumn, including the lower-case
		// status and description; description gets 15, Contract ID 3 and each other column 1.
		final Map<String, Integer> colWidths = new HashMap<String, Integer>();
		colWidths.put("Contract ID", 3);
		colWidths.put("Starting Period", 1);
		colWidths.put("Expiring Period", 1);
		colWidths.put("status", 1);
		colWidths.put("description", 15);
		licenseTable.setColumnWeights(colWidths);

		return licenseTable;

	}

	/**
	 * Shows the model's status binding in an eight-row wrapping text area.
	 */
	private JComponent createLicenseTextArea() {
		return createReadOnlyTextArea(model.getStatusBinding());
	}

	/**
	 * Binds the given string value to a wrapping text area registered with the binding context and
	 * returns it inside a borderless scroll pane.
	 */
	private JComponent createReadOnlyTextArea(final ObservableValue<String> propertyOwner) {

		final JTextArea textArea = new JTextArea();
		LabelBinder.register(getBindingContext(),
			ComponentBinder.bind(model, textArea, propertyOwner));
		ComponentSizer.setPreferredWidth(textArea, 100);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setRows(8);

		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		// The caret is set to 0 after binding, so the view starts at the top of whatever text the
		// binding has put in.
		textArea.setCaretPosition(0);

		return scrollPane;

	}

	/**
	 * Status text fills the centre and the disable-checking panel sits below it.
	 */
	private JPanel createMainPanel() {

		final JPanel mainPanel = new JPanel(new BorderLayout());

		mainPanel.add(createLicenseTextArea(), BorderLayout.CENTER);
		mainPanel.add(createDisableCheckingPanel(), BorderLayout.SOUTH);

		return mainPanel;

	}

	/**
	 * The checkbox is bound to the model's edit toggle, and a horizontal separator above it
	 * divides it from the status text.
	 */
	private JPanel createDisableCheckingPanel() {

		final JCheckBox disableCheckingBox = new JCheckBox();
		ComponentBinder.bind(model, disableCheckingBox, model.getEditToggle());
		LabelBinder.bindCaption(captions, disableCheckingBox, "title.disable.license.checking");

		final JPanel statusPanel = new JPanel(new BorderLayout());
		statusPanel.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.NORTH);
		statusPanel.add(disableCheckingBox, BorderLayout.WEST);

		statusPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

		return statusPanel;

	}

	// Event Handling
	@Override
	public void removeNotify() {
		// we remove our focus binding at close
		final KeyboardFocusManager kfmgr = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		kfmgr.removePropertyChangeListener("permanentFocusOwner", focusListener);
		focusListener = null;
		// The base removeNotify runs last, after the listener is detached and the field cleared.
		super.removeNotify();
	}

}
