package com.misalia.app.uimodel.contributor;

import com.misalia.basis.data.value.Option;
import com.misalia.basis.messages.Subject;

/**
 * Check applied to a group and a row contributor. getMessage supplies its text.
 */
public interface ContributorCheck {
  boolean check(Subject group, boolean isWorkspace, Option contributors, Subject rowContributor);

  String getMessage();

  /** Checks a contribution before it is submitted. */
  default boolean validate(Subject group, boolean isWorkspace, Option contributors, Subject rowContributor) {
    return check(group, isWorkspace, contributors, rowContributor);
  }

  /**
   * Asks whether an action may be taken on the rows chosen, by the action itself rather than by
   * the workspace (see {@link #check}); the text given with it is then {@link #getEditKey()}.
   */
  default boolean requestEdit(Subject action, Object type, Option contributors, Subject rowContributor) {
    return check(action, false, contributors, rowContributor);
  }

  /** The text given with the last action that was let through. */
  default String getEditKey() {
    return getMessage();
  }

  /** The text that a contribution is uploaded with. */
  default String getSettings() {
    return getMessage();
  }
}
