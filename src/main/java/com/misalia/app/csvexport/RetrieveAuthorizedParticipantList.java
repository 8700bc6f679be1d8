/*
 * Command that lists the participants the application's authority manager grants to one requester
 * account, and maps each listed participant's owner to its period. execute resolves the account ID
 * text through the user account service before it queries the application, so the account must
 * resolve before any participant is read. Both results are null until execute has run.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.ParticipantProvider;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 要求者が権限を持つ参加者のリスト取得のためのコマンドである。 */
public class RetrieveAuthorizedParticipantList extends ApplicationCommand2 {
  /** 参加者のリストである。 */
  private List<LabeledValue<ParticipantId>> participants;

  /** 参加者名セットである。 */
  private Map<ParticipantId, DimensionValue> participantNames;

  /** 要求者アカウントIDである。 */
  private final String            accountId;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param accountId 要求者アカウントID。
   */
  public RetrieveAuthorizedParticipantList(
    final ApplicationId application
  , final String        accountId
  ) {
    super(application);
    this.accountId = accountId;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    // Account operations are fetched first because the account ID given as text must be resolved
    // to an account before the authority manager can be queried.
    final UserAccountOperations accountOperations
      = ServiceLocator.lookup(UserAccountService.class)
      .getOperations();

    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);

    addLogDetail("APPLICATION=" + app.label());

    // The text ID is resolved, the account is fetched and its own ID is passed on. The authority
    // manager's list becomes the result exactly as returned.
    this.participants
      = app.getAuthorityManager().listForUser(
        accountOperations
        .getAccount(accountOperations.resolveId(this.accountId)).getId()
        );

    final ParticipantProvider ledgerDefs = app.getParticipantProvider();
    this.participantNames = new HashMap<>();

    // Each listed participant is looked up by its value and stored under its owner with its
    // period. Two participants with the same owner leave only the later period, since HashMap.put
    // replaces the earlier one, and an empty list leaves the map empty.
    for (final LabeledValue<ParticipantId> p
      : this.participants) {
      final Criteria participant = ledgerDefs.findByKey(p.getValue());

      this.participantNames.put(participant.getOwner(), participant.getPeriod());
    }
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
   * 参加者のリストを返す。
   *
   * @return 参加者のリスト。
   */
  public List<LabeledValue<ParticipantId>> getParticipants() {
    return this.participants;
  }

  /**
   * 参加者名セットを返す。
   *
   * @return 参加者名セット。
   */
  public Map<ParticipantId, DimensionValue> getParticipantNames() {
    return this.participantNames;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Authorized Participant List" },
          { "ja", "担当業務責任単位リスト取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // Joins application and account ID with a comma; for example, an application whose string form
    // is A1 and account ID u1 give "A1,u1".
    return this.application + "," + this.accountId;
  }
}
