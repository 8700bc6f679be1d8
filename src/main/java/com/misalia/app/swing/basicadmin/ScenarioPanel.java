/*
 * Editor panel for a ScenarioEditor: a checkbox bound to the model's applied value, above a table
 * of scenario rows with seven columns. The from-year and from-period columns are edited through
 * combo boxes bound to the model's item lists; the other five columns get no editor. Fields are
 * assigned before layoutComponents is called, because the builders below read the model, context
 * and captions. createContent returns the checkbox and the table stacked in one panel.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.uimodel.scenario.ScenarioEditor;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;

public class ScenarioPanel extends BaseEditorPanel {

    private final CaptionBundle captions;
    private ScenarioEditor model;
    private PointOfView context;

    public ScenarioPanel(JFrame mainFrame, ScenarioEditor scenarios, DialogTitle title, AppContext appContext, PointOfView context) {
        super(mainFrame, scenarios, title, appContext, Captions.class, "panel.title.ledger.open.status", context);
        this.model = scenarios;
        this.context = context;
        captions = appContext.getCaptions(Captions.class);
        layoutComponents();
    }

    protected JPanel createTitleComponent() {
        // Placing the checkbox in the WEST of its own panel keeps it at its preferred width
        // instead of stretching across the top.
        JPanel deleteAction = new JPanel(new BorderLayout());
        deleteAction.add(createDeleteAction(), BorderLayout.WEST);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(deleteAction, BorderLayout.NORTH);
        panel.add(createReloadAction(), BorderLayout.CENTER);

        return panel;
    }

    /**
     * Builds the checkbox bound to the model's applied value and captioned with "title.applied".
     */
    private JCheckBox createDeleteAction() {
        JCheckBox applied = new JCheckBox();
        ComponentBinder.bind(model, applied, model.getApplied());
        CaptionBinder.applyCaption(captions, applied, "title.applied");
        // A 10-pixel left inset lines the checkbox up with the padded content.
        applied.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return applied;
    }

    private JPanel createReloadAction() {
        // TableBuilder is itself the returned panel; it is created over the model's scenario rows
        // and the frame and context from the base panel.
        final TableBuilder builder = TableBuilder.create(getFrame(), model, model.getScenarioRows(), getContext());

        // One text renderer is shared by the five text columns; the Open column uses the checkbox
        // renderer instead.
        ColumnRenderer textColumnRenderer = new ColumnRenderer(context, true);
        CheckBoxCellRenderer checkboxRenderer = new CheckBoxCellRenderer(true);

        // Each column gets an identifier, a header caption key, a renderer and an editor, and null
        // is passed as the editor for every column without a combo box.
        builder.addColumn("Scenario", captions, "table.header.scenario", textColumnRenderer, null);
        builder.addColumn("Open", captions, "table.header.open", checkboxRenderer, null);
        builder.addColumn("From Year", captions, "table.header.from.year", textColumnRenderer, createComboEditor(model.getFromYears()));
        builder.addColumn("From Period", captions, "table.header.from.period", textColumnRenderer, createComboEditor(model.getFromPeriods()));
        builder.addColumn("Duration", captions, "table.header.duration", textColumnRenderer, null);
        builder.addColumn("To Year", captions, "table.header.to.year", textColumnRenderer, null);
        builder.addColumn("To Period", captions, "table.header.to.period", textColumnRenderer, null);

        // A 4-pixel top inset separates the table from the checkbox above it.
        builder.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        return builder;
    }

    /**
     * Builds a combo box that renders items with the panel's state and takes its entries from the
     * given model binding, then wraps it as a table cell editor.
     */
    private TableCellEditor createComboEditor(ItemBinding binding) {
        JComboBox combo = new JComboBox();
        combo.setRenderer(new ItemRenderer(getState()));
        ComponentBinder.bind(model, combo, binding);
        DefaultCellEditor cellEditor = new DefaultCellEditor(combo);
        // Editing starts only on a double click, so a single click just selects the cell.
        cellEditor.setClickCountToStart(2);
        return cellEditor;
    }

    @Override
    protected JComponent createContent() {
        return createTitleComponent();
    }
}
