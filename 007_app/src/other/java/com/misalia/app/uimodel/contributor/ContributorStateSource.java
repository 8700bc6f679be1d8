package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.model.core.DocumentInfo;
import com.misalia.app.domain.model.workspace.SubmissionInfo;
import com.misalia.basis.core.data.Ref;

/**
 * Each getter returns the owner's current field on every call rather than a copy, so later
 * reassignments in the owner are seen here.
 */
class ContributorStateSource implements ContributorSource {
  final ContributorPanelModel owner;

  ContributorStateSource(ContributorPanelModel panel) {
    owner = panel;
  }

  @Override
  public Ref<SubmissionInfo> getSubmissions() {
    return owner.submissions;
  }

  @Override
  public Ref<DocumentInfo> getDocuments() {
    return owner.documents;
  }

  @Override
  public Ref getStatus() {
    return owner.status;
  }
}
