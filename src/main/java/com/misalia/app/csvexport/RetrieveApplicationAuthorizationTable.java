/*
 * Command that finds one application, logs its label and exports its designer authorization
 * manager into a table, which getAuthorizationTable returns after execute.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.server.application.AuthorizationTable;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** アプリケーション設計・管理権限表取得のためのコマンドである。 */
public class RetrieveApplicationAuthorizationTable extends ApplicationCommand2 {
  /** アプリケーション設計・管理権限表である。 */
  private AuthorizationTable authorizationTable;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  public RetrieveApplicationAuthorizationTable(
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

    // The export result is stored once. getAuthorizationTable only returns this field and does no
    // lookup of its own, so it returns null before execute.
    this.authorizationTable = app.getDesignerAuthorizationManager().export();
  }

  /**
   * アプリケーション設計・管理権限表を返す。
   *
   * @return アプリケーション設計・管理権限表。
   */
  public AuthorizationTable getAuthorizationTable() {
    return this.authorizationTable;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Application Designer/Manager Authorization Table" },
          { "ja", "アプリケーション設計・管理権限表取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // The log target is the application identifier alone, since this command takes no other
    // argument.
    return "" + this.application;
  }
}
