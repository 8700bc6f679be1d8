package com.misalia.app.uimodel.script;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.base.context.AccountStore;
import com.misalia.scripting.runtime.RunRequest;

/**
 * The model of the script run panel: the participant and edition type that scripts run for, the
 * scripts that may run, and the run of the selected one under a point of view. The script run
 * page's model that the process admin model makes ({@link ScriptRunPanel}) is one.
 */
public abstract class ScriptRunModel extends ItemEditorModel {

    protected ScriptRunModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Where a run reports its progress and result. */
    public abstract AccountStore getAccountStore();

    public abstract ItemBinding getParticipantProperty();

    public abstract ItemBinding getEditionTypeProperty();

    /** The scripts, and the one selected (its row below 0 for none). */
    public abstract DataSource<Script> getScripts();

    /** Whether a script may run now. */
    public abstract boolean canRun();

    /** The selected script's run: its index and the parameters whose members are asked for. */
    public abstract RunRequest getRunRequest();

    /** Runs the script of the index under the point of view. */
    public abstract void run(PointOfView pov, int scriptIndex);

    /** Whether a script may run now, as the script worker asks it. */
    public boolean isReady() {
        return canRun();
    }

    /** The scripts, as the script worker reads them. */
    public DataSource<Script> getScriptListModel() {
        return getScripts();
    }

    /** The selected script's run, as the script worker reads it. */
    public com.misalia.scripting.execution.ScriptRequest getScriptRequest() {
        return getRunRequest();
    }

    /** Runs the script of the line under the point of view ({@link #run}). */
    public void runScript(PointOfView pov, int line) {
        run(pov, line);
    }
}
