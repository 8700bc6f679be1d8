/*
 * Tab panel for editing access permissions, built on FramedTabPanel. The constructor hands the
 * editor, a StatusCaption over the editor's items, and the title key to the superclass. It then
 * keeps the editor and localizer for its own content. buildContent, reached through
 * createContentPane, stacks a toolbar over a separator and a PermissionPanel that shows the read
 * and write expressions.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.app.common.binding.StatusCaption;
import com.misalia.app.common.mlgadgets.GadgetManager;
import com.misalia.app.common.mlgadgets.Toolbars;
import com.misalia.app.swing.common.FramedTabPanel;
import com.misalia.app.swing.common.PanelSettings;
import com.misalia.app.uimodel.access.AccessEditor;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.locale.caption.Localizer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/**
 * Tab panel for access permissions: toolbar and permission expressions
 */
public class AccessPermissionTabPanel extends FramedTabPanel {

    private final AccessEditor user;
    private final Localizer captionFactory;

    /**
     * The same AccessEditor serves as the frame's model, the toolbar's action source and the
     * permission panel's data.
     */
    public AccessPermissionTabPanel(JFrame frame, AccessEditor user, GadgetManager mgr, Localizer capLoader, StringResolver handler, PanelSettings settings) {
        super(frame, user, mgr, capLoader, Captions.class, "panel.title.access.permission.type", new StatusCaption(user.getItems(), capLoader), handler, settings);
        // Both fields are assigned before layoutPanels runs, because buildContent reads them;
        // content must not be built before these lines.
        this.user = user;
        this.captionFactory = capLoader;
        layoutPanels();
    }

    /**
     * Generate panel containing permission buttons
     *
     * @return toolbar panel
     */
    private JPanel createToolbar() {
        return Toolbars.create(captionFactory, user, user.getItems());
    }

    /**
     * Build content panel with two child panels: ToolBar and data view
     *
     * @return result panel
     */
    protected JPanel buildContent() {
        JPanel result = new JPanel(new BorderLayout());
        JPanel toolBarPanel = createToolbar();
        // NORTH keeps the toolbar at its preferred height, and the data view in CENTER takes the
        // rest of the space.
        result.add(toolBarPanel, BorderLayout.NORTH);
        JPanel dataViewPanel = new JPanel(new BorderLayout());
        JSeparator separator = new JSeparator();
        dataViewPanel.add(separator, BorderLayout.NORTH);
        PermissionPanel accessPermissionPanel = new PermissionPanel(user, captionFactory);
        Border mainBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // Applies a 5-pixel empty border to the permission panel, so the text areas sit inset from
        // the tab edges.
        CellEditApplier.applyBorder(accessPermissionPanel, mainBorder);
        dataViewPanel.add(accessPermissionPanel, BorderLayout.CENTER);
        result.add(dataViewPanel, BorderLayout.CENTER);
        return result;
    }

    @Override
    protected JComponent createContentPane() {
        return buildContent();
    }
}
