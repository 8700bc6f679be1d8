/*
 * Shows the accounts of a UserAccountsModel in a table, with count fields and a text area below it
 * and a column of commands to the east. The constructor builds the whole layout at once, and
 * reload only asks the model to reload. The add and edit commands are separate classes that hold
 * this dialog and read its frame, context, model and bindings when they run, which is why those
 * fields are package-visible. Double-clicking a row runs the same edit command as the Edit button,
 * and closing runs a CloseDialogCommand.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.CloseDialogCommand;
import com.misalia.app.common.binding.Command;
import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.mlgadgets.ConfirmingAction;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.widget.CommandButtonSpec;
import com.misalia.app.common.widget.LabelUtil;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.account.UserAccountsModel;
import com.misalia.client.config.ClientConfig;
import com.misalia.core.env.EnvironmentInfo;
import com.misalia.core.text.caption.CaptionBundle;
import com.misalia.core.text.caption.Localizer;
import com.misalia.core.util.function.StringResolver;
import com.misalia.core.util.logging.AppLogger;
import com.misalia.core.util.swing.AlignedFlowLayout;
import com.misalia.core.util.swing.BooleanCellRenderer;
import com.misalia.core.util.swing.CellEditApplier;
import com.misalia.core.util.swing.ColumnRenderer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class UserAccountDialog extends ModelDialog
{
	private static final Class ownerClass = UserAccountDialog.class;
	private static final AppLogger logger = new AppLogger(ownerClass);

	/**
	 * AddUserAction and EditUserAction read frame, context and model directly when they open the
	 * edit dialog.
	 */
	final JFrame frame;
	final StringResolver context;
	
	private final CaptionBundle captions;

	final UserAccountsModel model;

	/**
	 * All three commands are created before initLayout binds them to buttons.
	 */
	private final Command addAction;
	private final Command editAction;
	private final Command deleteAction;

	public UserAccountDialog(JFrame parent, ClientConfig config, EnvironmentInfo info,
			Localizer localizer, StringResolver context)
	{
		// The model is built from the configuration and environment info, and the cast below reads
		// it back.
		super(parent, true, new UserAccountsModel(config, info), localizer);

		frame = parent;

		this.context = context;

		captions = new CaptionBundle(Captions.class, localizer);
		model = (UserAccountsModel)super.getModel();
		// The same resolver also feeds the text column renderer in createUserTable.
		model.setKeyFormat(context);

		// model is assigned above, so EditUserAction.isEnabled can already read it when initLayout
		// binds the buttons.
		addAction = new AddUserAction(this);
		editAction = new EditUserAction(this);
		deleteAction = createDeleteAction();

		// Runs last, because it binds components to the model and to the three commands.
		initLayout();
	}

	/**
	 * Only the model is reloaded; no components are rebuilt.
	 */
	public void reload()
	{
		model.reload();
	}

	private void initLayout()
	{
		LabelUtil.setTitle(captions, this, "dialog.title.user.account.management");
		
		Container contentPane = this.getContentPane();

		contentPane.add(createUserPanel(), BorderLayout.CENTER);

		getCommandPanel().setCloseAction(new CloseDialogCommand(this));

		CellEditApplier.fitToScreen(this, 0.025);
	}

	/**
	 * Stacks the table title, the table, the count grid and the key text area vertically, with the
	 * buttons along the east side.
	 */
	private JPanel createUserPanel()
	{
		JPanel wrapPanel = new JPanel(new BorderLayout());

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.PAGE_AXIS));
		wrapPanel.add(tablePanel, BorderLayout.CENTER);

		TablePanel registeredTable = createUserTable();

		// The table's title panel is placed in its own row above the table.
		JPanel metaPanel = new JPanel(new AlignedFlowLayout(2));
		metaPanel.add(registeredTable.getTitlePanel());

		tablePanel.add(metaPanel);
		tablePanel.add(registeredTable);
		tablePanel.add(createCountPanel());
		tablePanel.add(createTextArea(model.getKeyField()));

		// Add, edit and delete come first, then the model's export and import actions, with the
		// null entries between groups and four of them before the export pair.
		List<CommandButtonSpec> acs = new ArrayList<CommandButtonSpec>();

		acs.add(new CommandButtonSpec(captions, "button.add", Icons.ADD, 2, addAction));
		acs.add(new CommandButtonSpec(captions, "button.edit", Icons.EDIT, 2, editAction));
		acs.add(null);
		acs.add(new CommandButtonSpec(captions, "button.delete", Icons.DELETE, 2, deleteAction));
		acs.add(null);
		acs.add(null);
		acs.add(null);
		acs.add(null);
		acs.add(new CommandButtonSpec(captions, "button.to.clipboard", Icons.EXPORT, 2, model.getExportAction()));
		acs.add(new CommandButtonSpec(captions, "button.fm.clipboard", Icons.IMPORT, 2, model.getImportAction()));

		JPanel actionPanel = LabelUtil.createButtonPanel(model, acs, null);

		actionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		wrapPanel.add(actionPanel, BorderLayout.EAST);

		wrapPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return wrapPanel;
	}

	/**
	 * Eleven columns: three text columns share one ColumnRenderer and eight flag columns share one
	 * BooleanCellRenderer, and no column has a cell editor.
	 */
	private TablePanel createUserTable()
	{
		TablePanel registeredTable = TablePanel.create(frame, model, model.getAccounts(), getBindings());

		ColumnRenderer stringRenderer = new ColumnRenderer(context, true);
		BooleanCellRenderer booleanRenderer = new BooleanCellRenderer(true);

		registeredTable.addColumn("User Account Name", captions, "table.header.user.account.name", stringRenderer, null);
		registeredTable.addColumn("Name", captions, "table.header.user.name", stringRenderer, null);
		registeredTable.addColumn("Password Changed On", captions, "table.pw.changed.on", stringRenderer, null);
		registeredTable.addColumn("Inactive", captions, "table.header.inactive", booleanRenderer, null);
		registeredTable.addColumn("Autorized As Designer", captions, "table.header.authorized.as.designer", booleanRenderer, null);
		registeredTable.addColumn("Autorized As Administrator", captions, "table.header.authorized.as.administrator", booleanRenderer, null);
		registeredTable.addColumn("View Only User", captions, "table.header.view.only.user", booleanRenderer, null);
		registeredTable.addColumn("Authorized As User Manager", captions, "table.header.authorized.as.user.manager", booleanRenderer, null);
		registeredTable.addColumn("Authorized As License Manager", captions, "table.header.authorized.as.license.manager", booleanRenderer, null);
		registeredTable.addColumn("Authorized As Log Manager", captions, "table.header.authorized.as.log.manager", booleanRenderer, null);
		registeredTable.addColumn("Application Specified", captions, "table.header.app.specified", booleanRenderer, null);

		Map<String, Integer> fractions = new HashMap<String, Integer>();

		// The keys repeat the column identifiers above exactly, spelling included; the weights add
		// up to 19, and Name has the largest at 6.
		fractions.put("User Account Name", 3);
		fractions.put("Name", 6);
		fractions.put("Password Changed On", 2);
		fractions.put("Inactive", 1);
		fractions.put("Autorized As Designer", 1);
		fractions.put("Autorized As Administrator", 1);
		fractions.put("View Only User", 1);
		fractions.put("Authorized As User Manager", 1);
		fractions.put("Authorized As License Manager", 1);
		fractions.put("Authorized As Log Manager", 1);
		fractions.put("Application Specified", 1);

		registeredTable.setColumnWeights(fractions);

		// Double-clicking a row runs the same command as the Edit button.
		registeredTable.setDoubleClickAction(editAction);

		return registeredTable;
	}

	/**
	 * Delete wraps the model's save action in a ConfirmingAction, together with the frame and this
	 * dialog's bindings.
	 */
	private Command createDeleteAction()
	{
		return new ConfirmingAction(frame, getBindings(), model.getSaveAction());
	}

	/**
	 * A 2 by 4 grid is filled row by row: the active and licensed counts on the first row, then
	 * the user count and two empty boxes on the second, which keep the user-count pair under the
	 * first pair.
	 */
	private JPanel createCountPanel()
	{
		JTextField inFocusUserCountField = new JTextField();
		inFocusUserCountField.setHorizontalAlignment(SwingConstants.RIGHT);
		// The active count shows getModifiedTimeField, the user count getCreatedTimeField and the
		// licensed count getExpiryTimeField.
		LabelUtil.register(getBindings(), Bindings.bindTextField(model, inFocusUserCountField, model.getModifiedTimeField()));
		CellEditApplier.setPreferredWidth(inFocusUserCountField, 100);

		JLabel inFocusUserCountLabel = LabelUtil.createLabel(inFocusUserCountField, captions, "title.active.user.count");

		JTextField userCountField = new JTextField();
		userCountField.setHorizontalAlignment(SwingConstants.RIGHT);
		LabelUtil.register(getBindings(), Bindings.bindTextField(model, userCountField, model.getCreatedTimeField()));
		CellEditApplier.setPreferredWidth(userCountField, 100);

		JLabel userCountLabel = LabelUtil.createLabel(userCountField, captions, "title.user.count");

		JTextField licensedUserUserCountField = new JTextField();
		licensedUserUserCountField.setHorizontalAlignment(SwingConstants.RIGHT);
		LabelUtil.register(getBindings(), Bindings.bindTextField(model, licensedUserUserCountField, model.getExpiryTimeField()));
		CellEditApplier.setPreferredWidth(licensedUserUserCountField, 100);

		JLabel licensedUserCountLabel = LabelUtil.createLabel(licensedUserUserCountField, captions, "title.licensed.user.count");

		JPanel grid = new JPanel(new GridLayout(2, 4));

		grid.add(inFocusUserCountLabel);
		grid.add(inFocusUserCountField);
		grid.add(licensedUserCountLabel);
		grid.add(licensedUserUserCountField);
		grid.add(userCountLabel);
		grid.add(userCountField);
		grid.add(Box.createHorizontalBox());
		grid.add(Box.createHorizontalBox());

		JPanel loc = new JPanel(new AlignedFlowLayout(0));
		loc.add(grid);

		return loc;
	}

	/**
	 * This is the same five-row, word-wrapping area as in the license dialog, but the caret is not
	 * reset to the start.
	 */
	private JComponent createTextArea(ValueProperty<String> ref)
	{
		JTextArea textArea = new JTextArea();
		LabelUtil.register(getBindings(), Bindings.bindTextArea(model, textArea, ref));
		CellEditApplier.setPreferredWidth(textArea, 100);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setRows(5);

		JScrollPane wrapper = new JScrollPane(textArea);
		wrapper.setBorder(BorderFactory.createEtchedBorder());

		return wrapper;
	}
}
