package com.misalia.app.uimodel.contributor;

/**
 * The form that the contributor's editor panel shows beside its tables: edited in the form's table,
 * or only browsed as a document where its values may not be changed.
 */
public final class EditTarget {

  private final boolean browseOnly;

  EditTarget(boolean browseOnly) {
    this.browseOnly = browseOnly;
  }

  /** Whether the form is only browsed: another participant's workspace, or a read-only session. */
  public boolean isBrowseOnly() {
    return this.browseOnly;
  }
}
