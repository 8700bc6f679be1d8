/*
 * Builds a search row and a results table for a language selection model. The text field and
 * search button are bound to that model, and pressing Enter in the field runs RunAction. The
 * results are a ValueFilterPanel over the model's table model, with row selection turned back on.
 * Mouse clicks in the table go to a DialogAction for the model's current item, and row selection
 * changes go to a TableSelectionListener.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.list.DialogAction;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.StyledTableCellRenderer;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.translation.Translators;
import com.misalia.f.icon.IconLoader;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

final class SearchPanel extends JPanel {
	private final JFrame frame;
	private final JDialog dialog;
	private JTextField searchField;
	private final DocumentSource context;
	private final MessageSource captions;
	final LanguageSelectionModel treeView;
	/**
	 * Loaded once for the class at 16 by 16 pixels and shared by every panel.
	 */
	private static final Icon searchIcon = IconLoader.loadIcon(
			SearchPanel.class.getClassLoader().getResource("icons/search.svg"), 16, 16);

	SearchPanel(final JFrame frame, final JDialog dialog, final DocumentSource context,
			final LanguageSelectionModel treeView) {
		this.frame = frame;
		this.dialog = dialog;
		this.context = context;
		this.treeView = treeView;
		// All fields are set before buildLayout, which reads frame, dialog, context, treeView and
		// captions.
		this.captions = MessageSources.forClass(Captions.class);
		this.buildLayout();
	}

	private void buildLayout() {
		final JPanel panel = new JPanel(new AlignedFlowLayout(2));
		final JButton searchButton = new JButton(searchIcon);
		UiModelBinder.bindAction(this.treeView, searchButton,
				this.treeView.getAlternateModel());
		// Given the button so its preferred height can match it, so the button must be created
		// first.
		this.searchField = new SearchField(this, 24, searchButton);
		UiModelBinder.bindText(this.treeView, this.searchField,
				this.treeView.resetSort());
		this.searchField.setAction(new RunAction(this));
		panel.add(SwingMlUtil.createLabelFor(this.searchField, this.captions,
				"title.search.string"));
		panel.add(this.searchField);
		panel.add(searchButton);
		final JPanel buildResultsPanel = this.buildResultsPanel();
		this.setLayout(new BorderLayout());
		this.add(panel, "North");
		this.add(buildResultsPanel, "Center");
		this.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		// Registered on the owner frame, not the dialog, so it reacts to the frame's window
		// events.
		this.frame.addWindowListener(new WindowOpenedHandler(this));
	}

	void focusSearchField() {
		this.searchField.requestFocusInWindow();
	}

	private JPanel buildResultsPanel() {
		// Map mode is off and no extra buttons are passed; ValueFilterPanel turns row selection
		// off, so it is turned back on next.
		final ValueFilterPanel valueFilterPanel = ValueFilterPanel.createEmpty(this.frame,
				this.treeView, this.treeView.getTableModel(), this.context, false);
		valueFilterPanel.getTable().setRowSelectionAllowed(true);
		final StyledTableCellRenderer tableCellRenderer = new StyledTableCellRenderer(Translators.DEFAULT,
				null);
		final DefaultCellEditor defaultCellEditor = new DefaultCellEditor(new JTextField());
		// Editing starts on a single click instead of the text editor's default double click.
		defaultCellEditor.setClickCountToStart(1);
		// Columns are looked up by identifier, so the table model needs Label and Name columns, or
		// JTable.getColumn throws IllegalArgumentException.
		valueFilterPanel.configureColumn("Label", this.captions,
				"table.header.label", tableCellRenderer, defaultCellEditor);
		valueFilterPanel.configureColumn("Name", this.captions,
				"table.header.name", tableCellRenderer, defaultCellEditor);
		final Map<String, Integer> hashMap = new HashMap<>();
		hashMap.put("Label", 1);
		hashMap.put("Name", 3);
		valueFilterPanel.setColumnSortOrder(hashMap);
		valueFilterPanel.addTableMouseListener(new DialogAction(this.dialog, this.treeView
				.getCurrent()));
		final JTable table = valueFilterPanel.getTable();
		valueFilterPanel.getTable().getSelectionModel()
				.addListSelectionListener(new TableSelectionListener(this, table));
		return valueFilterPanel;
	}
}
