/*
 * Builds a five-tab editor over a DimensionFormModel: a source-ledger combo and a sortable table
 * of dimension assignments, a format panel for amount display, the report appearance and unit
 * indication panels that ReportSettingsPanel builds from the model's section model, and a
 * sign-type combo for imports. Every control is bound to a model value through ComponentBinder or
 * a cell editor, and all captions come from one CaptionBundle over the locale context. Tabs are
 * added under their caption keys and then renamed by position, so the order of the addTab calls
 * must match the key array. hasChanges hands the model's pending-change state to ValidatingPanel.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.ValidatingPanel;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.uimodel.documentform.DimensionFormModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The design form of the document design dialog over its dimension form model, laid out as the
 * form designer's DesignTabPanel: the source ledger above the table of the dimension assignments,
 * the amount display, the report appearance (ReportSettingsPanel's tabs), the unit indication and
 * the import's sign type. Closing asks the user while the model holds changes.
 */
class DesignFormPanel extends ValidatingPanel {
	final JFrame owner;
	final DimensionFormModel model;
	final LocaleContext session;
	final Translator renderContext;
	private final ViewContext translator;
	private final CaptionBundle captions;

	DesignFormPanel(final JFrame owner, final DimensionFormModel model, final LocaleContext session, final Translator renderContext) {
		super(new BorderLayout());
		this.owner = owner;
		this.model = model;
		this.session = session;
		this.renderContext = renderContext;
		// A render context that already is a ViewContext is used as it is; any other one is
		// adapted with a method reference to translate, which compiles only because ViewContext
		// has a single abstract method matching that signature.
		this.translator = renderContext instanceof ViewContext ? (ViewContext) renderContext : renderContext::translate;
		// Built before the tabs because every builder below reads the captions when it creates
		// labels and columns.
		this.captions = new CaptionBundle(Captions.class, session);

		final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		// The caption key serves as a placeholder title until setTabTitles replaces it.
		tabs.addTab("panel.title.ledger.and.dimension.assigments", buildLedgerPanel());
		final JPanel amountPanel = new JPanel(new BorderLayout());
		final FormatPanel formatPanel = new FormatPanel(renderContext, model.getEditorModel());
		FormatPanel.applyTitledBorder(formatPanel);
		// Placed at NORTH, the format panel keeps its preferred height instead of stretching to
		// fill the tab.
		amountPanel.add(formatPanel, BorderLayout.NORTH);
		amountPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		tabs.addTab("panel.title.amount.display", amountPanel);
		final JPanel appearancePanel = ReportSettingsPanel.createAppearanceTab(session, renderContext, model.getSectionModel());
		appearancePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
		tabs.addTab("panel.title.report.appearance", appearancePanel);
		final JPanel unitPanel = ReportSettingsPanel.createUnitIndicationPanel(session, model.getSectionModel());
		unitPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
		tabs.addTab("panel.title.unit.indication", unitPanel);
		tabs.addTab("panel.title.import.specs", buildImportPanel());
		// Titles are matched by index, so this array must follow the five addTab calls above in
		// the same order.
		LabelBinder.setTabTitles(this.captions, tabs, new String[] { "panel.title.ledger.and.dimension.assigments", "panel.title.amount.display",
				"panel.title.report.appearance", "panel.title.unit.indication", "panel.title.import.specs" });
		// The first tab, ledger and assignments, is shown when the dialog opens.
		tabs.setSelectedIndex(0);
		add(tabs, BorderLayout.CENTER);
	}

	private JPanel buildLedgerPanel() {
		final JComboBox ledgers = new JComboBox();
		ledgers.setRenderer(new ListRenderer(this.translator));
		// The combo's items and selection come from the model's dimension binding, and the
		// renderer shows each item through the translator.
		ComponentBinder.bindComboBox(this.model, ledgers, this.model.getDimensionBinding());
		final JLabel ledgerLabel = LabelBinder.createLabel(ledgers, this.captions, "title.source.ledger");
		// Two equal-height rows put the label above its combo box.
		final JPanel topPanel = new JPanel(new GridLayout(2, 1));
		topPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 0));
		topPanel.add(ledgerLabel);
		topPanel.add(ledgers);

		// The table's row selection is held in the model's section selection.
		final SortableTable assignments = SortableTable.create(this.owner, this.model, this.model.getSectionSelection(), this.session, false);
		// One renderer serves all six columns. Only the position column gets an editor; the others
		// pass null.
		final RowRenderer renderer = new RowRenderer(this.translator, true);
		assignments.addColumn(DimensionFormModel.DIMENSION_NAME, this.captions, "table.header.dimension", renderer, null);
		assignments.addColumn(DimensionFormModel.POSITION_NAME, this.captions, "table.header.position", renderer,
				new BaseCellEditor(this.owner, this.model, this.model.getPositionBinding(), this.session, new ListRenderer(this.translator)));
		assignments.addColumn(DimensionFormModel.ORDER_NAME, this.captions, "table.header.order", renderer, null);
		assignments.addColumn(DimensionFormModel.MEMBER_LIST_NAME, this.captions, "table.header.member.list", renderer, null);
		assignments.addColumn(DimensionFormModel.MEMBER_NAME, this.captions, "table.header.member", renderer, null);
		assignments.addColumn(DimensionFormModel.TRANSLATION_TABLE_NAME, this.captions, "table.header.translation.table", renderer, null);
		assignments.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		final JLabel assignmentLabel = LabelBinder.createLabel(assignments, this.captions, "title.dimension.assignments");
		assignmentLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

		final JPanel panel = new JPanel();
		ComponentSizer.layoutVertical(panel, new Component[] { topPanel, Box.createVerticalStrut(10), assignmentLabel, assignments }, assignments);
		return panel;
	}

	private JPanel buildImportPanel() {
		final JComboBox typeCombo = new JComboBox();
		typeCombo.setRenderer(new ListRenderer(this.translator));
		ComponentBinder.bindComboBox(this.model, typeCombo, this.model.getDocumentChoices());
		final JLabel typeLabel = LabelBinder.createLabel(typeCombo, this.captions, "title.sign.type");
		final JPanel panel = new JPanel();
		// Label and combo keep their preferred widths while the glue column takes the spare width.
		// The second row, weighted 1.0, takes the spare height and so holds the first row at the
		// top.
		ComponentSizer.layoutGrid(panel, new double[] { 0.0, 0.0, 1.0 }, new double[] { 0.0, 1.0 },
				new Component[][] { { typeLabel, typeCombo, Box.createHorizontalGlue() },
						{ Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() } });
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));
		return panel;
	}

	@Override
	public boolean hasChanges() {
		// Delegates entirely to the model, so edits count as changes only once they reach it
		// through the bindings.
		return this.model.hasChanges();
	}
}
