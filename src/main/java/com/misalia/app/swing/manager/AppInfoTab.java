/*
 * Tab that builds the application basic-info editor. It takes a new ApplicationSelector from the
 * view manager and adds a listener that repaints the design and maintenance trees on every model
 * event. It then passes the model to an AppBasicInfoPanel with a ClosableView callback that
 * refreshes the view stack.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.uimodel.editor.ApplicationSelector;
import com.misalia.framework.ui.event.ModelListener;

import javax.swing.JPanel;

class AppInfoTab extends BasePanel {

    final Manager manager;

    /**
     * The field is set right after super(): the superclass constructor calls no overridden
     * method.
     */
    AppInfoTab(Manager manager, PanelContext context, Object subject) {
        super(context, subject);
        this.manager = manager;
    }

    @Override
    protected JPanel buildPanel() {
        ApplicationSelector applicationModel = manager.viewManager.createEditView();
        applicationModel.addListener((ModelListener) event -> {
            // Both trees are redrawn after any model event, so their cells reflect the edited
            // application.
            manager.designTree.repaint();
            manager.maintenanceTree.repaint();
        });

        return new AppBasicInfoPanel(manager,
                applicationModel, manager.commandHandler.gadgets,
                manager.session,
                manager.cellRenderer,
                () -> {
                    // This runs as the panel's ClosableView, so closing the editor refreshes the
                    // view stack.
                    manager.viewStack.refresh(false);
                });
    }

}
