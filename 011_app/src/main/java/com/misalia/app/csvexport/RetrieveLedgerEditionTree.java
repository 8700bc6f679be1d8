package com.misalia.app.csvexport;

import com.misalia.app.domain.server.application.Application;
import com.misalia.app.domain.server.application.ApplicationService;
import com.misalia.app.domain.server.application.ServiceContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.registry.ServiceRegistry;

/** 元帳版ツリー取得のためのコマンドである。 */
public final class RetrieveLedgerEditionTree extends TableRefreshCommand {
  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  public RetrieveLedgerEditionTree(
    final ServiceContext application
  ) {
    // With only the application given, reload defaults to true.
    this(application, true);
  }

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param reload リロード要否。
   */
  public RetrieveLedgerEditionTree(
    final ServiceContext application
  , final boolean  reload
  ) {
    super(application, reload);
  }

  /** {@inheritDoc} */
  @Override
  protected void refresh() {
    // refresh only resolves the application and logs its label. Nothing else is read here.
    final Application app
      = ServiceRegistry.lookup(ApplicationService.class)
      .getApplication(this.application);

    addLog("APPLICATION=" + app.label());
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getLocalizedName() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Ledger Edition Tree" },
          { "ja", "元帳版ツリー取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String describe() {
    return "" + this.application;
  }
}
