/*
 * Command that reads, for one edition of an application, the entry changes between a base
 * generation and a target generation, filtered by scope and dimension spec. The work happens in
 * applyEdition, which receives the application, the edition and its key. It also serializes the
 * metadata chosen by the key provider, and getDeltaKey parses that metadata again on each call.
 * Each delta maps an entry key to a pair of objects.
 */
package com.misalia.app.csvexport;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.localledger.DeltaFilter;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.metadata.KeyProvider;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.util.codec.Pair;
import java.util.Map;

/**
 * 元帳差分取得のためのコマンドである。
 */
public final class RetrieveLedgerDelta extends LedgerEditionCommand {
  /** 世代番号である。 */
  private final int generation;

  /** 基準世代番号である。 */
  private final int sinceGeneration;

  /** 有効範囲である。 */
  private final Identifier scope;

  /** ディメンション仕様である。 */
  private final DimensionValue          dimensionSpec;

  /** キープロバイダである。 */
  private KeyProvider keyProvider;

  /** 差分のセットである。 */
  private Map<EntryKey, Pair<Object, Object>> deltas;

  /** 差分キーである。 */
  private String                        deltaKey;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param ledgerId 元帳版ID。
   * @param generation 世代番号。
   * @param sinceGeneration 基準世代番号。
   * @param scope 有効範囲。
   * @param dimensionSpec ディメンション仕様。
   * @param keyProvider キープロバイダ。
   */
  public RetrieveLedgerDelta(
    final ApplicationId application
  , final Edition   ledgerId
  , final int        generation
  , final int      sinceGeneration
  , final Identifier         scope
  , final DimensionValue dimensionSpec
  , final KeyProvider keyProvider
  ) {
    // The edition ID goes to the parent constructor. The remaining arguments are kept here for
    // applyEdition and the log target.
    super(application, ledgerId);

    this.generation = generation;
    this.sinceGeneration = sinceGeneration;
    this.scope = scope;
    this.dimensionSpec = dimensionSpec;
    this.keyProvider = keyProvider;
  }

  /** {@inheritDoc} */
  @Override
  protected void applyEdition(
    final ChangeEvent app
  , final Edition edition
  , final EditionKey editionKey
  ) {
    addLogDetail("APPLICATION=" + app.label()
      + ",EDITION-KEY=" + editionKey
      + ",EDITION-ID=" + edition
      + ",GENERATION=" + this.generation
      + ",SINCE-GENERATION=" + this.sinceGeneration
      );

    // A filter is built from the scope and the dimension spec on each run, and getDelta receives
    // it together with the edition and both generation numbers.
    final DeltaFilter filter
      = new DeltaFilter(
        this.scope
      , this.dimensionSpec
      );
    this.deltas
      = app.getDelta(
        edition
      , this.generation
      , this.sinceGeneration
      , filter
      );

    // The metadata key does not depend on the delta query; it comes from the key provider passed
    // at construction.
    this.deltaKey
      = app
      .getMetadataStore()
      .getMetadata(this.keyProvider)
      .serialize();
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // Extends the parent's target with the two generations; for example, a parent target P with
    // generation 7 and since-generation 5 gives "P,7,5".
    return super.getLogTarget()
      + "," + this.generation
      + "," + this.sinceGeneration
      ;
  }

  /**
   * 差分のセットを返す。
   *
   * @return 差分のセット。
   */
  public Map<EntryKey, Pair<Object, Object>> getDeltas() {
    // Returns null until applyEdition has run, because only applyEdition assigns the field.
    return this.deltas;
  }

  /**
   * 差分キーを返す。
   *
   * @return 差分キー。
   */
  public final Metadata getDeltaKey() {
    return Metadata.parse(this.deltaKey);
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Ledger Delta" },
          { "ja", "元帳差分取得" },
        });
  }
}
