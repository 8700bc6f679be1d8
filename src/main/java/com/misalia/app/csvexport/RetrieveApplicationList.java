/*
 * Operation that asks the application service for the application entries listed for a given user
 * position, and keeps that list for getApplicationList. It takes no application identifier and
 * defines no log target of its own.
 */
package com.misalia.app.csvexport;

import com.misalia.app.ledger.model.UserPosition;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import java.util.List;

/** アプリケーション一覧取得のためのコマンドである。 */
public class RetrieveApplicationList extends ServerOperation {
  /** 基準である。 */
  private final UserPosition criteria;

  /** アプリケーションのリストである。 */
  private List<ApplicationEntry> applicationList;

  /**
   * インスタンスを生成する。
   *
   * @param criteria 基準。
   */
  public RetrieveApplicationList(
    final UserPosition criteria
  ) {
    this.criteria = criteria;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    // The list is stored as the service returns it, with no copying or filtering here, so its
    // order and contents are whatever the service gives.
    this.applicationList
      = ServiceLocator.lookup(ApplicationService.class)
      .listApplicationsForUser(this.criteria);
  }

  /**
   * アプリケーションのリストを返す。
   *
   * @return アプリケーションのリスト。
   */
  public List<ApplicationEntry> getApplicationList() {
    // Returns null until execute has run, because only execute assigns the field.
    return this.applicationList;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Application List" },
          { "ja", "アプリケーションリスト取得"},
        });
  }
}
