package com.misalia.app.common.mlgadgets;

import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The form helpers that the browser panels call: the panel that edits the name and the
 * label of an item ({@link FormUtil#createForm}) and the table row that follows the model's
 * selection ({@link FormUtil#selectRow}).
 */
public class MemberToolbarFactory extends LayoutUtils {

    /** The name and label form of the target, bound to the model. */
    public static JPanel create(Object resources, BindingNode node, Labelled target) {
        return createForm(resources, node, target);
    }

    public static JPanel createPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(resources, node, target);
    }

    public static JPanel createToolbar(Object resources, BindingNode node, Labelled target) {
        return createForm(resources, node, target);
    }

    /** The component's popup menu offers the actions; with none it has no popup menu. */
    public static void attachPopupMenu(JComponent component, List<? extends Action> actions) {
        if (actions.isEmpty()) {
            component.setComponentPopupMenu(null);
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (Action action : actions) {
            menu.add(action);
        }
        component.setComponentPopupMenu(menu);
    }

    /** Selects the model's row in the table ({@link #configureTable}), for the parameter table. */
    public static void install(JTable table, int row) {
        configureTable(table, row);
    }

    /** Selects the model's row in the table, or clears the selection for a negative row. */
    public static void configureTable(JTable table, int row) {
        selectRow(table, row);
    }
}
