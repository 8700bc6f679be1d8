package com.misalia.app.requests.process.instance;

import java.util.List;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.common.check.CheckResult;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;

/**
 * Reads the results of the checks of a process instance for a participant.
 */
public class FetchCheckResultsRequest extends InstanceRequest {

    private static final long serialVersionUID = 1L;

    private final Participant participant;
    private List<CheckResult> results;

    public FetchCheckResultsRequest(final ProcessModel process, final ProcessInstance instance,
            final Participant participant) {
        super(process, instance);
        this.participant = participant;
    }

    public Participant getParticipant() {
        return participant;
    }

    /** The results the server found; null before it answered. */
    public List<CheckResult> getResults() {
        return results;
    }

    public void setResults(final List<CheckResult> results) {
        this.results = results;
    }
}
