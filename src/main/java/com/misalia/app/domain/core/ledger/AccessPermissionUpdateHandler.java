package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Reacts to a change of an application's type that gains or loses participants. It blocks a type
 * without participants while permission types exist, and on apply it deletes them.
 */
class AccessPermissionUpdateHandler extends ChangeRule<ChangeEvent> {
  /**
   * @inheritDoc
   */
  @Override
  public List<Message> checkUpdate(ChangeEvent item, Object context) {
    ApplicationDetails request = (ApplicationDetails) context;

    // Only a real transition needs a check, and enabling has no prerequisite.
    if (item.getType().isShared() == request.getType().isShared()) return Collections.emptyList();
    if (request.getType().isShared()) return Collections.emptyList();

    // Disabling -- so check for existing access permission types
    List<AccessPermissionEntity> entities = AccessPermissionEntity.listByApplication(item.getApplicationId());

    // One existing type is enough to refuse. Message "047" carries the requested state.
    if (entities.size() > 0) {
      List<Message> issues = new ArrayList<>(1);

      issues.add(LedgerMessages.emptyMessageKey.getMessage("047", new Object[] { ((ApplicationDetails) context).getType() }));

      return issues;
    }

    return Collections.emptyList();
  }

  /**
   * @inheritDoc
   */
  @Override
  public void onUpdate(ChangeEvent item, Object context, Deque<Task> tasks) {
    ApplicationDetails request = (ApplicationDetails) context;

    // With no transition nothing happens. Both enabling and disabling increment the draft counter.
    if (item.getType().isShared() == request.getType().isShared()) return;

    // Disabling removes all access permission types of the application
    if (!request.getType().isShared()) AccessPermissionEntity.deleteByApplication(item.getApplicationId());

    VersionControl.draftCounter(item.getApplicationId()).advance();
  }
}
