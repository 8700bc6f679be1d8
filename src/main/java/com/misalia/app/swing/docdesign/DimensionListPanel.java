/*
 * Builds an editor for a list spec model with two parts. On the west is a two-by-two form with
 * dimension and list method combo boxes. In the center is a StateTabbedPane with a member list tab
 * and a list expression tab. Every control is bound to a property of the shared ListSpecModel, and
 * the tab pane is handed to the model so it can switch which tab is enabled. The show-members
 * button runs a DimensionSelectionAction, which reads the same model back through this panel.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.dimension.DimensionSearchPanel;
import com.misalia.app.swing.layout.SpringGridUtils;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.uimodel.spec.ListSpecModel;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpringLayout;

/**
 * Panel with combo boxes for the list dimension and the list method, and tabs for either a
 * defined member list or a list expression.
 */
public final class DimensionListPanel extends JPanel {

    private final JFrame frame;
    private final PointOfView settings;
    private final AppContext resourceSource;
    /**
     * Package-visible because DimensionSelectionAction and StateTabbedPane read it through this
     * panel.
     */
    final ListSpecModel listModel;
    private final CaptionBundle captions;
    
    private final Action2 showMemberAction;
    
    public DimensionListPanel(
        final JFrame frame,
        final AppContext resourceSource,
        final PointOfView settings, 
        final ListSpecModel listModel)
    {
        super(new BorderLayout());
        this.frame = frame;
        this.resourceSource = resourceSource;
        this.settings = settings;
        this.listModel = listModel;
        captions = new CaptionBundle(Captions.class, resourceSource);

        // Created before buildLayout, since createShowMemberButton binds this action.
        showMemberAction = new DimensionSelectionAction(this, frame, resourceSource, settings);
        
        buildLayout();
    }
    
    private void buildLayout() {
        final JPanel flow = new JPanel();
        flow.add(buildDimensionRow());
        // A plain JPanel uses FlowLayout by default, which keeps the form row at its preferred
        // size instead of letting the west region stretch it.
        this.add(flow, BorderLayout.WEST);
        this.add(buildTabs(), BorderLayout.CENTER);
    }
    
    /**
     * Builds the forms row for this panel. This row has a combo box for the list dimension and
     * another combo box for the list method.
     */
    private JPanel buildDimensionRow() {
        final JPanel row = new JPanel(new SpringLayout());
        final JComboBox dimChoice = new JComboBox();
        dimChoice.setRenderer(new ItemRenderer(settings));
        // The combo box's items and selection come from the model property, and ItemRenderer draws
        // each item using the view settings.
        ComponentBinder.bind(listModel, dimChoice, listModel.getDimensionChoice());
        final JLabel dimChoiceLabel = CaptionBinder.bindLabel(dimChoice, captions, "title.dimension");
        final JComboBox listMethodChoice = new JComboBox();
        listMethodChoice.setRenderer(new ItemRenderer(settings));
        ComponentBinder.bind(listModel, listMethodChoice, listModel.getListMethodChoice());
        final JLabel listMethodLabel = CaptionBinder.bindLabel(
            listMethodChoice, captions, "title.list.spec.method");
        row.add(dimChoiceLabel);
        row.add(dimChoice);
        row.add(listMethodLabel);
        row.add(listMethodChoice);
        // The components were added label, combo box, label, combo box, which fills the two-by-two
        // grid with each label beside its choice.
        SpringGridUtils.makeCompactGrid(row, 2, 2, 0, 0, 6, 6);
        return row;
    }
    
    /**
     * Builds the tabs for a defined member list and a list expression. Only the tab that
     * matches the current list mode is enabled.
     */
    private JPanel buildTabs() {
        final JPanel wrapper = new JPanel(new BorderLayout());
        final StateTabbedPane tabPane = new StateTabbedPane(this, JTabbedPane.TOP);
        wrapper.add(tabPane, BorderLayout.CENTER);
        // Titles start as caption keys; bindAll then maps the same keys, in tab order, to
        // captions, so the key array must stay aligned with the tabs.
        tabPane.addTab("panel.title.defined.list", buildMemberRow());
        tabPane.addTab("panel.title.list.expression", buildExpressionTab());
        // Set after construction, so the tabs end up at the bottom even though TOP was passed in.
        tabPane.setTabPlacement(JTabbedPane.BOTTOM);
        CaptionBinder.bindAll(captions, tabPane,
            new String[] {"panel.title.defined.list", "panel.title.list.expression"});
        // StateTabbedPane.refresh enables and selects only tab 0 for DEFINED or tab 1 for
        // EXPRESSION, and no tab while no dimension is selected.
        listModel.bindTabs(tabPane);
        return wrapper;
    }

    /**
     * Builds an interface for list expressions.
     */
    private JPanel buildExpressionTab() {
        final JPanel wrapper = new JPanel(new BorderLayout());
        // NORTH keeps the search panel at its preferred height at the top of the tab.
        wrapper.add(
            new DimensionSearchPanel(frame, settings, listModel.getSearchSpec(), resourceSource),
            BorderLayout.NORTH);
        return wrapper;
    }
    
    private JPanel buildMemberRow() {
        final JPanel row = new JPanel(new SpringLayout());
        final JComboBox memChoice = new JComboBox();
        memChoice.setRenderer(new ItemRenderer(settings));
        ComponentBinder.bind(listModel, memChoice, listModel.getMemberChoice());
        final JLabel memberLabel = CaptionBinder.bindLabel(memChoice, captions, "title.member.list");
        final Component glue = Box.createHorizontalGlue();
        // The strut puts a 10-pixel gap between the combo box and the button; the trailing glue is
        // also passed separately to rowLayout.
        ComponentDecorator.rowLayout(row, new Component[] {memberLabel, memChoice, Box.createHorizontalStrut(10), 
            createShowMemberButton(), glue}, glue);
        final JPanel flow = new JPanel();
        flow.add(row);
        // As with the dimension row, the inner flow panel and the WEST position keep the member
        // row compact at the left.
        final JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(flow, BorderLayout.WEST);
        return wrapper;
    }

    private JComponent createShowMemberButton() {
        final JButton showMembers = new JButton();
        CaptionBinder.bind(captions, showMembers, "button.show.member.list");
        // The action's getCriteria and getSelector read the selected dimension and filter from
        // listModel each time they are called.
        ComponentBinder.bind(listModel, showMembers, showMemberAction);
        return showMembers;
    }
    
}
