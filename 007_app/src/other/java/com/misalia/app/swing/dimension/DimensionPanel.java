/*
 * Builds the editor panel for one dimension model and picks its body by the model's read-only
 * flag: read-only models get four tabs, editable ones get the member tree alone. One
 * DimensionTreePanel is made in the constructor and used in both layouts, and the search, expand
 * and collapse commands handed out here come from it. In the tabbed layout, the tab pane reports
 * tab changes through TabChangeListener. It also subscribes to the shared TabStateHolder, so an
 * index set there is shown on screen.
 */
package com.misalia.app.swing.dimension;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.actions.LabelTitleSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.dimension.expression.OptionValue;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.PanelContext;
import com.misalia.app.swing.common.AbstractEditorPanel;
import com.misalia.app.swing.common.CloseHandler;
import com.misalia.app.swing.property.PropertyListPanel;
import com.misalia.app.uimodel.dimension.DimensionModel;
import com.misalia.basis.text.locale.LocaleContext;
import com.misalia.basis.util.translate.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DimensionPanel extends AbstractEditorPanel {

    /**
     * Loaded once for the class from the classpath resource and scaled to 16 by 16 pixels; every
     * instance puts it on its validate button.
     */
    private static final Icon checkIcon = new FlatSVGIcon(
        DimensionPanel.class.getClassLoader().getResource("icons/check.svg"))
            .derive(16, 16);

    private final CaptionBundle captions;
    private final DimensionModel model;
    /**
     * Package-private so that DimensionTabbedPane can read the shared selected index through its
     * owner reference.
     */
    final TabStateHolder tabController;
    private final OptionValue expressionContext;
    private final DimensionTreePanel treePanel;

    public DimensionPanel(
            JFrame frame, DimensionModel model, TabStateHolder tabController, 
            PanelContext panelContext, LocaleContext uctx, Translator resources,
            CloseHandler closable, OptionValue expressionContext
    ) {
        // The title key depends on the read-only flag: true gives the design title and false gives
        // the maintenance title; the label part of the title follows the model's label model.
        super(frame, model, panelContext, uctx, Captions.class,
                model.isReadOnly() ? "panel.title.dimension.design" 
                    : "panel.title.dimension.maintenance",
                new LabelTitleSource(model.getLabelModel(), uctx), 
                resources, closable);
        this.model = model;
        this.tabController = tabController;
        this.expressionContext = expressionContext;
        captions = CaptionBundles.forClass(Captions.class);
        // The tree panel is built here, before initialize() and before any content is built,
        // because buildContent and the command getters all read treePanel.
        treePanel
                = new DimensionTreePanel(getFrame(),
                        model, getLocaleContext(), getTranslator());
        // Called last so that every final field, including treePanel and expressionContext, is
        // already assigned when it runs.
        initialize();
    }

    @Override
    protected void addButtons(
            ButtonBar menu
    ) {
        // The validate button runs model.getStructure() as its command, in the default button
        // group; the icon is set on the JButton the bar returns.
        JButton jbt = menu.addButton(captions,
                "button.validate.dimension",
                model.getStructure(),
                ButtonBar.DEFAULT_GROUP);
        jbt.setIcon(checkIcon);
    }

    @Override
    public String toString() {
        return "DimensionPanel [" + model.getLabelModel().label() + "]";
    }

    protected JPanel buildContent() {
        if (model.isReadOnly()) {
            return buildTabbedContent();
        }
        // Editable models show the tree panel with no tabs around it.
        return getTreeContent();
    }

    public Command getSearchAction() {
        return treePanel.getSearchAction();
    }

    public Command getExpandAction() {
        return treePanel.getExpandAction();
    }

    public Command getCollapseAction() {
        return treePanel.getCollapseAction();
    }

    private JPanel buildTabbedContent() {
        JPanel outer = new JPanel(new BorderLayout());
        final int tabPlacement = JTabbedPane.TOP;
        DimensionTabbedPane tabbedPane = new DimensionTabbedPane(this, tabPlacement);
        outer.add(tabbedPane, BorderLayout.CENTER);
        // Each tab first gets its caption key as a provisional title; bindTabTitles below maps
        // keys to tabs by position, so its array must keep this order.
        tabbedPane.addTab("panel.title.basic.info",
                new DimensionBasicInfoPanel(
                model, getLocaleContext(), getTranslator()));
        // The member tab reuses treePanel, so the commands from getSearchAction, getExpandAction
        // and getCollapseAction act on the tree in this tab.
        tabbedPane.addTab("panel.title.dimension.member", treePanel);

        tabbedPane.addTab("panel.title.dimension.property",
                new PropertyListPanel(getFrame(),
                        model.getDialogModel(), getLocaleContext(), getTranslator()));
        tabbedPane.addTab("panel.title.dimension.member.list",
                new DimensionSettingsPanel(getFrame(),
                        model.getTableModel(), getLocaleContext(), getTranslator(), expressionContext));
        tabbedPane.addChangeListener(new TabChangeListener(this, tabbedPane));
        // Registering the pane lets an index stored in the holder move this pane's selection
        // through DimensionTabbedPane.onUpdate.
        tabController.addSelectionListener(tabbedPane);

        CaptionBinder.bindTabTitles(captions,
                tabbedPane,
                new String[] {
                "panel.title.basic.info",
                "panel.title.dimension.member",
                "panel.title.dimension.property",
                "panel.title.dimension.member.list" });
        // Set after both listeners are attached, so the change listeners are told about this first
        // selection. Index 1 is the member tab, because the first added tab at index 0 would
        // otherwise be selected.
        tabbedPane.getModel().setSelectedIndex(1);
        return outer;
    }

    public void searchMembers() {
        // Returns quietly when there is no tree panel, so calling this then does nothing.
        if (treePanel == null) {
            return;
        }
        treePanel.runSearch();
    }

    private JPanel getTreeContent() {
        return treePanel;
    }

    @Override
    protected JComponent createContent() {
        return buildContent();
    }

}
