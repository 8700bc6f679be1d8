/*
 * Action bound to Enter in the wrapping editor. It sets the submitted flag before stopping
 * editing, because stopCellEditing notifies EditingListener synchronously and that listener reads
 * the flag.
 */
package com.misalia.app.common.components;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SubmitAction extends AbstractAction {

    final WrappingCellEditor owner;

    SubmitAction(WrappingCellEditor editor) {
        super();
        this.owner = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.submitted = true;
        this.owner.stopCellEditing();
    }
}
