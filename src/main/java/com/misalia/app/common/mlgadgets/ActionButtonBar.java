package com.misalia.app.common.mlgadgets;

import com.misalia.framework.ui.action.ModelAction;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * The bar of a form's actions in the browser ({@link ActionBar}): each action's button shows its
 * caption and runs it, also from its key strokes.
 */
public class ActionButtonBar extends ActionBar {

    public ActionButtonBar(JFrame frame, BindingNode model) {
        super(frame, model, null);
    }

    public JButton addButton(ModelAction action) {
        return addAction(action);
    }
}
