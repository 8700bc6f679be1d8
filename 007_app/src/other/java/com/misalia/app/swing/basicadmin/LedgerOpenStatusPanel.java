/*
 * Shows a checkbox bound to the model's open toggle above a table of scenarios and their open
 * periods. The table rows come from the model's scenario source; each column gets an identifier, a
 * header caption key and a renderer, and only the two From columns get combo box editors backed by
 * lists in the model. buildLayout is called at the end of the constructor, once model, settings
 * and messages are set, which the builders here read.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.gui.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.GadgetHost;
import com.misalia.app.common.swingutil.component.LocaleComboRenderer;
import com.misalia.app.common.swingutil.component.TranslatingRenderer;
import com.misalia.app.common.action.ActionBinder;
import com.misalia.app.common.action.RowSource;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.swing.common.ModelTablePanel;
import com.misalia.app.uimodel.basicadmin.ScenarioPanel;
import com.misalia.basis.session.context.LocaleContext;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;

public class LedgerOpenStatusPanel extends ModelTablePanel {
	private final CaptionBundle messages;
	private ScenarioPanel model;
	private Translator settings;

	public LedgerOpenStatusPanel(JFrame owner, ScenarioPanel model, GadgetHost openPanel,
			LocaleContext userSessionResources, Translator settings) {
		super(owner, model, openPanel, userSessionResources, Captions.class,
				Captions.KEY_PANEL_TITLE_LEDGER_OPEN_STATUS, settings);

		this.model = model;
		this.settings = settings;
		this.messages = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);

		this.buildLayout();
	}

	protected JPanel buildContent() {
		var topPanel = new JPanel(new BorderLayout());
		topPanel.add(buildOpenCheckBox(), BorderLayout.WEST);

		var panel = new JPanel(new BorderLayout());
		panel.add(topPanel, BorderLayout.NORTH);
		panel.add(buildTable(), BorderLayout.CENTER);
		return panel;
	}

	private JCheckBox buildOpenCheckBox() {
		JCheckBox openCheckBox = new JCheckBox();
		ActionBinder.bindCheckBox(model, openCheckBox, model.getOpenToggle());
		CaptionBinder.bindCaption(messages, openCheckBox, Captions.KEY_TITLE_APPLIED);
		openCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		return openCheckBox;
	}

	private JPanel buildTable() {
		// The first argument of addColumn is a fixed English identifier, separate from the
		// localized header looked up by the key. Text columns share one TranslatingRenderer and
		// Open uses a BooleanCellRenderer; only From Year and From Period are given an editor, the
		// others pass null.
		var table = ConfigurableTable.create(getTableOwner(), model, model.getScenarioSource(), getTableOptions());
		TranslatingRenderer strRenderer = new TranslatingRenderer(this.settings, true);
		BooleanCellRenderer booleanRenderer = new BooleanCellRenderer(true);

		table.addColumn("Scenario", messages, Captions.KEY_TABLE_HEADER_SCENARIO, strRenderer, null);
		table.addColumn("Open", messages, Captions.KEY_TABLE_HEADER_OPEN, booleanRenderer, null);
		table.addColumn("From Year", messages, Captions.KEY_TABLE_HEADER_FROM_YEAR, strRenderer,
				this.createComboEditor(this.model.getFromListHolder()));
		table.addColumn("From Period", messages, Captions.KEY_TABLE_HEADER_FROM_PERIOD, strRenderer,
				this.createComboEditor(this.model.getToListHolder()));
		table.addColumn("Duration", messages, Captions.KEY_TABLE_HEADER_DURATION, strRenderer, null);
		table.addColumn("To Year", messages, Captions.KEY_TABLE_HEADER_TO_YEAR, strRenderer, null);
		table.addColumn("To Period", messages, Captions.KEY_TABLE_HEADER_TO_PERIOD, strRenderer, null);

		table.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		return table;
	}

	/**
	 * The parameter supplies the combo box's item list, while this.model is the panel model
	 * ActionBinder binds against; the two share a name but are separate references. Items are
	 * drawn in the panel's display locale, and editing starts only on a double click, so a single
	 * click just selects the cell.
	 */
	private TableCellEditor createComboEditor(RowSource model) {
		JComboBox comboBox = new JComboBox<>();
		comboBox.setRenderer(new LocaleComboRenderer(this.getDisplayLocale()));
		ActionBinder.bindComboBox(this.model, comboBox, model);

		DefaultCellEditor editor = new DefaultCellEditor(comboBox);
		editor.setClickCountToStart(2);
		return editor;
	}

	@Override
	protected JComponent createBody() {
		return buildContent();
	}
}
