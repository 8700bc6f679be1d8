/*
 * Command that, on refresh, finds one application and logs its label. Its key is the application
 * identifier as text, and reloading is on unless the two-argument constructor says otherwise.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** 元帳版ツリー取得のためのコマンドである。 */
public class RetrieveLedgerEditionTree extends TableRefreshCommand {
  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  public RetrieveLedgerEditionTree(
    final ApplicationId application
  ) {
    // The one-argument constructor delegates with reload set to true.
    this(application, true);
  }

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param reload リロード要否。
   */
  public RetrieveLedgerEditionTree(
    final ApplicationId application
  , final boolean  reload
  ) {
    super(application, reload);
  }

  /** {@inheritDoc} */
  @Override
  protected void refresh() {
    // refresh only looks up the application and adds its label to the log detail; this class
    // stores no result.
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class)
      .findApplication(this.application);

    addLogDetail("APPLICATION=" + app.label());
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getTitle() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Ledger Edition Tree" },
          { "ja", "元帳版ツリー取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getKey() {
    // Concatenating with an empty string yields "null" for a null identifier instead of throwing.
    return "" + this.application;
  }
}
