/*
 * Builds the panel for the form-list permission table. It holds a check box bound to the model's
 * applied state, a two-column table whose cells edit the form list and access permission type, and
 * clipboard export and import buttons. createDeleteAction nests these in BorderLayout panels. The
 * check box row goes at the top, and the table builder's button bar sits at the east of a header
 * strip above the table. The PermissionRowListener instances read permissionModel through this
 * panel, so the constructor assigns that field before initLayout.
 */
package com.misalia.app.swing.formdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.uimodel.designform.FormAccessPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PermissionPanel extends BaseEditorPanel {

    /**
     * Both icons load once, at class initialization, from classpath SVGs derived to 16x16.
     */
    private final static Icon exportIcon = new FlatSVGIcon(PermissionPanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);


    private final static Icon importIcon = new FlatSVGIcon(PermissionPanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
    private final CaptionBundle captions8;

    /**
     * Package-private because PermissionRowListener reads it from its owner panel.
     */
    FormAccessPanel permissionModel;

    public PermissionPanel(JFrame frame, FormAccessPanel permissionModel,
            DialogTitle dialogTitle, AppContext appContext, PointOfView pointOfView) {
        // Unlike FormListPanel, no ActionOptions or parent is passed to the base constructor.
        super(frame, permissionModel, dialogTitle, appContext, Captions.class, Captions.panelTitleFormListPermission, pointOfView);
        this.permissionModel = permissionModel;
        captions8 =appContext.getCaptions(Captions.class);
        initLayout();
    }

    protected JPanel createTitleComponent() {
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(createDeleteAction(), BorderLayout.CENTER);
        return panel;
    }

    protected JPanel createDeleteAction( ) {
        final List<ToolbarButton> buttonList = new ArrayList<ToolbarButton>();
        // Four null slots come before the clipboard buttons, which sit at indexes 4 and 5.
        buttonList.add(null);
        buttonList.add(null);
        buttonList.add(null);
        buttonList.add(null);
        // Both clipboard actions come from the model, so this panel only wires them to buttons.
        buttonList.add(new ToolbarButton(captions8, Captions.buttonToClipboard, exportIcon, 2, permissionModel.getToClipboardAction()));
        buttonList.add(new ToolbarButton(captions8, Captions.buttonFromClipboard, importIcon, 2, permissionModel.getFromClipboardAction()));
        final TableBuilder checkBoxTableBuilder = TableBuilder.create(getFrame(), permissionModel, permissionModel.getPermissionTable(), 
                buttonList, getContext(), false);
        // Row selection is switched on explicitly on the table the builder created.
        checkBoxTableBuilder.getTable().setRowSelectionAllowed(true);
        final ColumnRenderer columnRendrer = new ColumnRenderer(getState(), false);
        // There is one editor per column, each bound to a different field model. Both report
        // changed rows to the same permissionModel.
        final PermissionRowListener editor1 = new PermissionRowListener(this, permissionModel.getFormListField());
        final PermissionRowListener editor2 = new PermissionRowListener(this, permissionModel.getPermissionTypeField());
        checkBoxTableBuilder.addColumn("Form list", captions8, Captions.tableHeaderFormList, columnRendrer, editor1);
        checkBoxTableBuilder.addColumn("Access permission type", captions8, Captions.tableHeaderAccessPermissionType, columnRendrer, editor2);

        // Keys match the identifiers passed to addColumn above; both columns get 4.
        final Map<String, Integer> defaultColumnWidths = new HashMap<>();
        defaultColumnWidths.put("Form list", 4);
        defaultColumnWidths.put("Access permission type", 4);

        checkBoxTableBuilder.setColumnWidths(defaultColumnWidths);

        final JPanel buttonPane = new JPanel(new BorderLayout());
        // buttonPane holds only the applied-state check box, on its west side.
        buttonPane.add(createReloadAction(), BorderLayout.WEST);

        final JPanel panel = new JPanel(new BorderLayout());
        final JPanel checkBoxTableWithHeader = new JPanel(new BorderLayout());
        panel.add(checkBoxTableWithHeader, BorderLayout.NORTH);
        // The builder's button bar is placed at the east of the header strip, and the builder
        // itself fills the center below it.
        checkBoxTableWithHeader.add(checkBoxTableBuilder.getButtonBar(), BorderLayout.EAST);

        panel.add(checkBoxTableBuilder, BorderLayout.CENTER);

        final JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(buttonPane, BorderLayout.NORTH);
        tablePanel.add(panel, BorderLayout.CENTER);

        // The outer panel carries the 5-pixel empty border on every side.
        tablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return tablePanel;
        
    }


    /**
     * Despite the method name, this returns the check box. ComponentBinder ties its checked state
     * to getAppliedState, and CaptionBinder sets its text from the titleApplied caption.
     */
    private JCheckBox createReloadAction( ) {
        final JCheckBox toggle = new JCheckBox();

        ComponentBinder.bind(permissionModel, toggle, permissionModel.getAppliedState());
        CaptionBinder.bind(captions8, toggle, Captions.titleApplied);
        // A 10-pixel left inset moves the check box away from the panel edge.
        toggle.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return toggle;
    }

    @Override
    protected JComponent createContent() {
        // The content area is the nested panel built by createTitleComponent.
        return createTitleComponent();
    }

}
