/*
 * Builds the ledger history dialog from two halves in a vertical split pane. The upper half holds
 * an edition type field with a search button that runs LedgerEditionAction, a delete-history
 * button, and side-by-side history tables for the since and to generations, each with its own
 * navigation toolbar and row selection. The lower half shows the delta table with its option
 * checkbox, buttons to specify criteria and to show the delta, and a text area with a copying
 * hint. Every control binds to one LedgerHistoryModel, and the delta table copies its rows through
 * LedgerTableTransferHandler.
 */
package com.misalia.app.swing.ledgerhistory;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.binding.CaptionSource;
import com.misalia.app.common.binding.DialogLifecycleListener;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.NavigationToolBar;
import com.misalia.app.swing.common.ShowDialogCommand;
import com.misalia.app.swing.common.TransferActionListener;
import com.misalia.app.uimodel.editor.RowSelection;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellRenderer;

public class LedgerHistoryDialog extends BaseDialog {
	private final CaptionBundle messages;
	/**
	 * Loaded once from icons/search.svg on the class path and scaled to 16 by 16; it is the face
	 * of the edition search button.
	 */
	private static final Icon SEARCH_ICON = new FlatSVGIcon( //
			LedgerHistoryDialog.class.getClassLoader()
					.getResource("icons/search.svg")) //
							.derive(16, 16);

	private LedgerHistoryModel model;
	private LocaleContext ledger;
	/**
	 * Package-private so TimestampTranslator can fall back to it for values that are not dates.
	 */
	Translator translator;

	/**
	 * Command wrappers created in the constructor and bound to buttons in buildContent, so they
	 * must exist before init runs.
	 */
	private DialogAction historyDeletePanel;
	private Command ledgerDefinitionTab;
	private Command criteriaTab;
	private Command deltaTab;

	public LedgerHistoryDialog( //
			JFrame jFrame, //
			LedgerHistoryModel model, //
			LocaleContext ledger, //
			Translator translator //
	) {
		super(jFrame, true, model, ledger);

		this.model = model;
		this.ledger = ledger;
		this.translator = translator;
		this.messages = CaptionBundles.forClass(Captions.class);

		// The four commands and the translator are set before init, because buildContent binds the
		// commands to buttons and builds renderers from the translator.
		historyDeletePanel = new DialogAction(jFrame, this, ledger,
				model.getHistoryDeletion());
		ledgerDefinitionTab = new ActionButtonAdapter(this,
				new LedgerEditionAction(jFrame, ledger, translator, model));
		// criteriaTab shows the model's criteria through ShowDialogCommand; deltaTab runs the
		// model's show-delta command.
		criteriaTab = new ActionButtonAdapter(this, new ShowDialogCommand(
				jFrame, model, model.getCriteria(), translator, ledger));
		deltaTab = new ActionButtonAdapter(this, model.getShowDeltaCommand());
		init();
	}

	private void init() {
		CaptionBinder.bind(messages, this,
				"dialog.title.ledger.history");

		JComponent content = buildContent();
		content.setBorder(BorderFactory.createEmptyBorder());

		getContentPane().add(content, BorderLayout.CENTER);
		getBindings().addListener(new DialogLifecycleListener(this));

		FormLayouts.applyScreenMargin(this, 0.025);
	}

	private JComponent buildContent() {
		JPanel upper = new JPanel(new BorderLayout());
		{
			JPanel editionPanel = new JPanel(new BorderLayout());
			{
				// The edition type is shown in a 60-column field bound to the model's edition type
				// source; the search button beside it runs ledgerDefinitionTab.
				JTextField editionField = new JTextField();
				editionField.setColumns(60);
				ActionBinder.bind(model, editionField, model.getEditionTypeSource());
				JLabel editionLabel = CaptionBinder.createLabel(editionField, messages,
						"field.caption.edition.type");

				JButton editionButton = new JButton(SEARCH_ICON);
				ActionBinder.bind(model, editionButton, ledgerDefinitionTab);

				editionPanel.add(editionLabel, BorderLayout.WEST);
				editionPanel.add(editionField, BorderLayout.CENTER);
				editionPanel.add(editionButton, BorderLayout.EAST);
			}
			// A plain JPanel uses FlowLayout, which keeps the edition row at its preferred width
			// instead of stretching it.
			JPanel northPanel = new JPanel();
			{
				northPanel.add(editionPanel);
			}
			JPanel innerNorthPanel = new JPanel(new BorderLayout());
			{
				innerNorthPanel.add(northPanel, BorderLayout.WEST);
				innerNorthPanel.add(createDeleteButtonPanel(),
						BorderLayout.EAST);
			}

			upper.add(innerNorthPanel, BorderLayout.NORTH);

			// Both history tables come from one builder and differ only in table source, row
			// selection and title key.
			JPanel center = createHistoryTablePanel(model.getSinceHistoryTable(),
					model.getSinceSelection(),
					"title.since.generation");
			JPanel center2 = createHistoryTablePanel(model.getToHistoryTable(), model.getToSelection(),
					"title.to.generation");
			{
				// An X_AXIS BoxLayout places the since and to tables side by side.
				JPanel centerPanel = new JPanel();
				centerPanel.setLayout(
						new BoxLayout(centerPanel, BoxLayout.X_AXIS));

				centerPanel.add(center);
				centerPanel.add(center2);

				upper.add(centerPanel, BorderLayout.CENTER);
			}
		}

		JPanel down = new JPanel(new BorderLayout());
		{
			ConfigurableTable deltaTable = createDeltaTable();

			// The include-delta checkbox belongs to the delta table, so the table is built before
			// the panel that shows the checkbox.
			JCheckBox includeDeltaCheckBox = deltaTable.getOptionCheckBox();

			JPanel deltaPanel = createDeltaPanel(includeDeltaCheckBox);
			down.add(deltaPanel, BorderLayout.NORTH);

			down.add(deltaTable, BorderLayout.CENTER);
			// The copying hint is a CaptionSource over msg.you.can.copy.table.data, cast to
			// ValueSource and shown in the text area under the delta table.
			down.add(createAccessorArea(
					(ValueSource) new CaptionSource(messages,
							"msg.you.can.copy.table.data")),
					BorderLayout.SOUTH);
		}

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upper, down);
		return splitPane;
	}

	private JComboBox createComboBox(JPanel panel, RowSource title,
									 String keyHistorical) {
		JComboBox combo = new JComboBox();
		JLabel label = CaptionBinder.createLabel(combo, messages, keyHistorical);
		ActionBinder.bind(model, combo, title);
		combo.setRenderer(new LocaleComboRenderer(translator));

		panel.add(label);
		panel.add(combo);

		return combo;
	}

	/**
	 * A one-cell GridLayout stretches the delete button across its 5-pixel-bordered panel; the
	 * button runs historyDeletePanel, the DialogAction over the model's history deletion.
	 */
	private JComponent createDeleteButtonPanel() {
		JPanel panel = new JPanel(new GridLayout(1, 1));
		{
			panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

			JButton button = new JButton();
			CaptionBinder.bind(messages, button, "button.delete.history");
			ActionBinder.bind(model, button, historyDeletePanel);

			panel.add(button);
		}
		return panel;
	}

	/**
	 * The model parameter is this table's row selection and hides the field, so the dialog model
	 * is reached as this.model. Creation Time values go through a TimestampTranslator, while
	 * creator name and creation method go through the shared translator.
	 */
	private JPanel createHistoryTablePanel(TableSource value, RowSelection model,
										   String keyValue) {
		NavigationToolBar navigation = new NavigationToolBar(this.model, model);
		navigation.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		ConfigurableTable table = ConfigurableTable.create(getOwnerFrame(),
				this.model, value, ledger);
		{
			table.getTable().setRowSelectionAllowed(true);

			Translator<Object, String> creatorRepr = new TimestampTranslator(this);

			TranslatingRenderer pkRenderer = new TranslatingRenderer(
					translator);
			TranslatingRenderer caRenderer = new TranslatingRenderer(
					creatorRepr);

			table.setupColumn("Creation Time",
					messages,
					"table.header.creation.time",
					caRenderer,
					null);
			table.setupColumn("Creator Name",
					messages,
					"table.header.creator.name",
					pkRenderer,
					null);
			table.setupColumn("Creation Method",
					messages,
					"table.header.creation.method",
					pkRenderer,
					null);

			table.setBorder(BorderFactory.createEmptyBorder());
		}
		table.add(navigation, BorderLayout.NORTH);

		JPanel historyPanel = new JPanel(new BorderLayout());
		{
			JLabel tableLabel = new JLabel();
			CaptionBinder.bind(messages, tableLabel, keyValue);
			JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			labelPanel.add(tableLabel);
			historyPanel.add(labelPanel, BorderLayout.NORTH);

			historyPanel.add(table, BorderLayout.CENTER);
		}
		return historyPanel;
	}

	/**
	 * Sets up the delta table by position. Column 0 gets the creator ledger caption, the last two
	 * get the value-before and value-after captions, and each column between gets only the
	 * translating renderer. For five columns: 0 is captioned, 1 and 2 are plain, 3 is before and 4
	 * is after. The layout expects at least three columns.
	 */
	private ConfigurableTable createDeltaTable() {
		ConfigurableTable table = ConfigurableTable.create(getOwnerFrame(), model,
				model.getDeltaTable(), ledger);

		table.getTable().setRowSelectionAllowed(true);

		TranslatingRenderer pkRenderer = new TranslatingRenderer(translator);

		int columnCount = model.getDeltaTable().getColumnCount();

		table.setupColumn(0, messages,
				"table.header.creator.ledger", pkRenderer, null);
		for (int column = 1; column < columnCount - 2; column++) {
			table.setupColumn(column, pkRenderer, null);
		}
		table.setupColumn(columnCount - 2, messages,
				"table.header.creator.value.before", pkRenderer, null);
		table.setupColumn(columnCount - 1, messages,
				"table.header.creator.value.after", pkRenderer, null);

		table.setBorder(BorderFactory.createEmptyBorder());

		JTable baseTable = table.getTable();
		// The transfer handler picks a translator by renderer identity, so cells drawn by
		// pkRenderer are translated when copied and other cells are copied through toString.
		Map<TableCellRenderer, Translator<Object, String>> rendererKeys = new HashMap<>();
		rendererKeys.put(pkRenderer, translator);
		baseTable.setTransferHandler(new LedgerTableTransferHandler(rendererKeys));

		FormLayouts.installPopupMenu(baseTable, createCopyMenu());
		return table;
	}

	/**
	 * The item's action command is the name of TransferHandler's standard copy action, its clicks
	 * go to a TransferActionListener, and its text comes from menu.copy.all.table.
	 */
	private JPopupMenu createCopyMenu() {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem copyItem = new JMenuItem();
		copyItem.setActionCommand(
				(String) TransferHandler.getCopyAction().getValue(Action.NAME));
		copyItem.addActionListener(new TransferActionListener());
		menu.add(copyItem);

		CaptionBinder.bind(messages, copyItem,
				"menu.copy.all.table");

		return menu;
	}

	/**
	 * Lays out the delta header: the title on top, then the given checkbox at the left and the
	 * criteria and show-delta buttons at the right.
	 */
	private JPanel createDeltaPanel(JCheckBox outer) {
		JPanel panel = new JPanel(new BorderLayout());
		{
			JPanel deltaLabelPanel = createDeltaLabelPanel();
			panel.add(deltaLabelPanel, BorderLayout.NORTH);

			JPanel down = new JPanel(new BorderLayout());
			{
				down.add(outer, BorderLayout.WEST);

				JPanel buttons = createDeltaButtonsPanel();
				down.add(buttons, BorderLayout.EAST);
			}

			panel.add(down, BorderLayout.SOUTH);
		}
		return panel;
	}

	private JPanel createDeltaLabelPanel() {
		JLabel deltaLabel = new JLabel();
		CaptionBinder.bind(messages, deltaLabel, "title.delta");

		JPanel panel = new JPanel(new AlignedLayout(FlowLayout.LEFT));
		{
			panel.add(deltaLabel);
		}
		return panel;
	}

	/**
	 * setButton runs criteriaTab and unsetButton runs deltaTab; a 5-pixel strut separates them.
	 */
	private JPanel createDeltaButtonsPanel() {
		JButton setButton = new JButton();
		ActionBinder.bind(model, setButton, criteriaTab);
		CaptionBinder.bind(messages, setButton, "button.specify.criteria");

		JButton unsetButton = new JButton();
		ActionBinder.bind(model, unsetButton, deltaTab);
		CaptionBinder.bind(messages, unsetButton, "button.show.delta");

		JPanel panel = new JPanel(new AlignedLayout(FlowLayout.LEFT));
		{
			panel.add(setButton);
			panel.add(Box.createHorizontalStrut(5));
			panel.add(unsetButton);
		}
		return panel;
	}

	/**
	 * The accessor is also stored on the area as the client property LedgerHistoryPanel.accessor.
	 * The binding result gets the ledger's locale, the size is limited to 100, and text wraps at
	 * word boundaries.
	 */
	private JComponent createAccessorArea(ValueSource<String> accessor) {
		JTextArea area = new JTextArea();
		{
			area.putClientProperty("LedgerHistoryPanel.accessor", accessor);
			CaptionBinder.applyLocale(ledger, ActionBinder.bind(model, area, accessor));

			FormLayouts.limitSize(area, 100);

			area.setLineWrap(true);
			area.setWrapStyleWord(true);
			area.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		}
		return area;
	}
}
