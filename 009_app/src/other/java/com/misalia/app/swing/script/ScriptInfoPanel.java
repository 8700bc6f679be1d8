/*
 * Fills the panel's center with the member toolbar that MemberToolbarFactory builds from the
 * context, the script model and its member. ScriptValidatePanel places this panel above the script
 * editor.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.uimodel.script.ScriptModel;
import com.misalia.core.i18n.api.AppContext;

import java.awt.BorderLayout;

import javax.swing.JPanel;

class ScriptInfoPanel extends JPanel {

    private final ScriptModel model;
    private final AppContext context;
    
    /**
     * Both fields are set before buildLayout, which reads them through createInfoBar.
     */
    ScriptInfoPanel(ScriptModel model, AppContext context) {
        this.model = model;
        this.context = context;
        buildLayout();
    }

    private void buildLayout() {
        setLayout(new BorderLayout());
        add(createInfoBar(), BorderLayout.CENTER);
    }

    private JPanel createInfoBar() {
        return MemberToolbarFactory.createPanel(context, model, model.getMember());
    }
}
