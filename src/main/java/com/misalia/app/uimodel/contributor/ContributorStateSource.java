/*
 * Exposes the panel model's three value holders as the submissions, documents and status sources,
 * handing each holder out directly.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.model.core.DocumentInfo;
import com.misalia.app.domain.model.workspace.SubmissionInfo;
import com.misalia.basis.core.data.Ref;

class ContributorStateSource implements ContributorSource {
  final ContributorPanelModel owner;

  ContributorStateSource(ContributorPanelModel panel) {
    owner = panel;
  }

  @Override
  public Object getSubmissions() {
    return owner.primaryHolder;
  }

  @Override
  public Object getDocuments() {
    return owner.secondaryHolder;
  }

  @Override
  public Object getStatus() {
    return owner.tertiaryHolder;
  }
}
