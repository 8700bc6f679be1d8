/*
 * Builds the document design screen: a row of toggle buttons bound to model panel properties, a
 * scrollable document table with row and column headers, and a side toolbar of edit actions. Each
 * toolbar action is wrapped in a ScrollingAction. That wrapper runs the model action, calls
 * refreshViews to replace the table and both headers with new instances, and then queues a
 * ScrollToRectTask. The task asks computeScrollRect where to scroll, so after each rebuild the
 * view returns to the selection or to the earlier position. The table field is package-visible so
 * those helpers always reach whichever table is current.
 */
package com.misalia.app.swing.docdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.widget.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.gui.layout.WrapLayout;
import com.misalia.app.common.gui.component.ComponentDecorator;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.core.data.context.AppContext;
import com.misalia.core.data.context.CaptionBundle;
import com.misalia.core.ui.view.PointOfView;
import com.misalia.app.uimodel.spec.DocumentSpecEditor;
import com.misalia.framework.base.action.Action2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;

public class DocumentDesignPanel extends JPanel {
    
    /**
     * Every icon is static, so it is loaded once per class from the class loader's icons folder,
     * scaled to 16 by 16 pixels and shared by all panels.
     */
    private static final Icon editIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/edit.svg")).derive(16, 16);
    private static final Icon tableColumnRowIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/table-column-row.svg")).derive(16, 16);
    private static final Icon documentIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/document.svg")).derive(16, 16);
    private static final Icon exportIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
    private static final Icon formIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/form.svg")).derive(16, 16);
    private static final Icon importIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
    private static final Icon loopIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/loop.svg")).derive(16, 16);
    private static final Icon caretDownIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/caret-down.svg")).derive(16, 16);
    private static final Icon treeIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/tree.svg")).derive(16, 16);
    private static final Icon caretUpIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/caret-up.svg")).derive(16, 16);
    private static final Icon trashIcon = new FlatSVGIcon(
        DocumentDesignPanel.class.getClassLoader().getResource("icons/trash.svg")).derive(16, 16);
    private static final Icon playIcon =  new FlatSVGIcon(
            DocumentDesignPanel.class.getClassLoader().getResource("icons/play-circle.svg")).derive(16, 16);
    
    private final JFrame frame;
    private final PointOfView settings;
    private final DocumentSpecEditor model;
    private final CaptionBundle captions;
    /**
     * Each is the matching model action wrapped in a ScrollingAction tied to this panel.
     */
    private final Action2 columnRowAction, loopAction, cellSpecAction, deleteAction, forwardAction,
        backwardAction;

    /**
     * One scroll pane lives as long as the panel; refreshViews swaps its viewport, header and
     * corner views in place, so the layout built around it stays valid.
     */
    private JScrollPane scrollPane = new JScrollPane();
    /**
     * Replaced on every refreshViews; computeScrollRect reads whichever pair is current for its
     * selections.
     */
    private HeaderPanel columnHeader, rowHeader;
    /**
     * Package-visible so ScrollingAction and ScrollToRectTask can read the visible rectangle and
     * scroll the table that is current when they run.
     */
    DocumentTable table;

    public DocumentDesignPanel(
        final JFrame frame, final AppContext resourceSource, final PointOfView settings,
        final DocumentSpecEditor model)
    {
        super(new BorderLayout());
        
        this.frame = frame;
        this.settings = settings; 
        this.model = model;
        // The bundle must exist before buildLayout, which uses it for every button caption.
        captions = new CaptionBundle(Captions.class, resourceSource);
        // All six wrapped actions must be assigned before buildLayout, because createToolbar hands
        // them to the toolbar buttons.
        columnRowAction = new ScrollingAction(this, model.getAddAxisAction());
        loopAction = new ScrollingAction(this, model.getAddLoopAction());
        cellSpecAction = new ScrollingAction(this, model.getLinkCellsAction());
        deleteAction = new ScrollingAction(this, model.getDeleteAction());
        forwardAction = new ScrollingAction(this, model.getMoveUpAction());
        backwardAction = new ScrollingAction(this, model.getMoveDownAction());
        // Called last because it reads every field set above, starting with refreshViews, which
        // needs frame, model and settings.
        buildLayout();
    }
    
    /**
     * Refreshes the column header, the row header, the table, and the viewport corner.
     */
    final void refreshViews() {
        // The two headers differ only in the flag: false for the column header, true for the row
        // header; the table is built with both, so all three always come from the same call.
        columnHeader = new HeaderPanel(frame, model, settings, false);
        rowHeader = new HeaderPanel(frame, model, settings, true);
        table = new DocumentTable(model, columnHeader, rowHeader);
        // These setters replace whatever an earlier call installed, so the old table and headers
        // are no longer shown.
        scrollPane.setViewportView(table);
        scrollPane.setColumnHeaderView(columnHeader);
        scrollPane.setRowHeaderView(rowHeader);
        final JPanel panel = new JPanel();
        // Panel for this is new for each refreshViews.
        scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, panel);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
    }
    
    private void buildLayout() {
        // refreshViews runs first so the scroll pane already holds a table and headers when it is
        // placed in bodyPanel below.
        refreshViews();
        JToggleButton defaultButton = new JToggleButton();
        CaptionBinder.bind(captions, defaultButton, "button.default.settings");
        // Each of the six toggle buttons follows the same three steps: caption key, binding to one
        // model panel property, icon.
        ComponentBinder.bind(model, defaultButton, model.getDefaultPanel());
        defaultButton.setIcon(documentIcon);
        JToggleButton parameterButton = new JToggleButton();
        CaptionBinder.bind(captions, parameterButton, "button.parameter.specs");
        ComponentBinder.bind(model, parameterButton, model.getParameterPanel());
        parameterButton.setIcon(treeIcon);
        JToggleButton reportButton = new JToggleButton();
        CaptionBinder.bind(captions, reportButton, "button.report.format");
        ComponentBinder.bind(model, reportButton, model.getReportPanel());
        reportButton.setIcon(formIcon);
        JToggleButton importButton = new JToggleButton();
        CaptionBinder.bind(captions, importButton, "button.import.spec");
        ComponentBinder.bind(model, importButton, model.getImportPanel());
        importButton.setIcon(importIcon);
        JToggleButton exportButton = new JToggleButton();
        CaptionBinder.bind(captions, exportButton, "button.export.spec");
        ComponentBinder.bind(model, exportButton, model.getExportPanel());
        exportButton.setIcon(exportIcon);
        JToggleButton triggerButton = new JToggleButton();
        CaptionBinder.bind(captions, triggerButton, "button.trigger.actions");
        ComponentBinder.bind(model, triggerButton, model.getActionPanel());
        triggerButton.setIcon(playIcon);
        // Left-aligned, with the buttons placed in the order they are added below.
        JPanel buttonRow = new JPanel(new WrapLayout(FlowLayout.LEFT));
        buttonRow.add(defaultButton);
        buttonRow.add(parameterButton);
        buttonRow.add(reportButton);
        buttonRow.add(importButton);
        buttonRow.add(exportButton);
        buttonRow.add(triggerButton);
        final JPanel topPanel = new JPanel();
        // Stacks the button row, a separator and an 8-pixel vertical strut from top to bottom
        // above the body.
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.PAGE_AXIS));
        topPanel.add(buttonRow);
        topPanel.add(new JSeparator());
        topPanel.add(Box.createVerticalStrut(8));
        JPanel bodyPanel = new JPanel(new BorderLayout());
        bodyPanel.add(scrollPane, BorderLayout.CENTER);
        final JPanel toolbar = createToolbar();
        toolbar.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The toolbar gets its own borderless scroll pane on the east side, so it can scroll when
        // its buttons don't fit, while the table keeps the center.
        final JScrollPane toolbarScroll = new JScrollPane(toolbar);
        toolbarScroll.setBorder(BorderFactory.createEmptyBorder());
        bodyPanel.add(toolbarScroll, BorderLayout.EAST);
        this.add(bodyPanel, BorderLayout.CENTER);
        this.add(topPanel, BorderLayout.NORTH);
    }
    
    private JPanel createToolbar() {
        // Array order is the order the buttons reach CaptionBinder.bindToolbar; each entry pairs a
        // caption key and icon with one wrapped action, and all pass the same value 10.
        ToolbarButton[] toolbarButtons = new ToolbarButton[] {
            new ToolbarButton(
                captions, "button.add.column.row", tableColumnRowIcon, 10, columnRowAction),
            new ToolbarButton(captions, "button.add.loop", loopIcon, 10, loopAction),
            new ToolbarButton(captions, "button.add.cell.spec", editIcon, 10, cellSpecAction),
            new ToolbarButton(captions, "button.delete", trashIcon, 10, deleteAction),
            new ToolbarButton(captions, "button.forward", caretUpIcon, 10, forwardAction),
            new ToolbarButton(captions, "button.move.backward", caretDownIcon, 10, backwardAction)
        };
        return CaptionBinder.bindToolbar(model, toolbarButtons, null);
    }
    
    // ==== View updates ===========================================================================

    /**
     * @param base the previously visible rectangle, used where nothing is selected
     * @return the rectangle to scroll the table to
     */
    final Rectangle computeScrollRect(final Rectangle base) {
        // Every result uses the table's current size as width and height and differs only in
        // origin. Example: with nothing selected, base at (900, 40) and a table 800 by 600, x is
        // clamped to 800, giving (800, 40, 800, 600), so a table that shrank never gets an origin
        // past its edge.
        final Dimension size = table.getSize();
        // Prefer the selected table cell, then the selected row header, then the selected column header.
        JComponent target = null;
        // A selected cell sets both coordinates from its offset inside the table.
        if ((target = table.getSelectedComponent()) != null)
            return new Rectangle(
                ComponentDecorator.xOffset(target, table), ComponentDecorator.yOffset(target, table),
                size.width, size.height);
        // A selected row header component sets only y, from its offset inside the row header, and
        // keeps the earlier x.
        if ((target = rowHeader.getSelectedComponent()) != null)
            return new Rectangle(
                base.x, ComponentDecorator.yOffset(target, rowHeader), size.width, size.height);
        // A selected column header component sets only x, from its offset inside the column
        // header, and keeps the earlier y.
        if ((target = columnHeader.getSelectedComponent()) != null)
            return new Rectangle(
                ComponentDecorator.xOffset(target, columnHeader), base.y, size.width, size.height);
        return new Rectangle(
            Math.min(base.x, size.width), Math.min(base.y, size.height), size.width, size.height);

    }
    
}
