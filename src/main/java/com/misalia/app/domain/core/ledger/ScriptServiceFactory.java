/*
 * Returns the ScriptApi from the service locator with the given ChangeEvent already set as its
 * context, so callers receive a service bound to one application's change context.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ScriptApi;
import com.misalia.app.api.core.model.ScriptApiFactory;
import com.misalia.basis.service.ServiceLocator;

import javax.inject.Singleton;

@Singleton
public class ScriptServiceFactory implements ScriptApiFactory {

  @Override
  public ScriptApi create(final ChangeEvent context) {
    final ScriptApi service = ServiceLocator.get(ScriptApi.class);
    service.setContext(context);
    return service;
  }
}
