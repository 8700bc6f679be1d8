/*
 * Opens a message dialog over the owning panel's frame containing a ValidationReport. The report
 * is built from the current script's errors and the panel's context. The owner's model is cast to
 * ScriptModel before the script is read.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.ui.SimpleAction;
import com.misalia.app.domain.model.scripts.Script;
import com.misalia.app.uimodel.script.ScriptModel;

import javax.swing.JOptionPane;

class ValidateAction extends SimpleAction {

    final ScriptValidatePanel owner;

    ValidateAction(ScriptValidatePanel owner) {
        this.owner = owner;
    }

    protected void execute() {
        Script script = ((ScriptModel)owner.model).getScript();       
        JOptionPane.showMessageDialog(owner.getFrame(), 
                new com.misalia.app.uimodel.script.ValidationReport(script.getErrors(), owner.context)
                        .createMessage());
    }
}
