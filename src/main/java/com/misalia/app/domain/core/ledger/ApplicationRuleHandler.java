package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Same check as for scenario configurations, applied to a line item change. Here the context is
 * the EvalEnvironment itself, not a pair. Message "029" is used for an update and "028" for a
 * delete.
 */
final class ApplicationRuleHandler extends ChangeRule<LineItem> {
  /**
   * @inheritDoc
   */
  @Override
  public List<Message> checkUpdate(LineItem item, Object context) {
    ChangeEvent event = ServiceLocator.get(EditionInterceptor.class).findApplication(item.getApplication());

    // context must be an EvalEnvironment, or the cast throws.
    return buildEvents(event, item, (EvalEnvironment) context, "029");
  }

  /**
   * @inheritDoc
   */
  @Override
  public List<Message> checkDelete(LineItem item, Object context) {
    ChangeEvent event = ServiceLocator.get(EditionInterceptor.class).findApplication(item.getApplication());

    return buildEvents(event, item, (EvalEnvironment) context, "028");
  }

  private List<Message> buildEvents(ChangeEvent event, LineItem item, EvalEnvironment evalContext, String key) {
    List<AccessPermissionEntity> entities = AccessPermissionEntity.listByApplication(event.getApplicationId());
    List<Message> issues = new ArrayList<>(entities.size());

    for (AccessPermissionEntity entity : entities) {
      List<Message> nested = new ArrayList<>();

      // Validate expressions
      nested.addAll(entity.getReadExpression().collectErrors(LocalLedgerSet.readPermissionExpressionType, evalContext));
      nested.addAll(entity.getWriteExpression().collectErrors(LocalLedgerSet.writePermissionExpressionType, evalContext));

      // Each nested error keeps the line item and the entity beside it in the wrapped message.
      for (Message msg : nested) issues.add(LedgerMessages.emptyMessageKey.getMessage(key, new Object[] { item, entity, msg }));
    }

    return issues;
  }
}
