/*
 * Runs the selected script of a ScriptRunModel as a background action. prepare stores the run
 * request's script index and a point of view, asking the user only when the request has
 * parameters. doInBackground passes those stored values to the model's run method. The chosen
 * point of view is remembered in settings and offered as the starting value on the next prompt.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.dialogs.PovPrompt;
import com.misalia.app.common.style.FormStyles;
import com.misalia.app.common.ui.BackgroundAction;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.swing.common.PovPromptDialog;
import com.misalia.app.swing.common.PovSettings;
import com.misalia.app.uimodel.script.ScriptRunModel;
import com.misalia.base.context.AccountStore;
import com.misalia.scripting.runtime.RunRequest;

import java.util.Collections;

class RunScriptWorker extends BackgroundAction<Void, Void> {
    
    private final PovSettings settings = new PovSettings();
    private final PovPrompt runner;
    private PointOfView pov;
    private int scriptIndex;
    final ScriptRunPanel owner;

    RunScriptWorker(ScriptRunPanel owner, FormGadgetBase b, AccountStore store) {
        super(b, store);
        this.owner = owner;
        this.runner = new PovPromptDialog(owner.getFrame(), owner.context, 
                owner.getState());
    }

    /**
     * Runnable only when the model allows running, a script is selected (index 0 or more, not -1),
     * and that script has no errors.
     */
    public boolean isRunnable() {
        ScriptRunModel scriptsModel = (ScriptRunModel)model;
        return scriptsModel.canRun() && scriptsModel.getScripts().getSelectedIndex() >= 0
                && !scriptsModel.getScripts().getSelectedItem().hasErrors();
    }
    
    public boolean prepare() {
        RunRequest ps = ((ScriptRunModel)model).getRunRequest();
        scriptIndex = ps.getScriptIndex();
        // With no parameters, the prompt is skipped and the point of view is built from an empty
        // map.
        if (ps.getParameters().isEmpty()) // nothing to ask the user for
            pov = FormStyles.fromMap(Collections.emptyMap());
        else {
            // When prompt returns false, prepare returns false too. pov and settings then keep
            // their earlier values.
            if (!runner.prompt(ps.getParameters(), settings.getPov(), true))
                return false;
            pov = runner.getPov();
            // Stored so that the next prompt starts from this point of view.
            settings.setPov(pov);
        }
        return true;
    }

    @Override
    public Void doInBackground() {
        ((ScriptRunModel)model).run(pov, scriptIndex);
        return null;
    }

    @Override
    public void onFinished(Void t) {
    }

}
