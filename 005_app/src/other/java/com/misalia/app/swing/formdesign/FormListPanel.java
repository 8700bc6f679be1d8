/*
 * Builds the panel that lists form entries in a table and offers design, XML editing and spec-type
 * change commands on the selected row. The constructor creates the three commands and then calls
 * initPanel. createContent returns a border layout with the header from HeaderPanelFactory on top
 * and the GadgetTable in the center. The design and XML actions are given this panel and read its
 * package-private model field to reach the selection, form type and spec data, so they depend on
 * that field being set.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.base.locale.caption.CaptionBundle;
import com.misalia.base.locale.caption.Localizer;
import com.misalia.base.locale.format.ReportNameFormatter;
import com.misalia.base.gui.text.StringResolver;
import com.misalia.base.gui.table.ColumnRenderer;
import com.misalia.app.common.widget.ButtonSpec;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.GadgetTable;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.SpecTypeChangeAction;
import com.misalia.app.common.mlgadgets.HeaderPanelFactory;
import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.common.control.CommandAction;
import com.misalia.app.common.control.ModelHeader;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.ModelPanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.uimodel.form.FormListModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FormListPanel extends ModelPanel
{
    private final FormDesignAction designAction;
    private final EditFormAsXmlAction xmlAction;
    private final CaptionBundle captions;
    /**
     * Package-private so that FormDesignAction and EditFormAsXmlAction can reach the list model
     * through the panel.
     */
    final FormListModel model;
    private final CommandAction specTypeAction;

    public FormListPanel(JFrame owner, FormListModel model, GadgetContext gadgets,
            Localizer localizer, StringResolver formatter, PanelContext context)
    {
        super(owner, model, gadgets, localizer, Captions.class, "panel.title.form.list",
                new ModelHeader(model.getHeaderModel(), localizer), formatter, context);

        designAction = new FormDesignAction(this);
        xmlAction = new EditFormAsXmlAction(this);
        // Assigned after the two actions are built. Their constructors only store the panel and
        // read this field later, when enablement or an action is evaluated.
        this.model = model;
        captions = localizer.getCaptions(Captions.class);

        specTypeAction = new SpecTypeChangeAction(owner, this, localizer, model.getSpecTypeModel());

        // Runs after every field is set. buildFormTable reads designAction, xmlAction,
        // specTypeAction, captions and model, so the content must not be built before this point.
        initPanel();
    }

    protected JPanel buildContent()
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(buildButtons(), BorderLayout.NORTH);
        panel.add(buildFormTable(), BorderLayout.CENTER);
        return panel;
    }
    
    private JPanel buildButtons()
    {
        return HeaderPanelFactory.createHeader(getLocalizer(), model, model.getHeaderModel());
    }

    private JPanel buildFormTable()
    {
        // Create button list.
        List list = new ArrayList();
        // Null entries hold positions in the button list. This puts the design button at index 1,
        // the XML button at index 2 and the spec-type button at index 8 of the list passed to
        // GadgetTable.create.
        list.add(null);
        list.add(new ButtonSpec(captions, "button.form.design", Icons.DESIGN, 2,
                designAction));
        list.add(new ButtonSpec(captions, "button.edit.as.xml", Icons.DESIGN, 2, xmlAction));

        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(new ButtonSpec(captions, "button.change.spec.type", Icons.SPEC_TYPE, 2,
                specTypeAction));

        GadgetTable table = GadgetTable.create(getParentFrame(), model, model.getTableModel(), list, getLocalizer());

        // Add table header text
        table.setTitle(captions, "panel.title.forms");
        // designAction serves both as the design button's action and as the table's default
        // action.
        table.setDefaultAction(designAction);

        ColumnRenderer render = new ColumnRenderer(getStringResolver(), true);
        NameCellEditor nameRenderer = new NameCellEditor(getParentFrame(), ReportNameFormatter.DEFAULT, getLocalizer());
        // Each column's last argument is its editor. Label gets a LabelCellEditor, and Name gets a
        // NameCellEditor that uses ReportNameFormatter.DEFAULT.
        LabelCellEditor sharedRenderer = new LabelCellEditor();

        // The strings "Label", "Name" and "Spec Type" are reused as the keys of filterCheckers
        // below, so renaming one means renaming it in both places.
        table.addColumn("Label", captions, "table.header.label", render, sharedRenderer);
        table.addColumn("Name", captions, "table.header.name", render, nameRenderer);
        // Spec Type is passed a null editor, unlike the other two columns. All three columns share
        // the one ColumnRenderer.
        table.addColumn("Spec Type", captions, "table.header.spec.type", render, null);

        // A raw map from column identifier to an autoboxed Integer filter type, handed whole to
        // setFilterTypes.
        Map filterCheckers = new HashMap();
        filterCheckers.put("Label", 1);
        filterCheckers.put("Name", 4);
        filterCheckers.put("Spec Type", 1);
        table.setFilterTypes(filterCheckers);
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return table;
    }

    @Override
    protected JComponent createContent()
    {
        return buildContent();
    }
}
