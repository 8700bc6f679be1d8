/*
 * Builds the panel that opens and closes ledgers for each scenario. A checkbox bound to the
 * model's open toggle sits above a sortable table with scenario, open flag, from year and period,
 * duration, and to year and period columns. Only the From Year and From Period cells get editors:
 * combo boxes bound to the model's list models. Fields are set after the super constructor, and
 * only then does buildLayout run; it reaches buildTitle through the createBody hook.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.uimodel.scenario.ScenarioEditor;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;

public class LedgerOpenStatusPanel extends AbstractCommandPanel {

    private final CaptionBundle captions;

    private ScenarioEditor ledgerModel;
    private ViewContext resourceFactory;

    public LedgerOpenStatusPanel(JFrame parent, ScenarioEditor model, FormBuilder builder, BundleLoader resources, ViewContext ins) {
        // Passes Captions and the open/close title key so the base panel can show its caption.
        super(parent, model, builder, resources, Captions.class, Captions.PANEL_TITLE_LEDGER_OPEN_STATUS, ins);
        this.ledgerModel = model;
        this.resourceFactory = ins;
        captions = resources.getBundle(Captions.class);

        // buildLayout must come after the fields are assigned, because createBody reads
        // ledgerModel, captions and resourceFactory; building the layout any earlier would see
        // them as null.
        buildLayout();
    }

    /**
     * Puts the checkbox row at NORTH and the table at CENTER, so the table takes all the remaining
     * height; wrapping the checkbox at WEST keeps it at its natural width instead of stretching it
     * across the panel.
     */
    protected JPanel buildTitle() {

        JPanel checkPanel = new JPanel(new BorderLayout());
        checkPanel.add(createDeleteCommand(), BorderLayout.WEST);

        JPanel ledgerPanel = new JPanel(new BorderLayout());
        ledgerPanel.add(checkPanel, BorderLayout.NORTH);
        ledgerPanel.add(createReacquireCommand(), BorderLayout.CENTER);
        return ledgerPanel;
    }

    private JCheckBox createDeleteCommand() {
        JCheckBox checkBox = new JCheckBox();
        // Ticking the box writes through the binding to the model's open toggle.
        ComponentBinder.bind(ledgerModel, checkBox, ledgerModel.getOpenToggle());
        LabelBinder.apply(captions, checkBox, Captions.TITLE_APPLIED);
        // A 10 px left inset lines the checkbox away from the panel edge.
        checkBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return checkBox;
    }

    private JPanel createReacquireCommand() {
        // The table's rows come from the model's scenario holder.
        SortableTable table = SortableTable.create(this.getFrame(), ledgerModel, ledgerModel.getScenarioHolder(),
                getCaptions());

        // A single label renderer is shared by the five text columns, and a single check editor
        // serves the Open column.
        RowRenderer labelRenderer = new RowRenderer(resourceFactory, true);
        CheckBoxEditor checkEditor = new CheckBoxEditor(true);
        table.addColumn("Scenario", captions, Captions.TABLE_HEADER_SCENARIO, labelRenderer, null);
        table.addColumn("Open", captions, Captions.TABLE_HEADER_OPEN, checkEditor, null);
        table.addColumn("From Year", captions, Captions.TABLE_HEADER_FROM_YEAR, labelRenderer,
                createPeriodEditor(ledgerModel.getFromListModel()));
        // The From Period combo takes its choices from getFromPeriodListModel.
        table.addColumn("From Period", captions, Captions.TABLE_HEADER_FROM_PERIOD, labelRenderer,
                createPeriodEditor(ledgerModel.getFromPeriodListModel()));
        // Duration and the To columns pass no editor, unlike the two From columns.
        table.addColumn("Duration", captions, Captions.TABLE_HEADER_DURATION, labelRenderer, null);
        table.addColumn("To Year", captions, Captions.TABLE_HEADER_TO_YEAR, labelRenderer, null);
        table.addColumn("To Period", captions, Captions.TABLE_HEADER_TO_PERIOD, labelRenderer, null);
        // The 4 px top gap separates the table from the checkbox row.
        table.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        return table;
    }

    /**
     * Each call makes its own combo box bound to the given list model. Setting clickCountToStart
     * to 2 replaces the combo editor's default of 1, so a single click selects the row and only a
     * double click opens the combo.
     */
    private TableCellEditor createPeriodEditor(ListValueModel model) {
        JComboBox<Object> comboBox = new JComboBox<>();
        comboBox.setRenderer(new ListRenderer(getPreferences()));
        ComponentBinder.bind(ledgerModel, comboBox, model);
        DefaultCellEditor editor = new DefaultCellEditor(comboBox);
        editor.setClickCountToStart(2);
        return editor;
    }

    @Override
    protected JComponent createBody() {
        return buildTitle();
    }

}
