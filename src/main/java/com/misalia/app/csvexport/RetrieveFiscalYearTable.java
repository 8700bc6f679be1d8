/*
 * Command that finds one application, logs its label and asks its fiscal year manager to create a
 * snapshot, which getFiscalYearTable returns after execute.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.model.ledger.FiscalYearSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** 会計年度表取得のためのコマンドである。 */
public class RetrieveFiscalYearTable extends ApplicationCommand2 {
  /** 会計年度表である。 */
  private FiscalYearSnapshot fiscalYearTable;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  public RetrieveFiscalYearTable(
    final ApplicationId application
  ) {
    super(application);
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);

    addLogDetail("APPLICATION=" + app.label());

    // The snapshot is made once in execute and held in the command, so getFiscalYearTable returns
    // that same object on every call and does not ask the manager again.
    this.fiscalYearTable
      = app
      .getFiscalYearManager()
      .createSnapshot();
  }

  /**
   * 会計年度表を返す。
   *
   * @return 会計年度表。
   */
  public FiscalYearSnapshot getFiscalYearTable() {
    return this.fiscalYearTable;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Fiscal Year Table" },
          { "ja", "会計年度表取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // The log target is the application identifier alone, turned into text by concatenation.
    return "" + this.application;
  }
}
