/*
 * Builds the units section: a four-row scrolling list bound to the model's candidate tree above an
 * editor panel for the model's primary model. It repeats the list-over-editor layout of
 * AccumulatedPeriodPanel, with the same constraints to ProportionalLayout, but has no checkbox row
 * and needs no caption bundle.
 */
package com.misalia.app.swing.period;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.basis.util.swing.ProportionalLayout;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.candidate.CandidateModel;

import java.awt.GridLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

final class UnitListPanel extends JPanel {

    private final CandidateModel model;
    private final BundleLoader bundles;
    private final ViewContext context;

    UnitListPanel(CandidateModel model, BundleLoader bundles, ViewContext context) {
        this.model = model;
        this.bundles = bundles;
        this.context = context;
        build();
    }

    private void build() {
        setLayout(new ProportionalLayout(this, 0));
        JPanel panel = createListPanel();
        // Constraint 30 goes to the list panel and 70 to the editor panel, in that order of
        // adding.
        add(panel, new Integer(30));
        panel = createFooterPanel();
        add(panel, new Integer(70));
    }

    private JPanel createListPanel() {
        JList list = new JList();
        list.setCellRenderer(new ListRenderer(context));
        list.setVisibleRowCount(4);
        JScrollPane pane = new JScrollPane(list);
        ComponentBinder.bindList(model, list, model.getCandidateTree());
        JPanel panel = new JPanel(new GridLayout(1, 1));
        panel.add(pane);
        return panel;
    }

    private JPanel createFooterPanel() {
        return LayoutUtils.createEditorPanel(bundles, model, model.getPrimaryModel());
    }
}
