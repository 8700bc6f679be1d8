/*
 * Builds the views section of the period editor: a short scrolling list bound to the model's item
 * tree sits above a settings area that combines an editor panel for the item model with a checkbox
 * and a text field. Every widget is bound through ComponentBinder to a different part of the one
 * CandidateModel the panel receives, so the panel keeps no state of its own beyond the references
 * set in the constructor. build() runs from the constructor and needs bundle assigned first, since
 * createCheckBoxRow and createAccumulatedRow read it.
 */
package com.misalia.app.swing.period;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.basis.util.swing.ProportionalLayout;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.candidate.CandidateModel;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

final class AccumulatedPeriodPanel extends JPanel {

    private final CandidateModel model;
    private final BundleLoader bundles;
    private final ViewContext context;
    private final CaptionBundle bundle;

    AccumulatedPeriodPanel(CandidateModel model, BundleLoader bundles, ViewContext context) {
        this.model = model;
        this.bundles = bundles;
        this.context = context;
        this.bundle = bundles.getBundle(Captions.class);
        build();
    }

    private void build() {
        setLayout(new ProportionalLayout(this, 0));
        JPanel panel = createListPanel();
        add(panel, new Integer(30));
        panel = createSettingsPanel();
        add(panel, new Integer(70));
    }

    private JPanel createListPanel() {
        JList list = new JList();
        list.setCellRenderer(new ListRenderer(context));
        // Four visible rows keep the list's preferred height small; the JScrollPane around it
        // scrolls longer lists.
        list.setVisibleRowCount(4);
        JScrollPane pane = new JScrollPane(list);
        ComponentBinder.bindList(model, list, model.getItemTree());
        JPanel panel = new JPanel(new GridLayout(1, 1));
        panel.add(pane);
        return panel;
    }

    private JPanel createSettingsPanel() {
        JPanel listPanel = LayoutUtils.createEditorPanel(bundles, model, model.getItemModel());
        JPanel checklistPanel = createCheckBoxRow();
        // One weight, 1.0, for the single column; the two rows stack the editor panel over the
        // checkbox row.
        return ComponentSizer.createGrid(
            new double[]{1.0}, new Component[][]{{listPanel}, {checklistPanel}}
        );
    }

    private JPanel createCheckBoxRow() {
        JCheckBox checkBox = new JCheckBox();
        LabelBinder.applyButtonText(bundle, checkBox, Captions.IS_PERIODICAL_TITLE);
        ComponentBinder.bindCheckBox(model, checkBox, model.getValidity());
        checkBox.setEnabled(true);
        JPanel cellPanel = createAccumulatedRow();
        // Two columns weighted 0.2 and 0.8 put the checkbox beside the accumulated-value row, and
        // createAccumulatedRow splits that share again as 0.1 for the label and 0.9 for the field.
        return ComponentSizer.createGrid(
            new double[]{0.2, 0.8}, new Component[][]{{checkBox, cellPanel}}
        );
    }

    private JPanel createAccumulatedRow() {
        JTextField valueField = new JTextField();
        JLabel label = LabelBinder.createLabel(valueField, bundle, Captions.ACCUMULATED_BY_UNIT_TITLE);
        ComponentBinder.bindTextField(model, valueField, model.getValueModel());
        return ComponentSizer.createGrid(
            new double[]{0.1, 0.9}, new Component[][]{{label, valueField}}
        );
    }
}
