package com.misalia.app.common.mlgadgets;

import javax.swing.JPanel;

import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The form helpers of {@link LayoutUtils} that the period panels call: the label and
 * name form of a labelled target, and the gaps around a dialog's content.
 */
public class Gadgets extends LayoutUtils {

    /** The gaps around a dialog's content, in pixels: the margins of a form. */
    public static final int HORIZONTAL_GAP = HORIZONTAL_MARGIN;

    public static final int VERTICAL_GAP = VERTICAL_MARGIN;

    /** The label and name fields of the target, bound to it (see {@link FormUtil#createForm}). */
    public static JPanel buildPanel(Object resources, BindingNode node, Labelled target) {
        return createForm(resources, node, target);
    }

    /** Whether a page built earlier may stay shown in the window: see {@link GadgetContext#keepsPage}. */
    public static boolean isValid(JPanel view, GadgetContext gadgets) {
        return gadgets.keepsPage(view);
    }
}
