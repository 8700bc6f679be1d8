package com.misalia.app.uimodel.contributor;

import com.misalia.app.model.data.ledger.DocumentType;
import com.misalia.app.model.data.submission.SubmissionType;
import com.misalia.basis.data.value.Option;

/**
 * Supplies the options for ContributorLabel. Null submissions switch that label to the plain
 * value.
 */
public interface ContributorSource {
  Option<SubmissionType> getSubmissions();

  Option<DocumentType> getDocuments();

  Option getStatus();
}
