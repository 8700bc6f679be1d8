package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.basis.server.ChangeRequest;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Reacts to a change in an application's enabled state. It blocks disabling while permission types
 * exist, and on apply it deletes them.
 */
class AccessPermissionUpdateHandler extends ChangeRule<ChangeEvent> {
  /**
   * @inheritDoc
   */
  @Override
  public List<Message> checkUpdate(ChangeEvent item, Object context) {
    ChangeRequest request = (ChangeRequest) context;

    // Only a real transition needs a check, and enabling has no prerequisite.
    if (item.getState().isEnabled() == request.getState().isEnabled()) return Collections.emptyList();
    if (request.getState().isEnabled()) return Collections.emptyList();

    // Disabling -- so check for existing access permission types
    List<AccessPermissionEntity> entities = AccessPermissionEntity.listByApplication(item.getApplicationId());

    // One existing type is enough to refuse. Message "047" carries the requested state.
    if (entities.size() > 0) {
      List<Message> issues = new ArrayList<>(1);

      issues.add(LedgerMessages.emptyMessageKey.getMessage("047", new Object[] { ((ChangeRequest) context).getState() }));

      return issues;
    }

    return Collections.emptyList();
  }

  /**
   * @inheritDoc
   */
  @Override
  public void onUpdate(ChangeEvent item, Object context, Deque<Task> tasks) {
    ChangeRequest request = (ChangeRequest) context;

    // With no transition nothing happens. Both enabling and disabling increment the draft counter.
    if (item.getState().isEnabled() == request.getState().isEnabled()) return;

    // Disabling removes all access permission types of the application
    if (!request.getState().isEnabled()) AccessPermissionEntity.deleteByApplication(item.getApplicationId());

    VersionControl.draftCounter(item.getApplicationId()).advance();
  }
}
