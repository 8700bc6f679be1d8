package com.misalia.app.api.core.process;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.entity.process.ProcessList;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The processes of an application as the process screens list them: the definitions, the finalizer of
 * each definition, the fiscal years, the periods of each definition and one summary a process.
 */
public final class ProcessDetails implements Serializable, ProcessList {

    private final List definitions;
    private final Map<ProcessDefinitionKey, LabeledValue<ParticipantId>> finalizers;
    private final List<LabeledValue<EditionRole>> fiscalYears;
    private final Map<ProcessDefinitionKey, List<LabeledValue>> periods;
    private final List<ProcessSummary> summaries;

    public ProcessDetails(final List definitions,
                          final Map<ProcessDefinitionKey, LabeledValue<ParticipantId>> finalizers,
                          final List<LabeledValue<EditionRole>> fiscalYears,
                          final Map<ProcessDefinitionKey, List<LabeledValue>> periods,
                          final List<ProcessSummary> summaries) {
        this.definitions = definitions;
        this.finalizers = finalizers;
        this.fiscalYears = fiscalYears;
        this.periods = periods;
        this.summaries = summaries;
    }

    /** The summaries of the processes, in their order. */
    @Override
    public List<ProcessSummary> getProcesses() {
        return summaries;
    }
}
