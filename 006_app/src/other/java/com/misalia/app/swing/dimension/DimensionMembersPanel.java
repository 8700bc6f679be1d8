/*
 * Builds a vertical panel for editing a dimension's members. The upper block holds a two-column
 * member table, a reserved-list checkbox and a separator. The lower block holds a
 * DimensionSettingsPanel driven by the model's settings model. The constructor stores the frame,
 * model, context and settings and loads the captions before building the layout, because the
 * layout code reads all of them. The table and the checkbox both write into the same
 * DimensionMembersModel, through its members and reserved-list properties.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.actions.Binder;
import com.misalia.app.common.i18n.CaptionHelper;
import com.misalia.app.common.mlgadgets.MemberTablePanel;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.app.uimodel.dimension.DimensionMembersModel;
import com.misalia.core.runtime.context.AppContext;
import com.misalia.core.runtime.context.MessageBundle;
import com.misalia.core.runtime.dimension.Axis;
import com.misalia.core.ui.settings.DisplaySettings;
import com.misalia.core.ui.swing.LayoutHelper;
import com.misalia.core.ui.swing.SettingsCellRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Panel that allows for adding, removing or editing members
 * of a dimension. This implementation uses a MemberTablePanel to render table data with
 * specific cell renderers/editors.
 */
class DimensionMembersPanel extends JPanel {
    
    /**
     * Owner window handed to the member table, the name cell editor and the settings panel.
     */
    private final JFrame frame;
    private final MessageBundle captions;
    private DimensionMembersModel model;
    private AppContext context;
    private DisplaySettings settings;
    
    DimensionMembersPanel(JFrame frame, DimensionMembersModel model, AppContext context, final DisplaySettings settings) {
        this.frame = frame;
        this.model = model;
        this.context = context;
        this.settings = settings;
        // Loaded before initLayout, since the column headers and the checkbox caption are looked
        // up in this bundle.
        this.captions = context.getMessages(Captions.class);
        this.initLayout();
    }

    private void initLayout() {
        // Y_AXIS stacks the children top to bottom in add order, so the options block sits above
        // the criteria block.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(createOptionsPanel());
        this.add(createCriteriaPanel());
    }

    private JPanel createOptionsPanel() {
        JPanel panel = new JPanel();
        // The second weight array has three entries, one per component row, and only the table's
        // row has a non-zero weight.
        LayoutHelper.layoutGrid(panel,
                new double[] {1.0, 0.0},
                new double[] {1.0, 0.0, 0.0},
                new Component[][] {
                        {createMembersTable()},
                        {createReservedCheckbox()},
                        {new JSeparator()},
                });
        // Adds a 5-pixel empty margin on every side of the options block.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }
    
    private JPanel createMembersTable() {
        // These keys are used both to add the columns and to key the width map, so they must stay
        // identical or the widths will not reach their columns.
        final String labelKey = "Label";
        final String nameKey = "Name";

        final MemberTablePanel table = MemberTablePanel.create(
                this.frame,
                this.model,
                this.model.membersProperty(),
                this.context);

        // Define label and name components...
        final SettingsCellRenderer rend = new SettingsCellRenderer(this.settings, true);
        // Names are edited through a NameCellEditor tied to the frame, Axis.MEMBER and the
        // context, and labels through a plain TextCellEditor; both columns share the one renderer.
        NameCellEditor nameEd = new NameCellEditor(this.frame, Axis.MEMBER, this.context);
        TextCellEditor labelEd = new TextCellEditor();

        // Width values per column key, 1 for the label and 4 for the name, so the name column gets
        // four times the label's value.
        int labelWidth = 1;
        int nameWidth = 4;

        table.addColumn(labelKey, this.captions, "table.header.label", rend, labelEd);
        table.addColumn(nameKey, this.captions, "table.header.name", rend, nameEd);

        // Widths...
        final Map specs = new HashMap<>();
        specs.put(labelKey, labelWidth);
        specs.put(nameKey, nameWidth);
        table.setColumnWidths(specs);

        return table;
    }

    private JPanel createCriteriaPanel() {
        final JPanel pane = new JPanel(new BorderLayout());
        // The settings panel sits at NORTH of a BorderLayout, so it keeps its preferred height.
        pane.add(new DimensionSettingsPanel(this.frame, this.settings, this.model.getSettingsModel(), this.context), BorderLayout.NORTH);
        return pane;
    }

    private JPanel createReservedCheckbox() {
        final JCheckBox check = new JCheckBox();
        CaptionHelper.applyCaption(this.captions, check, "title.reserved.member.list.def");
        // Binder ties the checkbox state to the model's reserved-list property.
        Binder.bind(this.model, check, this.model.reservedListProperty());
        check.setEnabled(true);

        JPanel checkPanel = new JPanel(new BorderLayout());
        // WEST keeps the checkbox at its preferred width on the left edge instead of stretching it
        // across the row.
        checkPanel.add(check, BorderLayout.WEST);

        return checkPanel;
    }
}
