/*
 * Command that finds a participant in one application and stores the edition keys the application
 * reports as available for that participant. Both constructor arguments are checked for null right
 * away, so a command with a missing argument fails on creation and not in execute.
 * getEditionKeyWrappers builds a new list from the stored keys on every call and depends on
 * execute having run.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.EditionKeyWrapper;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.basis.util.logging.Logger;
import java.util.ArrayList;
import java.util.List;

/** 利用可能な元帳版キー一覧取得のためのコマンドである。 */
public class RetrieveAvailableEditionKeyList extends ApplicationCommand2 {
  /** クラスである。 */
  private static final Class LOG_CLASS
    = RetrieveAvailableEditionKeyList.class;

  /** ログである。 */
  private static final Logger LOG
    = new Logger(LOG_CLASS);

  /** 利用可能な元帳版キーのリストである。 */
  private List<EditionKey> editionKeys;

  /** 参加者IDである。 */
  private final ParticipantId        participant;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param participantId 参加者ID。
   */
  public RetrieveAvailableEditionKeyList(
    final ApplicationId application
  , final ParticipantId participantId
  ) {
    // Java requires the super call to come first, so the null checks on both arguments run right
    // after it and before the participant is stored.
    super(application);

    ArgumentCheck.notNull(
      application, LOG_CLASS
    , "RetrieveAvailableEditionKeyListCommand", "applicationId"
    );
    ArgumentCheck.notNull(
      participantId, LOG_CLASS
    , "RetrieveAvailableEditionKeyListCommand", "participantId"
    );

    this.participant = participantId;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);

    // The participant ID is resolved through the application's participant provider, and the
    // resulting item, not the ID, is what the available keys are computed from.
    final Criteria participant
      = app
      .getParticipantProvider()
      .findByKey(this.participant);

    addLogDetail("APPLICATION=" + app.label());
    // Both labels are logged before the keys are computed, so the log names the application and
    // the participant even if that step fails.
    addLogDetail("PARTICIPANT=" + participant.label());

    this.editionKeys = app.getAvailableEditionKeys(participant);
  }

  /**
   * アプリケーションを返す。
   *
   * @return アプリケーション。
   */
  public ApplicationId getApplication() {
    return this.application;
  }

  /**
   * 利用可能な元帳版キーのリストを返す。
   *
   * @return 利用可能な元帳版キーのリスト。
   */
  public List<EditionKey> getEditionKeys() {
    return this.editionKeys;
  }

  /**
   * 利用可能な元帳版キーラッパーのリストを返す。
   *
   * @return 利用可能な元帳版キーラッパーのリスト。
   */
  public List<EditionKeyWrapper> getEditionKeyWrappers() {
    // A fresh list is built on each call, in the same order as the stored keys, with each key
    // wrapped once. An empty key list gives an empty list.
    final List<EditionKeyWrapper> wrappers
      = new ArrayList<>();

    for (final EditionKey key
      : this.editionKeys) {
      wrappers.add(new EditionKeyWrapper(key));
    }

    return wrappers;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Available Ledger Edition Key List" },
          { "ja", "利用可能な元帳版キー一覧取得"}
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // Joins application and participant with a comma; for example, string forms A1 and P2 give
    // "A1,P2".
    return this.application + "," + this.participant;
  }
}
