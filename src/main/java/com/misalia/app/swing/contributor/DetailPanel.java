/*
 * Builds a horizontal split whose two sides are each filled through a DockHandle. The constructor
 * stores its collaborators, loads the caption bundle and then calls buildLayout, which creates
 * both docks and the key panel. Each dock is added as a listener of panelManager and gets two
 * activators, a DocumentPanelActivator and then a TablePanelFactory. Both factories receive the
 * same tables instance. refresh() only reaches docks that buildLayout has already assigned.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.DockHandle;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.swing.document.DocumentPanelActivator;
import com.misalia.app.swing.document.ScrollSyncManager;
import com.misalia.app.swing.document.TableKind;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.uimodel.contributor.WorkspaceModel;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.platform.util.PendingValues;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The workspace panel's view of a changed form: the form's primary table under the ledger edition
 * key on the left, its secondary table on the right, scrolled together. Each side is a dock
 * registered with the panel manager, which shows the loading page until the form has a document.
 */
final class DetailPanel extends JPanel {

    /**
     * The single instance handed to both TablePanelFactory activators, shared by the primary and
     * secondary tables.
     */
    private final ScrollSyncManager tables = new ScrollSyncManager();

    private final FormGadgetModel formModel;

    private final StatusColumnValue keyField;

    /** The form that the selected one is compared with. */
    final FormModel detailModel;

    private final JFrame frame;

    private final AppContext resources;

    private final DialogTitle toolkit;

    private final PointOfView<Object, Object> bindings;

    private final WeakListeners panelManager;

    private final WorkspaceModel uiModel;

    private final PendingValues<Object> pendingItems;

    private final CaptionBundle captions;

    /**
     * Assigned inside buildLayout during construction; refresh still checks both dock fields for
     * null before using them.
     */
    private DockHandle primaryDock;

    private DockHandle secondaryDock;

    DetailPanel(FormGadgetModel formModel, StatusColumnValue keyField, FormModel detailModel, JFrame frame,
            AppContext resources, DialogTitle toolkit, PointOfView<Object, Object> bindings,
            WeakListeners panelManager, WorkspaceModel uiModel, PendingValues<Object> pendingItems) {
        super(new BorderLayout());
        this.formModel = formModel;
        this.keyField = keyField;
        this.detailModel = detailModel;
        this.frame = frame;
        this.resources = resources;
        this.toolkit = toolkit;
        this.bindings = bindings;
        this.panelManager = panelManager;
        this.uiModel = uiModel;
        this.pendingItems = pendingItems;
        // The bundle must be loaded before buildLayout runs, because createKeyPanel binds the
        // border title from captions.
        this.captions = resources.getCaptionBundle(Captions.class);
        buildLayout();
    }

    /** Shows the current page of both sides again (the page that holds the panel calls it when it leaves). */
    void refresh() {
        if (primaryDock != null) {
            primaryDock.refreshTabState();
        }
        if (secondaryDock != null) {
            secondaryDock.refreshTabState();
        }
    }

    private void buildLayout() {
        JPanel primary = new JPanel(new BorderLayout());
        JPanel primaryTable = new JPanel(new BorderLayout());
        // The primary dock fills only the inner table panel, so the key panel added north of it
        // stays outside the dock's content; the secondary dock fills its whole side.
        primaryDock = dock(primaryTable, TableKind.PRIMARY_TABLE, "Contributor-primaryPanelActivator");
        primary.add(createKeyPanel(), BorderLayout.NORTH);
        primary.add(primaryTable, BorderLayout.CENTER);

        JPanel secondary = new JPanel(new BorderLayout());
        secondaryDock = dock(secondary, TableKind.SECONDARY_TABLE, "Contributor-secondaryPanelActivator");

        primary.setBorder(BorderFactory.createEmptyBorder());
        secondary.setBorder(BorderFactory.createEmptyBorder());
        // Continuous layout is on, so both sides are redrawn while the divider is dragged, not
        // only when it is released.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, primary, secondary);
        split.setDividerSize(3);
        split.setBorder(BorderFactory.createEmptyBorder());
        // Extra width goes to the primary side.
        split.setResizeWeight(1d);
        add(split, BorderLayout.CENTER);
    }

    /**
     * The dock is registered with panelManager before its activators are added. The name argument
     * is what tells the two sides' table factories apart.
     */
    private DockHandle dock(JPanel panel, TableKind kind, String name) {
        DockHandle dock = new DockHandle(panel, frame, BorderLayout.CENTER);
        panelManager.addListener(dock);
        dock.addActivator(new DocumentPanelActivator(formModel, resources));
        dock.addActivator(new TablePanelFactory(name, frame, tables, formModel, kind, toolkit, resources,
                bindings, pendingItems, false));
        return dock;
    }

    private JPanel createKeyPanel() {
        JTextField field = new JTextField();
        field.setOpaque(false);
        // The field's text is bound to keyField on uiModel, and that binding is registered with
        // resources.
        CaptionBinder.registerBinding(resources, ComponentBinder.bindField(uiModel, field, keyField));
        // The border starts with an empty title, which bindTitle then binds to the ledger edition
        // key caption in captions.
        TitledBorder border = new TitledBorder("");
        CaptionBinder.bindTitle(captions, border, "field.caption.ledger.edition.key");
        // The titled border is combined with empty padding of 1 pixel at the top and bottom and 5
        // pixels on the left and right.
        field.setBorder(ComponentDecorator.compoundBorder(new Border[] { border, BorderFactory.createEmptyBorder(1, 5, 1, 5) }));
        // Right-aligned flow keeps the field at its preferred width on the right edge. The panel
        // is not opaque, so the background behind it shows through.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(field);
        panel.setOpaque(false);
        return panel;
    }
}
