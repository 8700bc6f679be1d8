/*
 * Builds a panel for editing form-list access permissions as a two-column table, with an applied
 * check box above it and clipboard copy and paste buttons. The constructor stores the model and
 * captions before calling initPanel. createContent delegates to buildLayout, which wraps
 * buildBody. Each column gets its own PermissionTypeEditor built from a different selection source
 * of the model, and the check box is bound to the model's applied property.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.base.locale.caption.CaptionBundle;
import com.misalia.base.locale.caption.Localizer;
import com.misalia.base.gui.text.StringResolver;
import com.misalia.base.gui.table.ColumnRenderer;
import com.misalia.app.common.widget.LabelUtil;
import com.misalia.app.common.widget.ButtonSpec;
import com.misalia.app.common.mlgadgets.GadgetTable;
import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.common.control.CheckBoxBinder;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.ModelPanel;
import com.misalia.app.uimodel.form.FormPermissionModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FormPermissionPanel extends ModelPanel
{
    private final CaptionBundle captions;
    /**
     * Package-private and non-final. PermissionTypeEditor reads it through the panel to reach the
     * model.
     */
    FormPermissionModel permissionModel;
    
    public FormPermissionPanel(JFrame owner, FormPermissionModel permissionModel, GadgetContext gadgets,
            Localizer localizer, StringResolver formatter)
    {
        super(owner, permissionModel, gadgets, localizer, Captions.class, "panel.title.form.list.permission", formatter);
        this.permissionModel = permissionModel;
        captions = localizer.getCaptions(Captions.class);
        
        // Called after permissionModel and captions are set, because buildBody and
        // createAppliedCheckBox read both.
        initPanel();
    }
    
    protected JPanel buildLayout()
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(buildBody(), BorderLayout.CENTER);
        return panel;
    }
    
    protected JPanel buildBody()
    {
        // Create button list.
        List list = new ArrayList();
        // The four leading nulls fill the first positions of the button list, which puts the copy
        // button at index 4 and the paste button at index 5.
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        
        // Both clipboard commands come from the model itself, whereas FormListPanel builds its own
        // actions.
        list.add(new ButtonSpec(captions, "button.to.clipboard", Icons.TO_CLIPBOARD, 2,
                permissionModel.getCopyAction()));
        list.add(new ButtonSpec(captions, "button.fm.clipboard", Icons.FROM_CLIPBOARD, 2,
                permissionModel.getPasteAction()));

        GadgetTable table = GadgetTable.createTable(getParentFrame(), permissionModel,
                permissionModel.getTableModel(), list, getLocalizer(),
                false);

        ColumnRenderer render = new ColumnRenderer(getStringResolver(), true);
        // The two editors are the same class and differ only in their source list. The form-list
        // column chooses from getFormListSource, and the permission-type column chooses from
        // getPermissionTypeSource.
        PermissionTypeEditor editor = new PermissionTypeEditor(this,
                permissionModel.getFormListSource());
        PermissionTypeEditor listEditor = new PermissionTypeEditor(this,
                permissionModel.getPermissionTypeSource());

        table.addColumn("Form list", captions, "table.header.form.list", render, editor);
        table.addColumn("Access permission type", captions, "table.header.access.permission.type", render, listEditor);

        // The keys must match the identifiers given to addColumn above. Both columns get filter
        // type 4.
        Map filterCheckers = new HashMap();
        filterCheckers.put("Form list", 4);
        filterCheckers.put("Access permission type", 4);
        table.setFilterTypes(filterCheckers);
        
        JPanel applyPanel = new JPanel(new BorderLayout());
        applyPanel.add(createAppliedCheckBox(), BorderLayout.WEST);
        
        JPanel tablePanel = new JPanel(new BorderLayout());
        
        // The table's header controls go in a separate strip on the east side of the north edge,
        // above the table rather than inside it.
        JPanel filterHeaderPanel = new JPanel(new BorderLayout());
        tablePanel.add(filterHeaderPanel, BorderLayout.NORTH);
        filterHeaderPanel.add(table.getHeaderControls(), BorderLayout.EAST);
        
        tablePanel.add(table, BorderLayout.CENTER);
        
        // The final stack puts the applied check box on top, then the header strip and the table.
        // The 5-pixel empty border pads the whole panel.
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(applyPanel, BorderLayout.NORTH);
        mainPanel.add(tablePanel, BorderLayout.CENTER);
        
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return mainPanel;
    }

    private JCheckBox createAppliedCheckBox()
    {
        JCheckBox applyCheckBox = new JCheckBox();
        // The binder ties the check box state to the model's applied property, so the panel keeps
        // no separate copy of that flag.
        CheckBoxBinder.bind(permissionModel, applyCheckBox, permissionModel.getAppliedProperty());

        LabelUtil.applyCaption(captions, applyCheckBox, "title.applied");
        // Indents the check box 10 pixels from the left edge.
        applyCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        
        return applyCheckBox;
    }

    @Override
    protected JComponent createContent()
    {
        return buildLayout();
    }
}
