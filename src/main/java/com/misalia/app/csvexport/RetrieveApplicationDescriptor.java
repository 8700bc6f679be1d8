/*
 * Operation that builds a labeled descriptor for one application from the application's ID, its
 * label and the name in its details. It keeps its own identifier field and handles an application
 * that is not found: execute then logs a null application and leaves the descriptor null.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

/** アプリケーション記述子取得のためのコマンドである。 */
public class RetrieveApplicationDescriptor extends ServerOperation {
  /** アプリケーションIDである。 */
  private final ApplicationId applicationId;

  /** アプリケーション記述子である。 */
  private LabeledValue<ApplicationId> applicationDescriptor;

  /**
   * インスタンスを生成する。
   *
   * @param applicationId アプリケーションID。
   */
  public RetrieveApplicationDescriptor(
    final ApplicationId applicationId
  ) {
    this.applicationId = applicationId;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.applicationId);

    // When no application is found, only the null marker is logged and the method returns early,
    // so getApplicationDescriptor stays null and callers must check for it.
    if (app == null) {
      addLogDetail("APPLICATION=null");

      return;
    }

    addLogDetail("APPLICATION=" + app.label());
    // The value wraps the ID that the found application reports, and the label and the details
    // name are passed as the two further constructor arguments.
    this.applicationDescriptor = new LabeledValue<>(app.getId(), app.label(), app.getDetails().getName());
  }

  /**
   * アプリケーション記述子を返す。
   *
   * @return アプリケーション記述子。
   */
  public LabeledValue<ApplicationId> getApplicationDescriptor() {
    return this.applicationDescriptor;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Application Descriptor" },
          { "ja", "アプリケーションディスクリプタ取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // An empty-string prefix turns the stored ID into text, and a null ID gives "null" instead of
    // an exception.
    return "" + this.applicationId;
  }
}
