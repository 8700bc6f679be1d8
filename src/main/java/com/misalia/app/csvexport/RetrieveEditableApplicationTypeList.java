/*
 * Operation that asks the application service for its list of types and returns it unchanged
 * through getApplicationTypes. It needs no application identifier, so it has only the default
 * constructor.
 */
package com.misalia.app.csvexport;

import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import java.util.List;

/**
 * 編集可能なアプリケーションタイプ一覧取得のためのコマンドである。
 */
public class RetrieveEditableApplicationTypeList extends ServerOperation {
  /** アプリケーションタイプのリストである。 */
  private List<Edition> applicationTypes;

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    // The service's list is stored as returned, and getApplicationTypes returns null before
    // execute.
    this.applicationTypes
      = ServiceLocator.lookup(ApplicationService.class).listTypes();
  }

  /**
   * アプリケーションタイプのリストを返す。
   *
   * @return アプリケーションタイプのリスト。
   */
  public List<Edition> getApplicationTypes() {
    return this.applicationTypes;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Editable Application Type List" },
          { "ja", "編集可能なアプリケーションタイプの一覧取得" },
        });
  }
}
