/*
 * Builds the ledger history dialog. The top part has an edition row with a picker button and a
 * delete-history button, above two side-by-side generation tables, since and to. Below a split are
 * the delta table, a criteria button, a show-difference button and a hint about copying. Widgets
 * are bound to the EditionInfoModel through ComponentBinder, and every caption comes from the
 * Captions bundle. The constructor creates the bundle and the four actions before buildUi, because
 * the panel builders bind buttons to those fields. Creation times in the generation tables go
 * through LedgerDateTranslator, which passes every other value back to the translator field.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.core.base.resource.BundleLoader;
import com.misalia.core.base.resource.CaptionBundle;
import com.misalia.core.ui.text.ViewContext;
import com.misalia.core.ui.icon.IconLoader;
import com.misalia.core.ui.table.ColumnLayout;
import com.misalia.core.ui.table.CopyAllListener;
import com.misalia.core.ui.table.ListRenderer;
import com.misalia.core.ui.table.RendererTransferHandler;
import com.misalia.core.ui.table.RowRenderer;
import com.misalia.app.common.caption.LabelBinder;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.tools.swing.ComponentSizer;
import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.binding.ActionWrapper;
import com.misalia.app.common.binding.ButtonAction;
import com.misalia.app.common.binding.CaptionValue;
import com.misalia.app.common.binding.ChoiceSource;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.DataSource;
import com.misalia.app.common.binding.ObservableValue;
import com.misalia.app.swing.common.PageNavigationPanel;
import com.misalia.app.swing.common.ShowSettingsDialogAction;
import com.misalia.app.uimodel.editor.RowSelector;
import com.misalia.app.uimodel.edition2.EditionInfoModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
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

/**
 * UI for ledger history.
 *
 */
@SuppressWarnings("serial")
public class LedgerHistoryDialog extends BaseDialog {
	private final CaptionBundle bundle;
	private EditionInfoModel model;
	private BundleLoader context;
	/**
	 * Package-private because LedgerDateTranslator reads it through its owner reference; it has to
	 * be set before any generation table is built.
	 */
	ViewContext translator;
	private BackupAction deleteHistoryButton;
	private ButtonAction editionAction;
	private ButtonAction criteriaAction;
	private ButtonAction deltaAction;

	public static final float BASE_FONT_SIZE = 24.0f;

	/**
	 * Create a new ledger history dialog.
	 */
	public LedgerHistoryDialog(final JFrame f, final EditionInfoModel m,
			final BundleLoader sc, final ViewContext tr) {
		super(f, true, m, sc);
		model = m;
		context = sc;
		translator = tr;
		// The bundle must be loaded before buildUi, since every caption and label below is
		// resolved from it.
		bundle = sc.loadBundle(Captions.class);
		// All four action fields are assigned here because the builders bind buttons to them;
		// binding before this point would pass null actions.
		deleteHistoryButton = new BackupAction(f, this, sc, m.getHistorySource());
		editionAction = new ActionWrapper(this, new EditionSelectAction(f,
				sc, tr, m));
		criteriaAction = new ActionWrapper(this, new ShowSettingsDialogAction(
				f, m, m.getCriteria(), tr, sc));
		deltaAction = new ActionWrapper(this, m.getShowDeltaAction());
		// Runs last, once bundle, translator and all actions exist.
		buildUi();
	}

	private void buildUi() {
		LabelBinder.setCaption(bundle, this, Captions.DIALOG_TITLE_LEDGER_HISTORY);

		JComponent contentPanel = createContentPanel();
		contentPanel.setBorder(BorderFactory.createEmptyBorder());
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		getActionSupport().setCancelAction(new ActionAdapter(this));
		ComponentSizer.sizeToScreen(this, 0.025);
	}

	/**
	 * The top half stacks the edition and delete row above the two generation panels. The bottom
	 * half stacks the delta caption row, the delta table and the copy hint. The two halves go into
	 * a vertical split pane.
	 */
	private JComponent createContentPanel() {
		JPanel top = new JPanel(new BorderLayout());
		JPanel editionRowOuter = new JPanel(new BorderLayout());
		JTextField editionField = new JTextField();
		editionField.setColumns(60);
		// The text field displays the model's edition name; setColumns(60) only sets its preferred
		// width.
		ComponentBinder.bind(model, editionField, model.getEditionName());
		JLabel editionTitle = LabelBinder.createLabel(editionField,
				bundle, Captions.FIELD_CAPTION_EDITION_TYPE);
		final Class<?> cl = getClass();
		ImageIcon i = IconLoader.loadIcon(cl,
				"insp_sbook.gif", "Search");
		JButton editionButton = new JButton(i);
		ComponentBinder.bind(model, editionButton, editionAction);
		editionRowOuter.add(editionTitle, BorderLayout.WEST);
		editionRowOuter.add(editionField, BorderLayout.CENTER);
		editionRowOuter.add(editionButton, BorderLayout.EAST);
		JPanel editionRow = new JPanel();
		// The wrapper keeps JPanel's default FlowLayout, so the edition row keeps its preferred
		// width instead of stretching across the WEST area.
		editionRow.add(editionRowOuter);

		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.add(editionRow, BorderLayout.WEST);
		buttonPanel.add(createDeleteButtonPanel(), BorderLayout.EAST);

		top.add(buttonPanel, BorderLayout.NORTH);

		// Both generation panels use the same builder, each with its own generation source and row
		// selector.
		JPanel panelSince = createGenerationPanel(model.getSinceGenerations(),
					model.getSinceSelector(), Captions.TITLE_SINCE_GENERATION);
		JPanel panelTo = createGenerationPanel(model.getToGenerations(),
				model.getToSelector(), Captions.TITLE_TO_GENERATION);

		JPanel panelBoth = new JPanel();
		panelBoth.setLayout(new BoxLayout(panelBoth, BoxLayout.X_AXIS));
		panelBoth.add(panelSince);
		panelBoth.add(panelTo);
		top.add(panelBoth, BorderLayout.CENTER);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		SortableTable table = createLedgerTable();

		// The checkbox belongs to the delta table component and is only placed here in the caption
		// row above it.
		JPanel captionRow = createDeltaPanel(table.getCheckBox());
		bottomPanel.add(captionRow, BorderLayout.NORTH);
		bottomPanel.add(table, BorderLayout.CENTER);

		JComponent message = createTextArea(new CaptionValue(bundle,
				Captions.MSG_COPY_TABLE_DATA));
		bottomPanel.add(message, BorderLayout.SOUTH);

		JSplitPane result = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top,
				bottomPanel);
		return result;
	}

	private JComboBox createComboRow(final JPanel parent,
			final ChoiceSource cs, final String captionKey) {
		JComboBox combo = new JComboBox();
		JLabel label = LabelBinder.createLabel(combo, bundle, captionKey);
		ComponentBinder.bind(model, combo, cs);
		combo.setRenderer(new ListRenderer(translator));
		parent.add(label);
		parent.add(combo);
		return combo;
	}

	private JComponent createDeleteButtonPanel() {
		JPanel result = new JPanel(new GridLayout(1, 1));
		result.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JButton b = new JButton();
		LabelBinder.setCaption(bundle, b, Captions.BUTTON_DELETE_HISTORY);
		ComponentBinder.bind(model, b, deleteHistoryButton);
		result.add(b);
		return result;
	}

	/**
	 * Wraps a generation table with its page navigation panel and a left-aligned title. The caller
	 * supplies the data source, the selector that the navigation drives, and the caption key for
	 * the title.
	 */
	private JPanel createGenerationPanel(final DataSource ds,
			final RowSelector rs, final String titleKey) {
		PageNavigationPanel pnp = new PageNavigationPanel(model, rs);
		pnp.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		SortableTable t = SortableTable.create(getParentFrame(),
				model, ds, context);
		t.getTable().setRowSelectionAllowed(true);
		// Only the creation time column renders through the date translator; the other two columns
		// use the dialog's translator directly.
		LedgerDateTranslator dtr = new LedgerDateTranslator(this);
		RowRenderer baseTranslator = new RowRenderer(translator);
		RowRenderer r = new RowRenderer(dtr);
		// Columns are chosen here by a string argument, while createLedgerTable chooses them by
		// index.
		t.setupColumn("Creation Time", bundle,
				Captions.TABLE_HEADER_CREATION_TIME, r, null);
		t.setupColumn("Creator Name", bundle,
				Captions.TABLE_HEADER_CREATOR_NAME, baseTranslator, null);
		t.setupColumn("Creation Method", bundle,
				Captions.TABLE_HEADER_CREATION_METHOD, baseTranslator, null);
		t.setBorder(BorderFactory.createEmptyBorder());
		// The navigation panel sits above the table inside the same SortableTable component.
		t.add(pnp, BorderLayout.NORTH);

		JPanel result = new JPanel(new BorderLayout());
		JLabel l = new JLabel();
		LabelBinder.setCaption(bundle, l, titleKey);
		JPanel lhWrapper = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lhWrapper.add(l);
		result.add(lhWrapper, BorderLayout.NORTH);
		result.add(t, BorderLayout.CENTER);
		return result;
	}

	private SortableTable createLedgerTable() {
		SortableTable result = SortableTable.create(getParentFrame(),
				model, model.getDeltaTable(), context);
		result.getTable().setRowSelectionAllowed(true);
		RowRenderer lhRr = new RowRenderer(translator);
		// The layout expects at least three columns: index 0 is the ledger, the last two are the
		// before and after values, and any columns in between get no caption key. With 5 columns,
		// 0 is the ledger, 1 and 2 are unlabeled, 3 is the before value and 4 the after value.
		int columns = model.getDeltaTable().getColumnCount();
		result.setupColumn(0, bundle, Captions.TABLE_HEADER_CREATOR_LEDGER, lhRr, null);
		// Covers indexes 1 through columns minus 3; with exactly three columns the loop does not
		// run.
		for (int i = 1; i < columns - 2; i ++) {
			result.setupColumn(i, lhRr, null);
		}
		result.setupColumn(columns - 2, bundle, Captions.TABLE_HEADER_VALUE_BEFORE,
				lhRr, null);
		result.setupColumn(columns - 1, bundle, Captions.TABLE_HEADER_VALUE_AFTER,
				lhRr, null);
		result.setBorder(BorderFactory.createEmptyBorder());
		JTable t = result.getTable();
		// The key is the same lhRr instance given to every column above, paired with the
		// translator it renders through, for the transfer handler that copies table data.
		Map m = new HashMap();
		m.put(lhRr, translator);
		t.setTransferHandler(new RendererTransferHandler(m));
		JPopupMenu popup = createCopyMenu();
		// Attaches the popup that carries the Copy All item mentioned in the hint message.
		ComponentSizer.setPopupMenu(t, popup);
		return result;
	}

	private JPopupMenu createCopyMenu() {
		JPopupMenu result = new JPopupMenu();
		JMenuItem mi = new JMenuItem();
		// The item's action command is set to the name of Swing's standard copy action, which
		// CopyAllListener receives when the item is chosen.
		mi.setActionCommand((String)TransferHandler.getCopyAction().getValue(
				Action.NAME));
		mi.addActionListener(new CopyAllListener());
		result.add(mi);
		LabelBinder.setCaption(bundle, mi, Captions.MENU_COPY_ALL_TABLE);
		return result;
	}

	private JPanel createDeltaPanel(final JCheckBox b) {
		JPanel result = new JPanel(new BorderLayout());
		result.add(createDeltaTitle(), BorderLayout.NORTH);
		JPanel low = new JPanel(new BorderLayout());
		low.add(b, BorderLayout.WEST);
		low.add(createDeltaButtons(), BorderLayout.EAST);
		result.add(low, BorderLayout.SOUTH);
		return result;
	}

	private JPanel createDeltaTitle() {
		JLabel l = new JLabel();
		LabelBinder.setCaption(bundle, l, Captions.TITLE_DELTA);
		JPanel result = new JPanel(new ColumnLayout(FlowLayout.LEFT));
		result.add(l);
		return result;
	}

	private JPanel createDeltaButtons() {
		JButton leftButton = new JButton();
		ComponentBinder.bind(model, leftButton, criteriaAction);
		LabelBinder.setCaption(bundle, leftButton,
				Captions.BUTTON_SPECIFY_CRITERIA);
		JButton rightButton = new JButton();
		ComponentBinder.bind(model, rightButton, deltaAction);
		LabelBinder.setCaption(bundle, rightButton, Captions.BUTTON_SHOW_DELTA);

		JPanel result = new JPanel(new ColumnLayout(FlowLayout.LEFT));
		result.add(leftButton);
		// A fixed 5-pixel gap between the criteria button and the show-difference button.
		result.add(Box.createHorizontalStrut(5));
		result.add(rightButton);
		return result;
	}

	private JComponent createTextArea(final ObservableValue<String> accessor) {
		JTextArea ta = new JTextArea();
		// Stores the caption accessor on the component under this key, so it stays reachable from
		// the text area itself.
		ta.putClientProperty("LedgerHistoryPanel.accessor", accessor);
		LabelBinder.install(context, ComponentBinder.bind(model, ta, accessor));
		// A small preferred width combined with word wrapping lets the long hint wrap to the
		// panel's width instead of widening the dialog.
		ComponentSizer.setPreferredWidth(ta, 100);
		ta.setLineWrap(true);
		ta.setWrapStyleWord(true);
		ta.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return ta;
	}

}
