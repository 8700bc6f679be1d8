/*
 * Read task that, for one application, copies the edition-to-edition map from the application's
 * edition service and pairs each edition with its edition key. execute must run before either
 * getter, which return null until then. It fills editionMap first, then walks its keys to build
 * editionEntries, and removes excluded editions only after the loop, so the map is never changed
 * while it is being iterated.
 */
package com.misalia.app.csvexport;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** 元帳版マッピング取得のためのコマンドである。 */
final class EditionMapping extends ServerTask implements Serializable {
  /** コンテキストである。 */
  private final ApplicationId context;

  /** 元帳版マッピングである。 */
  private Map<Edition, Edition> editionMap;

  /** 元帳版エントリーのマップである。 */
  private Map<Edition, EditionKey>     editionEntries;

  /** 編集ロックされた元帳版を除外する場合、{@code true}である。 */
  private final boolean excludeLocked;

  /**
   * インスタンスを生成する。
   *
   * @param context コンテキスト。
   * @param excludeLocked 編集ロックされた元帳版を除外する場合、{@code true}。
   */
  EditionMapping(
    final ApplicationId context
  , final boolean             excludeLocked
  ) {
    // The command is registered as a READ task.
    super(TaskKind.READ);

    this.context = context;
    this.excludeLocked = excludeLocked;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final CommandContext cx) {
    final EditionService editionTable
      = ServiceLocator.lookup(ApplicationService.class)
      .findApplication(this.context)
      .getEditionService();

    // The service's map is copied into a new HashMap, so the removals at the end change only this
    // copy.
    this.editionMap
      = new HashMap<>(editionTable.getParents());

    final Set<Edition> excluded = new HashSet<>();

    this.editionEntries = new HashMap<>();
    for (final Edition edition
      : this.editionMap.keySet()) {
      final EditionKey editionKey
        = editionTable.getEditionKey(edition);

      // An edition without a key stays in editionMap but gets no entry, so editionMap can hold
      // more keys than editionEntries.
      if (editionKey == null) continue;

      // When excludeLocked is set, editions with composite keys are gathered here instead of being
      // removed at once. Removing from keySet inside this for-each loop would throw
      // ConcurrentModificationException.
      if (this.excludeLocked
        && editionKey.isComposite()) {
        excluded.add(edition);

        continue;
      }

      this.editionEntries.put(edition, editionKey);
    }

    // Excluded editions leave editionMap here; they never entered editionEntries, so both maps
    // agree on which editions were dropped.
    this.editionMap.keySet().removeAll(excluded);
  }

  /**
   * 元帳版マッピングを返す。
   *
   * @return 元帳版マッピング。
   */
  Map<Edition, Edition> getEditionMap() {
    return this.editionMap;
  }

  /**
   * 元帳版エントリーのマップを返す。
   *
   * @return 元帳版エントリーのマップ。
   */
  Map<Edition, EditionKey> getEditionEntries() {
    return this.editionEntries;
  }
}
