/*
 * Tab that builds the script validation editor for the design item selected in the manager's view
 * stack. The script model comes from the view manager's authority view. The panel's callback moves
 * the view stack selection back to the design script root.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.domain.model.entity.DesignItem;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.script.ScriptValidatePanel;
import com.misalia.app.uimodel.scripting.ScriptItemModel;
import com.misalia.app.uimodel.document.ViewSelection;

import javax.swing.JPanel;

class ScriptDesignTab extends BasePanel {

    final Manager manager;

    /**
     * The field is set right after super(): the superclass constructor calls no overridden
     * method.
     */
    ScriptDesignTab(Manager manager, PanelContext context, Object subject) {
        super(context, subject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildPanel() {
        // The current selection is cast to DesignItem, so a non-null selection of any other type
        // throws ClassCastException.
        ScriptItemModel scriptModel = manager.viewManager.getAuthorityView().getScriptModel((DesignItem) manager.viewStack.getSelection());

        return new ScriptValidatePanel(manager,
                scriptModel,
                manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer,
                () -> {
                    manager.viewStack.select(ViewSelection.DESIGN_SCRIPT_ROOT_SELECTED);
                });
    }
}
