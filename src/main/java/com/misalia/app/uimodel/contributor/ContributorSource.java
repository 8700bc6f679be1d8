package com.misalia.app.uimodel.contributor;

import com.misalia.basis.data.value.Option;

/**
 * Supplies the options for ContributorLabel. Null submissions switch that label to the plain
 * value.
 */
public interface ContributorSource {
  Object getSubmissions();

  Object getDocuments();

  Object getStatus();
}
