package com.misalia.app.document.model;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum Edition implements Localizable, com.misalia.app.model.core.project.ProjectTemplate,
    com.misalia.app.remote.api.model.ApplicationProfile
{
WORKGROUP("ja;ワークグループ;en;Workgroup", 2, false, false),
ENTERPRISE("ja;エンタープライズ;en;Enterprise", 4, true, false),
WORKFLOW("ja;ワークフロー;en;Workflow", 8, true, true);
  private static final Edition[] byRank;

  /**
   * Null yields null. Input must match a constant name exactly, including case, apart from the
   * alias below. Any other string becomes an InvalidValueException.
   */
  public static Edition parse(String editionString)
  {
    if (editionString == null)
      return null;
    try
    {
      // "BASIC" is accepted as WORKGROUP
      if ("BASIC".equals(editionString))
        return WORKGROUP;
      return valueOf(editionString);
    }
    catch (final RuntimeException ex)
    {
      // valueOf throws IllegalArgumentException for unknown names; it is caught here and rethrown
      // with a localized message.
      throw new InvalidValueException(Messages.messages.format(Messages.key, new Object[] { editionString }));
    }
  }

  public static Edition fromRank(int rank)
  {
    return byRank[rank];
  }

  /**
   * Returns a new list on each call, so changes to it affect no other caller.
   */
  public static List < Edition > listAll()
  {
    final List < Edition > results = new ArrayList < Edition > (1);
    CollectionUtil.addAll(values(), results);
    return results;
  }

  private final LocalizedText text;

  public final int rank;

  private final boolean shared;

  private final boolean workflow;
  /**
   * WORKGROUP sets neither flag, ENTERPRISE sets only shared, and WORKFLOW sets both.
   */
  private Edition(
      String text,
      int rank,
      boolean shared,
      boolean workflow)
  {
    this.text = new LocalizedText(text);
    this.rank = rank;
    this.shared = shared;
    this.workflow = workflow;
  }

  public String getText(Locale locale)
  {
    return text.getText(locale);
  }

  public boolean isShared()
  {
    return shared;
  }

  /**
   * Returns {@code true} if workflow functionality is available.
   */
  public boolean isWorkflow()
  {
    return workflow;
  }

  /** The same as isWorkflow: submission routes and process definitions. */
  public boolean hasWorkflow()
  {
    return isWorkflow();
  }

  /** Available exactly when the edition is shared: access permission types and participants. */
  public boolean hasParticipants()
  {
    return isShared();
  }

  /** Available exactly when the edition is shared. */
  public boolean hasLedgerMask()
  {
    return isShared();
  }

  /** Available exactly when the edition is shared. */
  public boolean hasFormListPermissions()
  {
    return isShared();
  }

  /**
   * Whether applications of this edition count toward the licensed number of applications.
   * Every edition counts.
   */
  public boolean isCounted()
  {
    return true;
  }

  /** Available exactly when the edition is shared. */
  public boolean supportsSharedDocuments()
  {
    return isShared();
  }

  /** Available exactly when the edition is shared. */
  public boolean supportsSharedLedgers()
  {
    return isShared();
  }

  /** Available exactly when the edition is shared. */
  public boolean supportsSharedLayers()
  {
    return isShared();
  }

  /** Available exactly when the edition is shared. */
  public boolean supportsSharedWorkbooks()
  {
    return isShared();
  }

  /**
   * Enum constants are created before this block runs, so values() returns all three in
   * declaration order.
   */
  static
  {
    byRank = values();
  }
}
