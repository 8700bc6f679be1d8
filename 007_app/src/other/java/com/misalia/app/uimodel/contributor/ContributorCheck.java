package com.misalia.app.uimodel.contributor;

import com.misalia.basis.data.value.Option;
import com.misalia.basis.messages.Subject;

/**
 * Check applied to a group and a row contributor. getMessage supplies its text.
 */
public interface ContributorCheck {
  boolean check(Subject group, boolean isWorkspace, Option contributors, Subject rowContributor);

  String getMessage();
}
