/*
 * Command that reads an application's metadata, serializes it to a string during execute, and
 * parses that string again each time getMetadata is called.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataBundle;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** アプリケーションメタデータ取得のためのコマンドである。 */
public class RetrieveApplicationMetadata extends ApplicationCommand2 {
  /** メタデータ値である。 */
  private String metadataValue;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  public RetrieveApplicationMetadata(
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

    // Only the serialized text is kept, so the field is a plain String, and every getMetadata call
    // rebuilds a Metadata from it.
    this.metadataValue
      = app
      .getMetadataStore()
      .getApplicationMetadata()
      .serialize();
  }

  /**
   * メタデータを返す。
   *
   * @return メタデータ。
   */
  public final MetadataBundle getMetadata() {
    // The bundle gets null as its first argument and the freshly parsed metadata as its second.
    // execute must have run first, because parsing starts from the stored string.
    return
      MetadataBundle.of(
        null
      , Metadata.parse(this.metadataValue)
      );
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Application Metadata" },
          { "ja", "アプリケーションメタデータ取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // The identifier is turned into text by concatenation, so a null identifier is logged as
    // "null".
    return "" + this.application;
  }
}
