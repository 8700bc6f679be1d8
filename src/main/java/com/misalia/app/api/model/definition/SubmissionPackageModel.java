package com.misalia.app.api.model.definition;

import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import java.util.List;

/**
 * A submission package definition: its documents, items, definitions, reference and route.
 */
public interface SubmissionPackageModel extends com.misalia.app.api.model.process.PackageEntry {

    Label label();

    LocalizedString name();

    DocumentModel getFormDocument();

    DocumentModel getCalculationDocument();

    DocumentModel getDataDefinitionDocument();

    List<DocumentItem> getEnabledItems();

    List<DocumentDefinition> getDataDefinitions();

    List<DocumentDefinition> getCalculationDefinitions();

    LabeledValue<PackageKey> getReference();

    com.misalia.app.api.model.route.RouteDefinitionView getSubmissionRoute();

    /** The layouts of the package's calculation documents, which a workspace recalculates. */
    List<com.misalia.app.common.document.DocumentLayout> getDocumentLayouts();
}
