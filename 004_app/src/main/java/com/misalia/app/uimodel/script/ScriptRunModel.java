package com.misalia.app.uimodel.script;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.base.context.AccountStore;
import com.misalia.scripting.runtime.RunRequest;

/**
 * The model of 009's script run panel: the participant and edition type that scripts run for,
 * the scripts that may run, and the run of the selected one under a point of view.
 */
public abstract class ScriptRunModel extends ItemEditorModel {

    /** The scripts, and the one selected. */
    public interface ScriptList extends RowTableModel<Script> {

        /** The row of the selected script; below 0 for none. */
        int getSelectedIndex();

        Object getSelectedItem();
    }

    /** Where a run reports its progress and result. */
    public abstract AccountStore getAccountStore();

    public abstract ItemBinding getParticipantProperty();

    public abstract ItemBinding getEditionTypeProperty();

    public abstract ScriptList getScripts();

    /** Whether a script may run now. */
    public abstract boolean canRun();

    /** The selected script's run: its index and the parameters whose members are asked for. */
    public abstract RunRequest getRunRequest();

    /** Runs the script of the index under the point of view. */
    public abstract void run(PointOfView pov, int scriptIndex);

    /** Whether a script may run now ({@link #canRun()}, the name that 007's script worker asks). */
    public boolean isReady() {
        return canRun();
    }

    /** The scripts ({@link #getScripts()}, under 007's script worker's name). */
    public ScriptList getScriptListModel() {
        return getScripts();
    }

    /** The selected script's run ({@link #getRunRequest()}, under 007's script worker's name). */
    public com.misalia.scripting.execution.ScriptRequest getScriptRequest() {
        return getRunRequest();
    }

    /** Runs the script of the line under the point of view ({@link #run}). */
    public void runScript(PointOfView pov, int line) {
        run(pov, line);
    }
}
