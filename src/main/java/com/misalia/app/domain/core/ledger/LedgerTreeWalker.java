/*
 * Walks the ledger editions of an owner application as a tree, finding children through
 * LedgerEdition.findChildren. getChildEditions returns the children in a fixed order by comparing
 * edition identifiers. getEditionChain starts at one edition and keeps stepping to its only child
 * until the walk must stop. The task queue is supplied by the creator and only stored here. The
 * owner application is both handed to the base class and kept in its own field.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.codec.ByteUtils;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

/**
 * 元帳木走査子。
 */
abstract class LedgerTreeWalker extends ApplicationBoundService {
  /**
   * Queue supplied by the creator; this class stores the reference and does not read or write it.
   */
  final Queue<Task> messageQueue;
  /**
   * Same id that the constructor passes to the base class as its application.
   */
  final ApplicationId ownerApplication;

  LedgerTreeWalker(TaskKind taskKind, Queue<Task> messageQueue, ApplicationId ownerApplication) {
    super(taskKind, ownerApplication);
    this.messageQueue = messageQueue;
    this.ownerApplication = ownerApplication;
  }

  /**
   * Passes the owner application to the static EditionManager.flush.
   */
  final void registerApplication() {
    EditionManager.flush(ownerApplication);
  }

  /**
   * Sorts the children by edition identifier through ByteUtils.compareNullable, so repeated calls
   * give the same order. The result is wrapped unmodifiable, so callers cannot change it.
   */
  final List<LedgerEdition> getChildEditions(LedgerEdition edition) {
    List<LedgerEdition> result = LedgerEdition.findChildren(edition.getEditionIdentifier());
    result.sort((first, second) ->
      ByteUtils.compareNullable(first.getEditionIdentifier(), second.getEditionIdentifier()));
    return Collections.unmodifiableList(result);
  }

  /**
   * The start edition is always the first element, even when it already meets a stop condition.
   * Example: A has 0 references, is neither local nor global, and has one child B; B has 2
   * references; the result is [A, B]. A start edition with two children gives just [start].
   */
  final List<LedgerEdition> getEditionChain(LedgerEdition edition) {
    List<LedgerEdition> result = new ArrayList<>();
    LedgerEdition current = edition;
    while (true) {
      result.add(current);

      List<LedgerEdition> childEditions = getChildEditions(current);
      int numberOfChildren = childEditions.size();
      // Stops at an edition that has references or is a local or global edition. It also stops
      // when the child count is 0 or above 1, which is the same as not exactly 1, so the chain
      // ends at a leaf or a branch.
      boolean done =
        current.getNumberOfReferencesValue() > 0L || current.isLocalOrGlobalEdition()
          || numberOfChildren == 0 || numberOfChildren > 1;
      if (done) {
        break;
      } else {
        // Exactly one child here, so index 0 is the only candidate.
        current = childEditions.get(0);
      }
    }

    return result;
  }
}
