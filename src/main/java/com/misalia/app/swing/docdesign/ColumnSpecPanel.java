/*
 * Builds the actions page: a title label bound to a caption key, above a sortable table of the
 * actions model's rows. The table tracks the model's selected action, and its three columns share
 * one row renderer. Only the action column gets a cell editor, which offers choices from the
 * model's table. The constructor stores every field before it calls createActionTable, because
 * that method reads them.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.uimodel.documentform.ActionPanel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The actions page of the design view (its ColumnOptionsSection), over the spec editor's actions
 * model, laid out as the form designer's {@link TriggerPanel}: the table of the actions in their
 * execution order, each chosen from the model's list of actions.
 */
public final class ColumnSpecPanel extends JPanel {
	private final JFrame frame;
	private final LocaleContext settings;
	private final ViewContext translator;
	private final ActionPanel model;
	private final CaptionBundle captions;

	public ColumnSpecPanel(final JFrame frame, final LocaleContext settings, final Translator translator, final ActionPanel model) {
		super(new BorderLayout());
		this.frame = frame;
		this.settings = settings;
		// A translator that is already a ViewContext is reused; any other one has its translate
		// method adapted to a ViewContext, so the renderers always get a ViewContext.
		this.translator = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		this.model = model;
		this.captions = new CaptionBundle(Captions.class, settings);

		final JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bind(this.captions, title, "panel.title.triggers");

		final JPanel tablePanel = new JPanel();
		// A one-by-one grid with weight 1.0 on its single row and column lets the table fill the
		// padded panel.
		ComponentSizer.layoutGrid(tablePanel, new double[] { 1.0D }, new double[] { 1.0D }, new Component[][] { { createActionTable() } });
		tablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		add(title, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);
	}

	private SortableTable createActionTable() {
		// The table is bound to the model itself and to the model's selected-action holder.
		final SortableTable table = SortableTable.create(this.frame, this.model, this.model.selectedAction(), this.settings);
		final RowRenderer renderer = new RowRenderer(this.translator, true);

		table.addColumn(ActionPanel.ACTION_NUMBER, this.captions, "table.header.trigger.execution.order", renderer, null);
		// The action column is the only one given an editor; the number and type columns pass
		// null.
		table.addColumn(ActionPanel.ACTION, this.captions, "table.header.trigger.action", renderer,
				new BaseCellEditor(this.frame, this.model, this.model.getTable(), this.settings, new ListRenderer(this.translator)));
		table.addColumn(ActionPanel.ACTION_TYPE, this.captions, "table.header.trigger.action.type", renderer, null);

		// Each column key maps to a width of 1 or 4, with the action column given 4.
		final Map<String, Integer> widths = new HashMap<String, Integer>();
		widths.put(ActionPanel.ACTION_NUMBER, 1);
		widths.put(ActionPanel.ACTION, 4);
		widths.put(ActionPanel.ACTION_TYPE, 1);
		table.setColumnWidths(widths);
		// In Swing's JTable, passing false here turns off both row and column selection.
		table.getTable().setCellSelectionEnabled(false);

		return table;
	}
}
