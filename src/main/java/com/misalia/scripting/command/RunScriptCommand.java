/*
 * Runs a stored script as a stepped command against one participant, edition and optional point of
 * view, and only if the script still has the version the caller expects. RunScriptTask reads the
 * package-private fields through RunScriptStep, and the injected ScriptTask runner carries state
 * between steps. createStep is asked for steps one after another. While the runner has no context
 * it yields a RunScriptStep to set one up. Once a context exists it hands work to the runner under
 * the runner's lock. When the runner reports it has ended, it yields no step.
 */
package com.misalia.scripting.command;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.basis.audit.Audited;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.DelegatingTask;
import com.misalia.basis.server.LockingStep;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.scripting.execution.ScriptTask;

import javax.inject.Inject;

public class RunScriptCommand extends ScriptCommandBase implements Audited {

    final ParticipantId participantId;

    final PointOfView pointOfView;

    final EditionKey edition;

    /**
     * Compared with the stored script's version before the runner gets a context. A mismatch stops
     * the run.
     */
    final int expectedVersion;

    final ScriptId scriptId;

    @Inject
    transient ScriptService scriptService;

    @Inject
    transient ScriptTask runner;

    public RunScriptCommand(final ApplicationId application,
            final ParticipantId pid,
            final EditionKey editionKey,
            final ScriptId scriptId,
            final PointOfView pov,
            final int version) {
        super(application);
        participantId = pid;
        edition = editionKey;
        this.scriptId = scriptId;
        pointOfView = pov;
        expectedVersion = version;
    }

    @Override
    protected DisplayText getTitle() {
        return MultilingualText.of(new String[][]{{"en", "Run Script"}, {"ja", "スクリプト実行"}});
    }

    @Override
    protected String getKey() {
        return application + "," + scriptId;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public CommandStep createStep() {
        // Returning null tells the stepped command that no step is left.
        if (runner.isEnded()) {
            return null;
        } else if (!runner.hasContext()) { // not started yet
            return new RunScriptStep(this);
        } else {
            return new LockingStep(new DelegatingTask(runner, runner.getServer()), runner.getLock());
        }
    }

}
