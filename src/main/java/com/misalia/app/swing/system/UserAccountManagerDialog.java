/*
 * Window that lists user accounts from a UserAccountListModel, with add, edit, delete and
 * clipboard buttons beside the table and user counts plus a notes area below it. The model is
 * created inside the superclass call from the command bus and configuration and then read back;
 * the add and edit commands reach into this dialog's package-visible frame, translator and model
 * fields to open UserAccountDialog and reload the list. Actions are created before buildLayout
 * because the table and button panel take them.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.framework.Configuration;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.util.codec.Pair;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.account2.UserAccountListModel;
import com.misalia.client.command.CommandBus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class UserAccountManagerDialog extends BaseDialog<UserAccountListModel> {

	private static final Class ownClass = UserAccountManagerDialog.class;
	private static final Logger logger = new Logger(ownClass);

	final  JFrame               frame;
	final ViewContext       translator;
	private final CaptionBundle captions;
	/**
	 * The list model shared with the add and edit commands; it is the same object the superclass
	 * holds.
	 */
	final UserAccountListModel  model;

	private final ButtonAction addAction;
	private final ButtonAction editAction;
	private final ButtonAction deleteAction;

	UserAccountManagerDialog(JFrame 				inputFrame,
							 CommandBus             commandBus, 
							 Configuration          configuartion,
							 BundleLoader    bundleLoader,
							 ViewContext viewContext) {
		super (inputFrame, 
			   true, 
			   new UserAccountListModel(commandBus, configuartion), 
			   bundleLoader);
		frame = inputFrame;
		translator = viewContext;
		captions = new CaptionBundle(Captions.class, bundleLoader);
		// Read back from the superclass because the model had to be created inside the super call,
		// before any field can be assigned.
		model = super.getModel();
		// The caller's view context also serves as the model's query parameters.
		model.setQueryParams(viewContext);

		addAction    = new AddUserAction  (this);
		editAction   = new EditUserAction (this);
		// Must follow the frame and model assignments, since the delete action is built from both.
		deleteAction = createDeleteAction();

		buildLayout();
	}

	/**
	 * Reloads the list from the model, the same call the add and edit commands make after their
	 * dialog closes.
	 */
	public void reload() {
		model.load();
	}

	private void buildLayout() {
		LabelBinder.setTitle(captions, this, "dialog.title.user.account.management");

		getContentPane().add(createContent(), BorderLayout.CENTER );

		// Only a cancel action is set; the button bar gets no OK action in this dialog.
		getButtonBar().setCancelAction(new ActionAdapter(this));

		ComponentSizer.sizeToScreen(this, 0.025);
	}

	private JPanel createContent() {
		JPanel panel = new JPanel(new BorderLayout());

		JPanel mainPanel = new JPanel();
		// A page-axis BoxLayout stacks header, table, user counts and notes from top to bottom.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
		panel.add(mainPanel, BorderLayout.CENTER);

		SortableTable table = createTable();
		// The table header is added on its own, above the table, inside a column-layout panel.
		JPanel sizedHeaderPanel = new JPanel(new ColumnLayout(2));
		sizedHeaderPanel.add(table.getHeader());
		mainPanel.add(sizedHeaderPanel);
		mainPanel.add(table);
		mainPanel.add(createUserCountPanel());
		// The notes area shows the model's key text.
		mainPanel.add(createNotesArea(model.getKeyText()));

		List<LocalizedButton> components = new ArrayList<LocalizedButton>();
		components.add(new LocalizedButton(captions, "button.add", Icons.ADD_OBJ_ICON, 2, addAction));
		components.add(new LocalizedButton(captions, "button.edit", Icons.EDIT_OBJ_ICON, 2, editAction));
		// null entries sit between the add/edit, delete and clipboard groups in the list handed to
		// createButtonPanel.
		components.add(null);
		components.add(new LocalizedButton(captions, "button.delete", Icons.DELETE_OBJ_ICON, 2, deleteAction));
		components.add(null);
		components.add(null);
		components.add(null);
		components.add(null);
		// The clipboard buttons run the model's copy and paste actions directly.
		components.add(new LocalizedButton(captions, "button.to.clipboard", Icons.EXPORT_ICON, 2, model.getCopyAction()));
		components.add(new LocalizedButton(captions, "button.fm.clipboard", Icons.IMPORT_ICON, 2, model.getPasteAction()));
		JPanel mainButtonPanel = LabelBinder.createButtonPanel(model, components, null);
		mainButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Buttons sit on the east side, beside the table area.
		panel.add(mainButtonPanel, BorderLayout.EAST);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}

	private SortableTable createTable() {
		SortableTable table = SortableTable.create(frame, model, model.getAccountPage(), getBundleLoader());
		table.getTable().setRowSelectionAllowed(true);
		// One renderer, built on the view context, serves the three text columns, and one
		// CheckBoxEditor serves the nine flag columns.
		RowRenderer renderer = new RowRenderer(translator);
		//  checkbox editor for boolean cells
		CheckBoxEditor editor = new CheckBoxEditor(false); 

		// The first argument of addColumn is the key the width map below uses, so renaming a
		// column means changing both places.
		table.addColumn("User Account Name", captions, "table.header.user.account.name", renderer, null);
		table.addColumn("Name", captions, "table.header.user.name", renderer, null);
		table.addColumn("Password Changed On", captions, "table.pw.changed.on", renderer, null);
		table.addColumn("Multi-factor Authentication", captions, "table.header.mfa", editor, null);
		table.addColumn("Inactive", captions, "table.header.inactive", editor, null);
		table.addColumn("Authorized As Designer", captions, "table.header.authorized.as.designer", editor, null);
		table.addColumn("Authorized As Administrator", captions, "table.header.authorized.as.administrator", editor, null);
		table.addColumn("View Only User", captions, "table.header.view.only.user", editor, null);
		table.addColumn("Authorized As User Manager", captions, "table.header.authorized.as.user.manager", editor, null);
		table.addColumn("Authorized As License Manager", captions, "table.header.authorized.as.license.manager", editor, null);
		table.addColumn("Authorized As Log Manager", captions, "table.header.authorized.as.log.manager", editor, null);
		table.addColumn("Application Specified", captions, "table.header.app.specified", editor, null);
		// The width values add up to 20: Name 6, account name 3, password date 2, and 1 for each
		// of the nine flag columns.
		Map<String, Integer> widths = new HashMap<String, Integer>();
		widths.put("User Account Name", 3);
		widths.put("Name", 6);
		widths.put("Password Changed On", 2);
		widths.put("Multi-factor Authentication", 1);
		widths.put("Inactive", 1);
		widths.put("Authorized As Designer", 1);
		widths.put("Authorized As Administrator", 1);
		widths.put("View Only User", 1);
		widths.put("Authorized As User Manager", 1);
		widths.put("Authorized As License Manager", 1);
		widths.put("Authorized As Log Manager", 1);
		widths.put("Application Specified", 1);
		table.setColumnWidths(widths);
		
		// Double-clicking a row runs the same edit command as the Edit button.
		table.setDoubleClickAction(editAction);

		return table;
	}

	private ButtonAction createDeleteAction() {
		// Wraps the model's delete action in a BackupAction together with the frame and bundle
		// loader.
		return new BackupAction (frame, getBundleLoader(), model.getDeleteAction());
	}

	private JPanel createUserCountPanel() {
		Pair<JLabel, JTextField> unrestricted = createCountField(model.getUnrestrictedCount(), "title.unrestricted.user.count");
		Pair<JLabel, JTextField> common    = createCountField(model.getCommonCount(), "title.common.user.count");
		Pair<JLabel, JTextField> viewOnly    = createCountField(model.getViewOnlyCount(), "title.view.only.user.count");
		Pair<JLabel, JTextField> inactive   = createCountField(model.getInactiveCount(), "title.inactive.user.count");

		// One row of eight cells holds the four label and field pairs in order: unrestricted,
		// common, view-only and inactive.
		JPanel panel = new JPanel(new GridLayout(1, 8));
		panel.add(unrestricted.first);
		panel.add(unrestricted.second);
		panel.add(common.first);
		panel.add(common.second);
		panel.add(viewOnly.first);
		panel.add(viewOnly.second);
		panel.add(inactive.first);
		panel.add(inactive.second);

		JPanel sizedPanel = new JPanel(new ColumnLayout(0));
		sizedPanel.add(panel);

		return sizedPanel;
	}

	/**
	 * Builds a right-aligned count field bound to the given model value, localized through the
	 * bundle loader, 100 wide and captioned from the given key; the pair carries the label first
	 * and the field second.
	 */
	private Pair<JLabel, JTextField> createCountField(ObservableValue<String> domain, String caption) {
		JTextField field = new JTextField();
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		LabelBinder.applyLocale(getBundleLoader(), 
						ComponentBinder.bind(model, field, domain));
		ComponentSizer.setWidth(field, 100);
		JLabel label = LabelBinder.createLabel(field, captions, caption);

		return new Pair<>(label, field);
	}

	private JComponent createNotesArea(ObservableValue<String> domain) {
		JTextArea field = new JTextArea();
		LabelBinder.applyLocale(getBundleLoader(), 
						ComponentBinder.bind(model, field, domain));
		ComponentSizer.setWidth(field, 100);

		// The notes wrap at word boundaries and show five rows, with the borderless scroll pane
		// handling longer text.
		field.setLineWrap(true);
		field.setWrapStyleWord(true);
		field.setRows(5);

		JScrollPane scrollPane = new JScrollPane(field);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());

		return scrollPane;
	}
}
