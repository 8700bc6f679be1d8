/*
 * A BaseEditorPanel for one script that shows the member info above the text editor and adds a
 * validate button to the action bar. The base class receives the model, the captions class, the
 * title key and action options built from the script's member. buildContent, addExtraControls and
 * createContent are the overridden hooks. ValidateAction reads the model, context and frame back
 * from this panel to report the script's errors.
 */
package com.misalia.app.swing.script;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.ui.ActionOptions;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.uimodel.script.ScriptModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.view.api.PanelHost;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ScriptValidatePanel extends BaseEditorPanel {
    
    private static final Icon checkIcon = new FlatSVGIcon(ScriptValidatePanel.class.getClassLoader()
            .getResource("icons/check.svg")).derive(16, 16);
    private final Action2 validateAction;
    
    public ScriptValidatePanel(JFrame frame, ScriptModel model, DialogTitle dialogTitle,
            AppContext context, PanelHost host, Refreshable refreshable) {
        super(frame, 
                model, 
                dialogTitle, 
                context, 
                Captions.class,
                "panel.title.script", 
                new ActionOptions(model.getMember(), context),
                host,
                refreshable
                );
        // The action is assigned before layoutComponents, since addExtraControls hands it to the
        // validate button.
        this.validateAction = new ValidateAction(this);
        layoutComponents();
    }

    protected JPanel buildContent() {
        JPanel contentPanel = new JPanel(new BorderLayout());
        // Each call builds new info and editor panels. Both cast the base class's model back to
        // ScriptModel.
        contentPanel.add(new ScriptInfoPanel((ScriptModel)getModel(), getContext()), BorderLayout.NORTH);
        contentPanel.add(new ScriptEditorPanel((ScriptModel)getModel(), getContext()), BorderLayout.CENTER);
        return contentPanel;
    }

    @Override
    protected void addExtraControls(ActionBar bar) {
        // The button's caption comes from the "button.validate" key, and its icon is the shared
        // 16-pixel check icon.
        var b = bar.addButton(context.getCaptions(Captions.class), "button.validate", validateAction);
        b.setIcon(checkIcon);
    }

    @Override
    protected JComponent createContent() {
        return buildContent();
    }

   
}
