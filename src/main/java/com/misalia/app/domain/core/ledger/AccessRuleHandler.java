/*
 * Reports permission expressions broken by a change to a scenario configuration. For every access
 * permission type of the configuration's application, the read and write expressions are checked
 * against the evaluation environment held in the caller's context. Each error becomes one ledger
 * message, "033" for an update and "032" for a delete. That message carries the configuration, the
 * entity and the nested error.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

final class AccessRuleHandler extends ChangeRule<ScenarioConfiguration> {
  /**
   * @inheritDoc
   */
  @Override
  public List<Message> checkUpdate(ScenarioConfiguration item, Object context) {
    ChangeEvent event = ServiceLocator.get(EditionInterceptor.class).findApplication(item.getDocument());

    // context must be a KeyValuePair whose value is an EvalEnvironment; anything else fails the
    // cast.
    return buildEvents(event, item, (EvalEnvironment) ((KeyValuePair) context).value, "033");
  }

  /**
   * @inheritDoc
   */
  @Override
  public List<Message> checkDelete(ScenarioConfiguration item, Object context) {
    ChangeEvent event = ServiceLocator.get(EditionInterceptor.class).findApplication(item.getDocument());

    return buildEvents(event, item, (EvalEnvironment) ((KeyValuePair) context).value, "032");
  }

  /**
   * Example: two permission types, one with a read error and a write error, the other clean, give
   * two messages. An application with no types gives an empty list.
   */
  private List<Message> buildEvents(ChangeEvent event, ScenarioConfiguration item, EvalEnvironment evalContext, String key) {
    List<AccessPermissionEntity> entities = AccessPermissionEntity.listByApplication(event.getApplicationId());
    List<Message> issues = new ArrayList<>(entities.size());

    for (AccessPermissionEntity entity : entities) {
      List<Message> nested = new ArrayList<>();

      // Validate expressions
      nested.addAll(entity.getReadExpression().collectErrors(LocalLedgerSet.readPermissionExpressionType, evalContext));
      nested.addAll(entity.getWriteExpression().collectErrors(LocalLedgerSet.writePermissionExpressionType, evalContext));

      for (Message msg : nested) issues.add(LedgerMessages.emptyMessageKey.getMessage(key, new Object[] { item, entity, msg }));
    }

    return issues;
  }
}
