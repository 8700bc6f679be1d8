/*
 * Command that finds, in one application, the ledger whose base ledger matches the given key, logs
 * both labels, and keeps the ledger's record form for getLedgerDefinition.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** 元帳定義取得のためのコマンドである。 */
public final class RetrieveLedgerDefinition extends ApplicationCommand2 {
  /** 元帳定義キーである。 */
  private final LedgerDefinitionId ledgerKey;

  /** 元帳定義である。 */
  private LedgerDefinitionData    ledgerDefinition;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param ledgerKey 元帳定義キー。
   */
  public RetrieveLedgerDefinition(
    final ApplicationId application
  , final LedgerDefinitionId  ledgerKey
  ) {
    super(application);
    this.ledgerKey = ledgerKey;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);

    // The key is matched through findByBaseLedger, so the lookup goes by base ledger.
    final ScenarioConfiguration ledger
      = app
      .getLedgers()
      .findByBaseLedger(this.ledgerKey);

    addLogDetail("APPLICATION=" + app.label()
      + ",LEDGER-DEF=" + ledger.label()
      );

    // Only the record from toRecord is kept; the ledger object found above is not held after
    // execute.
    this.ledgerDefinition = ledger.toRecord();
  }

  /**
   * 元帳定義を返す。
   *
   * @return 元帳定義。
   */
  public LedgerDefinitionData getLedgerDefinition() {
    // Returns null until execute has run, because only execute assigns the field.
    return this.ledgerDefinition;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Ledger Definition" },
          { "ja", "元帳定義取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // Joins application and ledger key with a comma; for example, string forms A1 and L9 give
    // "A1,L9".
    return this.application + "," + this.ledgerKey;
  }
}
