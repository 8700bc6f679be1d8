package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.PanelHost;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.swing.common.AbstractEditorPanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.CompletionListener;
import com.misalia.app.uimodel.design.TreeEditorController;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel for viewing and editing the contents of a dimension.
 */
public class DimensionPanel extends AbstractEditorPanel {

    private final CaptionBundle captions;

    /**
     * Source design element for this property panel.
     */
    private final TreeEditorController dimension;

    /**
     * Tab selection shared between operating modes.
     */
    final TabSelectionTarget tabs;

    /**
     * Points to the tab with tree values.
     */
    private final DimensionMemberPanel memberPanel;

    /**
     * Tabbed property editor.
     * 
     * @param frame parent frame
     * @param dimension model of target editor
     * @param tabs shared tab selection
     * @param metaWidgetHost widget host passed to the superclass
     * @param bundleFactory caption factory
     * @param context property type/size context
     * @param layoutMap layout store passed to the superclass
     */
    public DimensionPanel(JFrame frame, final TreeEditorController dimension,
        TabSelectionTarget tabs, PanelHost metaWidgetHost,
        Localizer bundleFactory,
        StringResolver context, CompletionListener layoutMap) {

        // The title key is chosen once, from the mode at construction.
        super(frame, dimension, metaWidgetHost, bundleFactory, Captions.class,
            dimension.isDesignMode() ? "panel.title.dimension.design" : "panel.title.dimension.maintenance",
            new PropertyProvider(dimension.getDimension(), bundleFactory), context, layoutMap);

        this.dimension = dimension;
        this.tabs = tabs;
        this.captions = bundleFactory.getBundle(Captions.class);
        // Built after super, using the frame, factory and context the superclass holds.
        this.memberPanel =
            new DimensionMemberPanel(getFrame(), dimension,
                getBundleFactory(), getContext());

        // Runs after all fields are assigned, because the content uses dimension and memberPanel.
        buildContent();
    }

    @Override
    protected void addButtons(ButtonBar builder) {

        builder.addButton(captions, "button.validate.dimension", dimension.getValidateAction(),
            ButtonBar.rightAlign).setIcon(Icons.VALIDATE_ICON);
        // the edited dimension is stored with its members, or read again
        builder.addButton(captions, "button.save", dimension.getSaveAction(),
            ButtonBar.rightAlign).setIcon(Icons.SAVE_ICON);
        builder.addButton(captions, "button.reload", dimension.getReloadAction(),
            ButtonBar.rightAlign).setIcon(Icons.REFRESH_ICON);
    }

    @Override
    public String toString() {
        return "DimensionPanel [" + dimension.getDimension().getName() + "]";
    }

    /**
     * Creates the content for the current mode.
     */
    protected JPanel createContent() {

        // Design mode gets all four tabs; maintenance mode shows only the member panel.
        if (dimension.isDesignMode()) return createDesignPanel();
        return createMaintenancePanel();
    }

    public UiAction getSearchAction() {
        return memberPanel.getSearchAction();
    }

    public UiAction getExpandAction() {
        return memberPanel.getExpandAction();
    }

    public UiAction getCollapseAction() {
        return memberPanel.getCollapseAction();
    }

    private JPanel createDesignPanel() {

        JPanel main = new JPanel(new BorderLayout());

        // attach tabbed property panel to tab switcher model
        DimensionTabbedPane tabbedPane =
            new DimensionTabbedPane(this, JTabbedPane.TOP);
        main.add(tabbedPane, BorderLayout.CENTER);

        // basic info panel
        tabbedPane.addTab("panel.title.basic.info", new BasicInfoPanel(dimension,
            getBundleFactory(), getContext()));
        tabbedPane.addTab("panel.title.dimension.member", memberPanel);
        tabbedPane.addTab("panel.title.dimension.property",
            new com.misalia.app.swing.property.PropertyTablePanel(getFrame(),
                dimension.getPropertyTable(), getBundleFactory(), getContext()));
        tabbedPane.addTab("panel.title.dimension.member.list", new DimensionMembersPanel(
            getFrame(), dimension.getMemberList(), getBundleFactory(), getContext()));

        // property tab switcher
        tabbedPane.addChangeListener(new TabChangeListener(this, tabbedPane));
        tabs.addSelectionListener(tabbedPane);

        // localize the tab titles
        LabelUtil.setTabTitles(captions, tabbedPane,
            new String[]{"panel.title.basic.info", "panel.title.dimension.member",
            "panel.title.dimension.property",
            "panel.title.dimension.member.list"});

        // start on the member tab
        tabbedPane.getModel().setSelectedIndex(1);

        return main;
    }

    /**
     * Resets the member search.
     */
    public void refreshMembers() {

        // nothing to refresh before the member panel exists
        if (memberPanel == null) {
            return;
        }

        memberPanel.refreshSearch();
    }

    private JPanel createMaintenancePanel() {
        // Maintenance mode returns the same memberPanel instance that design mode puts on a tab.
        return memberPanel;
    }

    @Override
    protected JComponent createBody() {
        return createContent();
    }
}
