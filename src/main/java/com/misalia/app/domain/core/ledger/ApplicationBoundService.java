/*
 * Base for server tasks that work for one application, whose ApplicationId is fixed at
 * construction. It resolves that application's DocumentLedgerManager through the
 * EditionInterceptor found by ServiceLocator, and from it the EditionManager registry. Both
 * lookups throw IllegalStateException when the task was built without an application. The two
 * edition helpers only forward to static EditionManager methods and do not use the application.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * アプリケーションに属するサービスの基底クラス。
 */
abstract class ApplicationBoundService extends ServerTask {
  final ApplicationId application;

  ApplicationBoundService(TaskKind taskKind, ApplicationId application) {
    super(taskKind);
    this.application = application;
  }

  /**
   * Builds a task with no application. getApplicationContext and getLedgerEditionRegistry then
   * throw IllegalStateException, while acquireEdition and releaseEdition still work.
   */
  ApplicationBoundService(TaskKind taskKind) {
    this(taskKind, null);
  }

  final DocumentLedgerManager getApplicationContext() {
    if (application == null) {
      throw new IllegalStateException("Application not available.");
    }

    // The interceptor is looked up anew on each call; nothing is cached in this task.
    EditionInterceptor interceptor = ServiceLocator.lookup(EditionInterceptor.class);
    return (DocumentLedgerManager)interceptor.findApplication(application);
  }

  final EditionManager getLedgerEditionRegistry() {
    if (application == null) {
      throw new IllegalStateException("Application not available.");
    }

    return getApplicationContext().getEditionRegistry();
  }

  /**
   * Returns whatever the static EditionManager.canDelete reports for the edition.
   */
  final boolean acquireEdition(LedgerEdition edition) {
    return EditionManager.canDelete(edition);
  }

  /**
   * Forwards the edition to the static EditionManager.purgeEdition.
   */
  final void releaseEdition(LedgerEdition edition) {
    EditionManager.purgeEdition(edition);
  }
}
