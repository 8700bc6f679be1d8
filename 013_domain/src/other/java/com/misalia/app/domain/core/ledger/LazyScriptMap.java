/*
 * Serves translation maps keyed by label from a map that is filled from the document repository.
 * The fill happens once a get call finds the ledger session ready, or, if it is not ready, once
 * the dispatcher runs the ready callback that get registered. The Criteria given at creation picks
 * both the repository scope and how the entries are turned into the map. The cache and the pending
 * flag are the state shared between get and that callback.
 */
package com.misalia.app.domain.core.ledger;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.repository.DocumentRepository;
import com.misalia.core.i18n.translation.TranslationSource;
import com.misalia.app.common.translation.TranslationMap;
import com.misalia.basis.label.Label;
import com.misalia.basis.persistence.Dispatcher;
import com.misalia.basis.service.ServiceLocator;

import java.util.Map;

import javax.inject.Inject;

/**
 * 遅延読込機能を持つスクリプト一覧マップです。<br>
 * インスタンス作成時にはデータが読み込まれず、 {@link #get} が始めて呼び出されたとき
 * に読み込みを実施します。
 */
public final class LazyScriptMap
    implements TranslationSource {

  private final LedgerProvider sessionProvider;
  private final Dispatcher dispatcher;
  private final Criteria source;
  private Map<Label, TranslationMap> cache;
  /**
   * Set once a ready callback has been registered, so repeated get calls made before readiness
   * register just one callback.
   */
  private boolean loadPending;

  @Inject public LazyScriptMap(
      final LedgerProvider sessionProvider,
      final Dispatcher dispatcher,
      @Assisted final Criteria source) {
    this.sessionProvider = sessionProvider;
    this.dispatcher = dispatcher;
    this.source = source;
  }

  public TranslationMap get(
      final Label key) {
    // Until the session is ready or the callback has run, get returns null for every key instead
    // of waiting.
    if (this.cache == null) {
      if (this.sessionProvider.isReady()) {
        this.cache = loadScripts();
      } else if (!this.loadPending) {
        this.loadPending = true;
        this.dispatcher.whenReady(
          (e) -> {
            this.cache = loadScripts();
          });
      }
    }
    return this.cache == null ? null : this.cache.get(key);
  }

  /**
   * Looks up the repository through the service locator at load time, reads the entries of the
   * Criteria's scope, and turns them into a map using the same Criteria.
   */
  private Map<Label, TranslationMap> loadScripts() {
    final DocumentRepository repository = (DocumentRepository) ServiceLocator.get(DocumentRepository.class);
    return repository.forScope(this.source.getScope())
      .entries()
      .toMap(this.source);
  }
}
