/*
 * Builds the editor panel for one dimension on top of BaseEditorPanel and adds a validate button
 * to its action bar. In design mode the content is a four-tab pane: basic info, member tree,
 * property definitions and member list. Its selection is kept in step with a shared
 * DimensionTabState. In any other mode the content is the member tree panel alone. The member
 * tree's search, expand and collapse actions are handed out from here, so callers get the same
 * action objects that the tree's popup menus use.
 */
package com.misalia.app.swing.dimension;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.IconLoader;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.swing.property.PropertyDefinitionsPanel;
import com.misalia.app.uimodel.transfer.DimensionUiModel;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DimensionPanel extends BaseEditorPanel {

    /**
     * Loaded once when the class is initialised and scaled to 16 by 16 pixels, then shared by
     * every panel.
     */
    private static final Icon checkIcon = new FlatSVGIcon(IconLoader.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);

    private final CaptionBundle captions6;
    private final DimensionUiModel uiModel;
    /**
     * Package-private so DimensionTabbedPane can read the shared selection from it in refresh.
     */
    final DimensionTabState tabState;
    private final MemberTreePanel memberPanel;

    public DimensionPanel(JFrame frame, DimensionUiModel uiModel, DimensionTabState tabState, DialogTitle dialogTitle, AppContext captionFactory, PointOfView theme, Refreshable refreshable) {
        // The title key depends on the mode: design mode gives the design title, and any other
        // mode gives the maintenance title.
        super(frame, uiModel, dialogTitle, captionFactory,
                Captions.class,
                uiModel.isDesignMode() ? "panel.title.dimension.design" : "panel.title.dimension.maintenance",
                new ActionOptions(uiModel.getDimension(), captionFactory), theme, refreshable);
        this.uiModel = uiModel;
        this.tabState = tabState;
        this.captions6 = captionFactory.getCaptions(Captions.class);
        
        // Assigned before layoutComponents() because createTitleComponent returns memberPanel directly
        // or adds it as a tab.
        memberPanel = new MemberTreePanel(getFrame(), uiModel, getContext(), getState());
        
        // Called only once every field is set, since this class's content methods read uiModel,
        // tabState, captions6 and memberPanel.
        layoutComponents();
    }

    /**
     * Puts the validate button on the trailing side of the bar. The button runs the model's
     * validate action and shows the shared check icon.
     */
    @Override
    protected void addExtraControls(ActionBar actionBar) {
        // Add custom button
        actionBar.addButton(captions6, "button.validate.dimension", uiModel.getValidateAction(), ActionBar.TRAILING).setIcon(checkIcon);
    }

    @Override
    public String toString() {
        return "DimensionPanel [" + uiModel.getDimension().getName() + "]";
    }

    /**
     * In design mode this builds a fresh tabbed pane on every call. Other modes return the single
     * memberPanel built in the constructor.
     */
    protected JPanel createTitleComponent() {
        if (uiModel.isDesignMode()) {
            return buildTabbedPanel();
        } else {
            return getMemberPanel();
        }
    }

    public Action2 getSearchAction() {
        return memberPanel.getSearchAction();
    }

    public Action2 getExpandAction() {
        return memberPanel.getExpandAction();
    }

    public Action2 getCollapseAction() { return memberPanel.getCollapseAction(); }

    /**
     * Re-runs the member search so that its results follow the current model. Nothing happens
     * while memberPanel is null.
     */
    public void refreshMemberTree() {
        if (memberPanel == null)
            return;
        memberPanel.refreshSearch();
    }

    private JPanel buildTabbedPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // The pane keeps this panel so that its refresh can read tabState.
        DimensionTabbedPane tabbedPane = new DimensionTabbedPane(this, JTabbedPane.TOP);
        panel.add(tabbedPane, BorderLayout.CENTER);

        DimensionDetailPanel detailPanel = new DimensionDetailPanel(uiModel, getContext(), getState());
        // Tab indexes follow the order of the addTab calls: 0 is basic info, 1 the member tree, 2
        // property definitions and 3 the member list. The titles given here are caption keys,
        // which are bound to captions further down.
        tabbedPane.addTab("panel.title.basic.info", detailPanel);
        tabbedPane.addTab("panel.title.dimension.member", memberPanel);
        PropertyDefinitionsPanel propertyDefinitionsPanel = new PropertyDefinitionsPanel(getFrame(), uiModel.getPropertyDefinitions(), getContext(), getState());
        tabbedPane.addTab("panel.title.dimension.property", propertyDefinitionsPanel);
        tabbedPane.addTab("panel.title.dimension.member.list", new MemberListPanel(getFrame(), uiModel.getMemberList(), getContext(), getState()));

        // Reacts to every change of the selected tab, whether made by the user or by code.
        tabbedPane.addChangeListener(new TabChangeListener(this, tabbedPane));

        // Registers the pane with the shared tab state, which can later drive its selection
        // through refresh.
        tabState.addTabListener(tabbedPane);

        // The keys repeat those given to addTab, in the same tab order.
        CaptionBinder.bindTabTitles(captions6, tabbedPane, new String[]{"panel.title.basic.info",
                "panel.title.dimension.member", "panel.title.dimension.property", "panel.title.dimension.member.list"});

        // Adding the first tab already selected index 0. Choosing 1, the member tree, is therefore
        // a real change and reaches the listener registered above.
        tabbedPane.getModel().setSelectedIndex(1);
        return panel;
    }

    private JPanel getMemberPanel() {
        return memberPanel;
    }

    /**
     * The content depends on design mode, as decided in createTitleComponent.
     */
    @Override
    protected JComponent createContent() {
        return createTitleComponent();
    }
}
