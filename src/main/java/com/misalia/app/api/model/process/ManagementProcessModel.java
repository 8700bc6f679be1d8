package com.misalia.app.api.model.process;

import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import java.util.List;
import com.misalia.app.domain.core.submission.ProcessDefinitionRef;

/**
 * A management process (the process definition of a period) as the process services hand it out.
 */
public interface ManagementProcessModel extends ProcessDefinition {

    com.misalia.app.api.core.process.ManagedProcess createProcessFromPeriod(FiscalYear edition, Label period);

    LabeledValue<ProcessDefinitionRef> getDescriptor();

    List<com.misalia.app.api.model.definition.SubmissionPackageModel> getCandidates();

    /** The finalizer of the process and the participants it may be chosen from. */
    FormListDefinition getFinalizer();
}
