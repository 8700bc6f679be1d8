/*
 * Builds the Swing panel that lists forms in a table. It puts a member toolbar above the table and
 * adds buttons for designing a form, editing it as XML and converting its spec type. The
 * constructor assigns model5, captions7 and specTypeAction before initLayout, since the
 * component-building methods below read those fields. DesignAction and XmlEditAction each hold
 * this panel and read model5, captions7 and the frame from it when they run, which is why those
 * fields are package-private.
 */
package com.misalia.app.swing.formdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.core.env.context.AppContext;
import com.misalia.core.env.context.CaptionBundle;
import com.misalia.core.env.value.ValueKind;
import com.misalia.core.util.view.PointOfView;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.ButtonAction;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.table.render.ColumnRenderer;
import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.uimodel.formlist.FormListModel;
import com.misalia.framework.action.base.Action2;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FormListPanel extends BaseEditorPanel {

    /**
     * Loaded from classpath resources once, at class initialization, and derived to 16x16 size.
     * editIcon is shared by both edit buttons.
     */
    private final static Icon editIcon;
    private final static Icon transformIcon;

    static {
        editIcon = new FlatSVGIcon(FormListPanel.class.getClassLoader().getResource("icons/edit.svg")).derive(16, 16);
        transformIcon = new FlatSVGIcon(FormListPanel.class.getClassLoader().getResource("icons/transformation-unidirectional.svg")).derive(16, 16);
    }

    /**
     * These actions are created in field initializers, before the constructor body assigns model5
     * and captions7. They only store the panel here and read its fields later, inside isEnabled
     * and execute.
     */
    private final DesignAction designAction = new DesignAction(this);

    private final XmlEditAction xmlEditAction = new XmlEditAction(this);

    /**
     * Package-private so XmlEditAction can pass this bundle to its dialog.
     */
    final CaptionBundle captions7;

    /**
     * Package-private; both actions use it for the table selection, the spec type, and to apply
     * edited forms.
     */
    final FormListModel model5;

    /** 	フル機能版に変換	*/
    private final Action2 specTypeAction;

    public FormListPanel(JFrame frame, final FormListModel formListModel, 
            DialogTitle dialogTitle, final AppContext appContext, PointOfView pointOfView, Refreshable parent) {
        super(frame, formListModel, dialogTitle, appContext, Captions.class, 
                Captions.panelTitleFormList, new ActionOptions(formListModel.getMemberModel(), appContext), pointOfView, parent);
        this.model5 = formListModel;
        captions7 =appContext.getCaptions(Captions.class);
        specTypeAction = new ButtonAction(frame, this, appContext, formListModel.getSpecTypeModel());
        // Called last, so every field the layout methods use is already set.
        initLayout();
    }

    /**
     * The member toolbar goes at the top and the forms table fills the center.
     */
    protected JPanel createTitleComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createDeleteAction(), BorderLayout.NORTH);
        panel.add(createReloadAction(), BorderLayout.CENTER);
        return panel;
    }

    private JPanel createDeleteAction( ) {
        return MemberToolbarFactory.create(getContext(), model5, model5.getMemberModel());
    }

    private JPanel createReloadAction( ) {
        List<ToolbarButton> buttonList = new ArrayList<ToolbarButton>();
        // The null entries hold positions in the list passed to TableBuilder. The three real
        // buttons sit at indexes 1, 2 and 8.
        buttonList.add(null);
        buttonList.add(new ToolbarButton(captions7, Captions.buttonFormDesign, editIcon, 2,designAction));
        buttonList.add(new ToolbarButton(captions7, Captions.buttonEditAsXml, editIcon, 2,xmlEditAction));
        buttonList.add(null);
        buttonList.add(null);
        buttonList.add(null);
        buttonList.add(null);
        buttonList.add(null);
        buttonList.add(new ToolbarButton(captions7, Captions.buttonChangeSpecType, transformIcon, 2, specTypeAction));

        TableBuilder tableBuilder = TableBuilder.create(getFrame(), model5, model5.getFormTable(), 
                buttonList, getContext());

        tableBuilder.setTitle(captions7, Captions.panelTitleForms);

        // designAction is both a toolbar button and the table's default action.
        tableBuilder.setDefaultAction(designAction);

        // One renderer instance is shared by all three columns.
        ColumnRenderer columnRenderer = new ColumnRenderer(getState(), true);

        NameCellEditor nameEditor = new NameCellEditor(getFrame(), ValueKind.NAME, getContext());
        LabelCellEditor labelEditor = new LabelCellEditor();

        tableBuilder.addColumn("Label", captions7, Captions.tableHeaderLabel, columnRenderer, labelEditor);
        tableBuilder.addColumn("Name", captions7, Captions.tableHeaderName, columnRenderer, nameEditor);
        // No editor is given for Spec Type. The convert button's action is built on the model's
        // spec-type model instead.
        tableBuilder.addColumn("Spec Type", captions7, Captions.tableHeaderSpecType, columnRenderer, null);

        int columnIndex = 0;

        // Keyed by the same identifiers given to addColumn above ("Label", "Name", "Spec Type"),
        // so the two sets of strings are kept identical. Name gets 4 and the others get 1.
        Map<String, Integer> defaultColumnWidths = new HashMap<>();
        defaultColumnWidths.put("Label", 1);
        defaultColumnWidths.put("Name", 4);
        defaultColumnWidths.put("Spec Type", 1);

        tableBuilder.setColumnWidths(defaultColumnWidths);

        tableBuilder.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // The builder itself is returned as the panel, with its title, columns, widths and border
        // already set.
        return tableBuilder;
        
    }

    /**
     * The content area is the same two-part component built by createTitleComponent.
     */
    @Override
    protected JComponent createContent() {
        return createTitleComponent();
    }

}
