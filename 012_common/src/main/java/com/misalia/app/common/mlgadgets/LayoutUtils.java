package com.misalia.app.common.mlgadgets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The form helpers of {@link FormUtil} that the panels call: the label and name form of a
 * labelled target, with the locale context given as any of its types.
 */
public class LayoutUtils extends FormUtil {

    /** The margins of a form, in pixels. */
    public static final int HORIZONTAL_MARGIN = 10;

    public static final int VERTICAL_MARGIN = 10;

    /** The label and name fields of the target, bound to it (see {@link FormUtil#createForm}). */
    public static JPanel createForm(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createFormPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createEditorPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel buildForm(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel buildPropertyForm(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createInfoPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createLabelNamePanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createSelectionPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createHeader(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    public static JPanel createPropertyPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(documentOf(resources), node, target);
    }

    /** The description shows as the component's tool tip. */
    public static void showDescription(JComponent component, String description) {
        component.setToolTipText(description);
    }

    private static DocumentSource documentOf(Object resources) {
        return SortableTable.documentOf(resources);
    }
}
