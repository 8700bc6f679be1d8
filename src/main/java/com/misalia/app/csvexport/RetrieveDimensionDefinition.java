/*
 * Command that, for one application, finds a dimension by ID, keeps its change object, and
 * serializes the metadata that the given key provider selects. The metadata is kept as text and
 * parsed again by each getDimensionKey call, so execute must run before either getter.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.metadata.KeyProvider;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.domain.core.ledger.DimensionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/**
 * ディメンション定義取得のためのコマンドである。
 */
public class RetrieveDimensionDefinition extends ApplicationCommand2 {
  /** ディメンション定義IDである。 */
  private final DimensionId ledgerId;

  /** ディメンション定義である。 */
  private DimensionChange   dimensionDefinition;

  /** ディメンション定義キーである。 */
  private String                 dimensionDefinitionKey;

  /** キープロバイダである。 */
  private final KeyProvider keyProvider;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param ledgerId ディメンション定義ID。
   * @param keyProvider キープロバイダ。
   */
  public RetrieveDimensionDefinition(
    final ApplicationId application
  , final DimensionId   ledgerId
  , final KeyProvider  keyProvider
  ) {
    super(application);

    this.ledgerId = ledgerId;
    this.keyProvider = keyProvider;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);

    // The dimension found here supplies both the label logged below and the change kept as the
    // definition.
    final LineItem ledger
      = app.getDimensions().findById(this.ledgerId);

    addLogDetail("APPLICATION=" + app.label()
      + ",DIMENSION-DEF=" + ledger.label()
      );

    this.dimensionDefinition = ledger.getChange();

    // The metadata is chosen by the key provider passed in, not by the dimension ID; the two are
    // separate inputs to this command.
    this.dimensionDefinitionKey
      = app
      .getMetadataStore()
      .getMetadata(this.keyProvider)
      .serialize();
  }

  /**
   * ディメンション定義を返す。
   *
   * @return ディメンション定義。
   */
  public DimensionChange getDimensionDefinition() {
    return this.dimensionDefinition;
  }

  /**
   * ディメンション定義キーを返す。
   *
   * @return ディメンション定義キー。
   */
  public Metadata getDimensionKey() {
    // Each call parses the stored text again; before execute the stored text is still null.
    return Metadata.parse(this.dimensionDefinitionKey);
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Dimension Definition" },
          { "ja", "ディメンション定義取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // Joins application and dimension ID with a comma; for example, string forms A1 and D4 give
    // "A1,D4".
    return this.application + "," + this.ledgerId;
  }
}
