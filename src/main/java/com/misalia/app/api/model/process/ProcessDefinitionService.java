package com.misalia.app.api.model.process;

import com.misalia.basis.label.Label;
import java.util.List;

/**
 * The process definitions of an application: their routes, and the form and route found by entry or name.
 */
public interface ProcessDefinitionService {

    List<ManagementProcessModel> listRoutes();

    ManagementProcessModel findRouteByName(Label label);

    com.misalia.app.api.model.definition.SubmissionPackageModel findFormByEntry(com.misalia.app.model.key.submission.PackageDefinitionId entry);
}
