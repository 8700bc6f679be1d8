/*
 * Command that finds one application by the inherited identifier, logs its label and keeps its
 * details for getApplication.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** アプリケーション取得のためのコマンドである。 */
public class RetrieveApplication extends ApplicationCommand2 {
  /** アプリケーションである。 */
  private ApplicationDetails application2;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  public RetrieveApplication(
    final ApplicationId application
  ) {
    super(application);
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);

    // The label is logged before the details are read, so the log detail is already added if
    // reading the details fails.
    addLogDetail("APPLICATION=" + app.label());

    // The field is named application2 because application is the inherited ApplicationId.
    // getApplication returns this definition, not that context.
    this.application2 = app.getDetails();
  }

  /**
   * アプリケーションを返す。
   *
   * @return アプリケーション。
   */
  public ApplicationDetails getApplication() {
    // Returns null until execute has run, because only execute assigns the field.
    return this.application2;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Application" },
          { "ja", "アプリケーション取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // Concatenating with an empty string turns the identifier into text, and it yields "null"
    // instead of throwing when the identifier is null.
    return "" + this.application;
  }
}
