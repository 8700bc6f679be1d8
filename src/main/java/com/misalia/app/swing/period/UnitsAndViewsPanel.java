/*
 * Builds the first tab of the period-table editor by stacking the units section (UnitListPanel)
 * over the views section (AccumulatedPeriodPanel) in a one-column grid. Each section gets a titled
 * border whose text comes from the caption bundle, with 5 pixels of empty space inside it. Both
 * sections share the model, bundles and context passed in.
 */
package com.misalia.app.swing.period;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.candidate.CandidateModel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

final class UnitsAndViewsPanel extends JPanel {

    private CandidateModel model;
    private BundleLoader bundles;
    private ViewContext context;
    private CaptionBundle bundle;

    UnitsAndViewsPanel(CandidateModel model, BundleLoader bundles, ViewContext context) {
        this.model = model;
        this.context = context;
        this.bundles = bundles;
        this.bundle = bundles.getBundle(Captions.class);
        build();
    }

    private void build() {
        setLayout(new BorderLayout());
        // Two rows and one column: row 0 holds the units section and row 1 the views section,
        // matching the single 1.0 weight passed to createGrid.
        Component[][] components = new Component[2][1];
        JPanel panel = createUnitsPanel();
        components[0][0] = panel;
        panel = createViewsPanel();
        components[1][0] = panel;
        JPanel column = ComponentSizer.createGrid(
            new double[]{1.0}, components
        );
        // In BorderLayout's NORTH region the grid keeps its preferred height, and extra vertical
        // space stays empty below it.
        add(column, BorderLayout.NORTH);
    }

    private UnitListPanel createUnitsPanel() {
        UnitListPanel panel = new UnitListPanel(model, bundles, context);
        TitledBorder border = new TitledBorder("");
        LabelBinder.applyBorderTitle(bundle, border, Captions.PERIOD_UNITS_LABEL);
        // The titled border is the outer one, so the 5-pixel padding lies between the title frame
        // and the content.
        CompoundBorder combined = BorderFactory.createCompoundBorder(
            border, BorderFactory.createEmptyBorder(5, 5, 5, 5)
        );
        panel.setBorder(combined);
        return panel;
    }

    private AccumulatedPeriodPanel createViewsPanel() {
        AccumulatedPeriodPanel panel = new AccumulatedPeriodPanel(model, bundles, context);
        TitledBorder border = new TitledBorder("");
        LabelBinder.applyBorderTitle(bundle, border, Captions.PERIOD_VIEWS_LABEL);
        CompoundBorder combined = BorderFactory.createCompoundBorder(
            border, BorderFactory.createEmptyBorder(5, 5, 5, 5)
        );
        panel.setBorder(combined);
        return panel;
    }
}
