package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.RowSelection;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.uimodel.docspec.LedgerColumnModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.UIManager;

/**
 * Import settings of a form, bound to its LedgerColumnModel: the enable flag, the target ledger,
 * the sign type of the imported values, the header lines to skip, the column-number and
 * closed-cell flags, and the tables of the data source fields and the derived fields, each with
 * the translation table of its selected field.
 */
public final class ImportSpecPanel extends JPanel {

	private final JFrame frame;

	private final ViewContext settings;

	private final LedgerColumnModel model;

	private final CaptionBundle captions;

	public ImportSpecPanel(final JFrame frame, final BundleLoader captionFactory,
			final ViewContext settings, final LedgerColumnModel model) {

		super(new BorderLayout());

		this.frame = frame;
		this.settings = settings;
		this.model = model;

		this.captions = new CaptionBundle(Captions.class, captionFactory);

		buildLayout();
	}

	private void buildLayout() {

		final JLabel title = new JLabel();

		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));

		LabelBinder.bindLabelText(captions, title, "panel.title.import.specs");

		final JPanel settingsPanel = createSettingsPanel(captions, settings, model, model.getLedgerToggle(),
				model.getLedgerChoices(), model.getColumnChoices(), model.getIndexRange(), model.getExpandedToggle(),
				model.getValueToggle());

		final JPanel sourceFields = createFieldTable("title.source.field.table.title", model.getLedgerIndex(),
				model.getColumnOptions());

		final JPanel derivedFields = createFieldTable("title.derived.field.table.title", model.getValueIndex(),
				model.getValueOptions());

		final JPanel specsPanel = new JPanel();

		// The two field tables share the extra height.
		ComponentSizer.layout(specsPanel,
				new double[]{1.0},
				new double[]{0.0, 0.5, 0.5},
				new Component[][] {
						{settingsPanel},
						{sourceFields},
						{derivedFields}
				});

		specsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		add(title, BorderLayout.NORTH);

		add(specsPanel, BorderLayout.CENTER);
	}

	/**
	 * The import settings under the model: whether import is enabled, the target ledger, the sign
	 * type of the imported values, the header lines to skip, and the column-number and closed-cell
	 * flags, a row each.
	 */
	static JPanel createSettingsPanel(final CaptionBundle captions, final ViewContext settings,
			final BindingNode model, final SelectableValue importFlag, final ItemBinding<?> ledgerChoices,
			final ItemBinding<?> signTypeChoices, final RowSelection headerLineCount,
			final SelectableValue columnNumbersFlag, final SelectableValue closeWarningFlag) {

		final ListRenderer listRenderer = new ListRenderer(settings);

		final JCheckBox enableImport = new JCheckBox();
		LabelBinder.bindButtonText(captions, enableImport, "title.enable.import");
		ComponentBinder.bindCheckBox(model, enableImport, importFlag);

		final JComboBox targetLedger = new JComboBox();
		targetLedger.setRenderer(listRenderer);
		ComponentBinder.bindComboBox(model, targetLedger, ledgerChoices);
		final JLabel targetLedgerLabel = LabelBinder.createLabel(targetLedger, captions, "title.target.ledger");

		final JComboBox signType = new JComboBox();
		signType.setRenderer(listRenderer);
		ComponentBinder.bindComboBox(model, signType, signTypeChoices);
		final JLabel signTypeLabel = LabelBinder.createLabel(signType, captions, "title.sign.type.arbitration");

		final JSpinner headerLines = new JSpinner();
		ComponentBinder.bind(model, headerLines, headerLineCount);
		final JLabel headerLinesLabel = LabelBinder.createLabel(headerLines, captions, "title.num.of.header.lines");

		final JCheckBox columnsInNumbers = new JCheckBox();
		LabelBinder.bindButtonText(captions, columnsInNumbers, "title.display.columns.in.numbers");
		ComponentBinder.bindCheckBox(model, columnsInNumbers, columnNumbersFlag);

		final JCheckBox ignoreCloseWarning = new JCheckBox();
		LabelBinder.bindButtonText(captions, ignoreCloseWarning, "title.ignore.close.warning");
		ComponentBinder.bindCheckBox(model, ignoreCloseWarning, closeWarningFlag);

		final JPanel settingsPanel = new JPanel();

		// The label column keeps its preferred width and the field column takes the extra width;
		// the rows keep their heights.
		ComponentSizer.layout(settingsPanel,
				new double[]{0.0, 1.0},
				new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
				new Component[][] {
						{enableImport, Box.createHorizontalGlue()},
						{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
						{targetLedgerLabel, targetLedger},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{signTypeLabel, signType},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{headerLinesLabel, headerLines},
						{columnsInNumbers, Box.createHorizontalGlue()},
						{ignoreCloseWarning, Box.createHorizontalGlue()}
				});

		return settingsPanel;
	}

	/**
	 * A field table under its caption, its columns headed by the captions of the model's column
	 * names, with the translation table of the selected field below it.
	 */
	private JPanel createFieldTable(final String titleKey, final com.misalia.app.common.ui.DataSource fields,
			final com.misalia.app.common.ui.ChoiceProperty<?> translationTables) {

		final SortableTable table = SortableTable.create(frame, model, fields, settings);

		final String[][] headers = {
				{LedgerColumnModel.LABEL, "table.header.label"},
				{LedgerColumnModel.IS_VALUE, "table.header.is.value"},
				{LedgerColumnModel.NAME, "table.header.name"},
				{LedgerColumnModel.VALUE_FIELD_KEY, "table.header.value.field.key"},
				{LedgerColumnModel.EXPRESSION, "table.header.expression"},
				{LedgerColumnModel.TRANSLATION_TABLE, "table.header.translation.table"}};
		for (final String[] header : headers) {
			table.addColumn(header[0], captions, header[1], null, null);
		}

		final JLabel tableLabel = LabelBinder.createLabel(table, captions, titleKey);

		final JComboBox tableChoice = new JComboBox();
		tableChoice.setRenderer(new ListRenderer(settings));
		ComponentBinder.bindComboBox(model, tableChoice, translationTables);
		final JLabel tableChoiceLabel = LabelBinder.createLabel(tableChoice, captions, "table.header.translation.table");

		final JPanel panel = new JPanel();

		ComponentSizer.layout(panel,
				new double[]{0.0, 1.0},
				new double[]{0.0, 1.0, 0.0},
				new Component[][] {
						{tableLabel, Box.createHorizontalGlue()},
						{table, null},
						{tableChoiceLabel, tableChoice}
				});

		return panel;
	}
}
