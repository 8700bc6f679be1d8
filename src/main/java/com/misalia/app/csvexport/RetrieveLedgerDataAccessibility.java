/*
 * Command that reads two accessibility results from one application in a single execute: a boolean
 * and an Accessibility value, each returned by its own getter.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.Accessibility;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** 元帳データアクセス可否判定のためのコマンドである。 */
public class RetrieveLedgerDataAccessibility extends ApplicationCommand2 {
  /** 可否である。 */
  private boolean         accessible;

  /** 可否違いである。 */
  private Accessibility accessibility;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  public RetrieveLedgerDataAccessibility(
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

    // The two values come from separate calls on the application, and this code does not tie one
    // to the other. Before execute they read as false and null.
    this.accessible = app.isLedgerDataAccessible();
    this.accessibility = app.getLedgerDataAccessibility();
  }

  /**
   * 可否を返す。
   *
   * @return 可否。
   */
  public boolean isAccessible() {
    return this.accessible;
  }

  /**
   * 可否違いを返す。
   *
   * @return 可否違い。
   */
  public Accessibility getAccessibility() {
    return this.accessibility;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Ledger Data Accessibility" },
          { "ja",  "元帳データアクセス可否判定" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // The log target is the application identifier alone, with "null" for a null identifier.
    return "" + this.application;
  }
}
