/*
 * Builds the relative-periods tab: a tree of relative periods on the left and, across a horizontal
 * split, an editor panel for the model's group model on the right. The tree is bound through
 * RelativePeriodTreeAdapter, which maps the tree's selection to the model's selected group. The
 * adapter is created in a field initializer with this panel before the constructor sets model, and
 * works because it reads panel.model only when called.
 */
package com.misalia.app.swing.period;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.TreeRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.candidate.CandidateModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

final class RelativePeriodPanel extends JPanel {

    final CandidateModel model;
    private final BundleLoader bundles;
    private final ViewContext context;
    private final CaptionBundle bundle;
    private final RelativePeriodTreeAdapter treeAdapter = new RelativePeriodTreeAdapter(this);

    RelativePeriodPanel(CandidateModel model, BundleLoader bundles, ViewContext context) {
        this.model = model;
        this.context = context;
        this.bundles = bundles;
        this.bundle = bundles.getBundle(Captions.class);
        build();
    }

    private void build() {
        JPanel treePanel = new JPanel(new GridLayout(1, 1));
        JTree tree = new JTree();
        ComponentBinder.bindTree(model, tree, treeAdapter);
        tree.setCellRenderer(new TreeRenderer(context));
        JScrollPane pane = new JScrollPane(tree);
        // The 5-pixel empty border sits outside the scroll pane's own border, keeping that border
        // while adding space around it.
        CompoundBorder border = BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5, 5, 5, 5),
            pane.getBorder()
        );
        pane.setBorder(border);
        treePanel.add(pane);
        // The title starts empty and is filled from the caption bundle on the next line.
        TitledBorder tBorder = new TitledBorder("");
        LabelBinder.applyBorderTitle(bundle, tBorder, Captions.RELATIVE_PERIOD_TREE_LABEL);
        treePanel.setBorder(tBorder);
        JPanel optionsPanel = createOptionsPanel();
        JSplitPane splitPane = new JSplitPane(
            JSplitPane.HORIZONTAL_SPLIT, treePanel, optionsPanel
        );
        double width = getScreenWidth();
        // The divider goes at a fifth of the screen width, not the panel width: on a 1920-pixel
        // screen it lands at 384 pixels, with the cast dropping any fraction.
        splitPane.setDividerLocation((int) (width / 5));
        setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);
    }

    private double getScreenWidth() {
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        return size.getWidth();
    }

    private JPanel createOptionsPanel() {
        JPanel panel = LayoutUtils.createEditorPanel(bundles, model, model.getGroupModel());
        panel.setBorder(
            BorderFactory.createEmptyBorder(5, 5, 5, 5)
        );
        return panel;
    }
}
