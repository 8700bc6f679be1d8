/*
 * Builds the editor for one list spec: a left column with the dimension and list-method combo
 * boxes, and a tab pane with a defined-list tab and an expression tab, all bound to one
 * LedgerOptionsModel. The uiModel field is package-visible because DimensionListAdapter and
 * MethodTabPane read the current dimension, column and method from it, so the panel, the show-list
 * button's action and the tab pane all work from the same selections.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.swing.dimension.DimensionEditorPanel;
import com.misalia.app.uimodel.docspec.LedgerOptionsModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.swing.layout.SpringGridUtils;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

/**
 * Panel for the definition of a list.
 *
 */
public final class ListSpecPanel extends JPanel {
    private final JFrame frame;
    private final ViewContext context;
    /**
     * The combos bound below write the selections that the helpers of this package read back from
     * this model.
     */
    final LedgerOptionsModel uiModel;
    private final CaptionBundle captions;
    /**
     * The action behind the show-member-list button; it is enabled only when a dimension is
     * selected, the method is the defined list, and the dimension has a rule for the chosen
     * column.
     */
    private final ButtonAction dimensionAdapter;
    private final BundleLoader resources;

    /**
     * Creates a new panel.
     * 
     * @param frame
     *            parent frame
     * @param resources
     *            resources
     * @param context
     *            context
     * @param uiModel
     *            definition
     */
    public ListSpecPanel(JFrame frame, BundleLoader resources, ViewContext context,
            LedgerOptionsModel uiModel) {
        super(new BorderLayout());
        this.frame = frame;
        this.resources = resources;
        this.context = context;
        this.uiModel = uiModel;

        // Captions and the action must exist before initLayout, since the layout methods bind
        // labels and the button to them; calling initLayout earlier would bind to null fields.
        this.captions = new CaptionBundle(Captions.class, resources);
        this.dimensionAdapter = new DimensionListAdapter(this, frame, resources, context);

        initLayout();
    }

    private void initLayout() {
        JPanel p = new JPanel();
        p.add(createDimensionPanel());

        add(p, BorderLayout.WEST);
        add(createTabsPanel(), BorderLayout.CENTER);
    }

    private JPanel createDimensionPanel() {
        JPanel p = new JPanel(new SpringLayout());
        JComboBox ledgerCombo = new JComboBox();
        ledgerCombo.setRenderer(new ListRenderer(context));
        ComponentBinder.bind(uiModel, ledgerCombo, uiModel.getLedgerChoiceList());
        JLabel l = LabelBinder.createLabel(ledgerCombo, captions, "title.dimension");

        JComboBox comboMethod = new JComboBox();
        comboMethod.setRenderer(new ListRenderer(context));
        ComponentBinder.bind(uiModel, comboMethod, uiModel.getSelectionChoices());
        JLabel lMethod = LabelBinder.createLabel(comboMethod, captions, "title.list.spec.method");

        p.add(l);
        p.add(ledgerCombo);
        p.add(lMethod);
        p.add(comboMethod);

        // The arguments give two rows and two columns for the four components added above, one
        // label and combo pair per row.
        SpringGridUtils.makeCompactGrid(p, 2, 2, 0, 0, 6, 6);
        return p;
    }

    private JPanel createTabsPanel() {
        JPanel p = new JPanel(new BorderLayout());
        MethodTabPane tab = new MethodTabPane(this, SwingConstants.TOP);

        p.add(tab, BorderLayout.CENTER);

        // Tabs must be added in this order, because MethodTabPane enables and selects them by the
        // fixed indices 0 for the defined list and 1 for the expression.
        tab.addTab("panel.title.defined.list", createDefinedListPanel());
        tab.addTab("panel.title.list.expression", createExpressionPanel());
        tab.setTabPlacement(SwingConstants.BOTTOM);

        // The key array is in tab order, so each tab gets the caption of the key it was added
        // with.
        LabelBinder.bindTabTitles(captions, tab, new String[] { "panel.title.defined.list",
                "panel.title.list.expression" });
        uiModel.sortLedgers(tab);

        return p;
    }

    private JPanel createExpressionPanel() {
        JPanel p = new JPanel(new BorderLayout());
        DimensionEditorPanel expressionPanel = new DimensionEditorPanel(frame, context,
                uiModel.getOptionsPanel(), resources);
        // Placed NORTH so the editor keeps its preferred height instead of filling the panel.
        p.add(expressionPanel, BorderLayout.NORTH);
        return p;
    }

    private JPanel createDefinedListPanel() {
        JPanel p = new JPanel(new SpringLayout());
        JComboBox columnChoiceList = new JComboBox();
        columnChoiceList.setRenderer(new ListRenderer(context));
        ComponentBinder.bind(uiModel, columnChoiceList, uiModel.getColumnChoiceList());
        JLabel lColumnChoiceList = LabelBinder.createLabel(columnChoiceList, captions, "title.member.list");
        Component horizontalGlue = Box.createHorizontalGlue();
        // The same glue instance is also passed as the last argument, apart from the row's
        // components.
        ComponentSizer.layoutRow(p, new Component[] { lColumnChoiceList, columnChoiceList,
                Box.createHorizontalStrut(10), createShowListButton(), horizontalGlue },
                horizontalGlue);

        // A FlowLayout wrapper keeps the row at its preferred size, and the WEST slot of the outer
        // panel keeps it at the left.
        JPanel wrapper = new JPanel();
        wrapper.add(p);

        JPanel borderWrapper = new JPanel(new BorderLayout());
        borderWrapper.add(wrapper, BorderLayout.WEST);

        return borderWrapper;
    }

    private JComponent createShowListButton() {
        JButton b = new JButton();
        LabelBinder.bindCaption(captions, b, "button.show.member.list");
        // Bound to the shared DimensionListAdapter, so the button depends on the dimension, method
        // and column selected above.
        ComponentBinder.bind(uiModel, b, dimensionAdapter);
        return b;
    }

}
