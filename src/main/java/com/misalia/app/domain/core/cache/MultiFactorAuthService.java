/*
 * Registers, looks up and removes users' multi-factor authentications. Lookups go to the
 * ApplicationRegistry behind the cached holder. registerFactor and delete write FactorRecord
 * entities through the session from the injected lifecycle, log a formatted message, write an
 * audit entry that shows placeholder text in place of the secret, commit, and then advance the
 * PageCache counter. getSettings runs a lookup in a session of its own for sign-in.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.core.model.user.MfaSettingsService;
import com.misalia.app.core.model.user.User;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 多要素認証の登録・削除を行うサービス。
 *
 */
public class MultiFactorAuthService implements com.misalia.app.model.security.mfa.MultiFactorAuthService, MfaSettingsService {

    /**
     * 登録済みの多要素認証を取得する。
     *
     * @return 多要素認証の一覧
     */
    @Override
    public List<PlaceRecord> findAll() {
        return this.getPlaceService().getApplications();
    }

    @Override
    public UserAccountId getAccountKey(final String key) {

        // Parses the string key with the UserAccountService that ServiceLocator returns at call
        // time.
        return ServiceLocator.lookup(
                UserAccountService.class).
                parseUserId(key);
    }

    @Override
    public PlaceRecord findByAccountKey(final AccountKey key) {

        // The key must be a UserAccountId; any other AccountKey fails with ClassCastException.
        return this.getPlaceService().getApplicationByUser((UserAccountId) key);
    }

    @Override
    public PlaceRecord findById(final MultiFactorAuthId id) {

        return this.getPlaceService().getApplicationById(id);
    }

    /**
     * ユーザアカウントキーから登録用のリクエストを作成する。
     *
     * @param userKey ユーザアカウントキー
     * @return 登録用のリクエスト
     */
    @Override
    public SessionContext newCredential(final AccountKey userKey) {

        // No id is set here, although registerFactor copies the request's id into the record it
        // saves.
        final SessionContext r = new SessionContext();

        r.setSource((UserAccountId) userKey);
        r.setSecretKey("");

        return r;
    }

    /**
     * 多要素認証を登録する。
     *
     * @param request 登録リクエスト
     * @return 登録された{@link PlaceRecord}
     */
    public PlaceRecord registerFactor(final com.misalia.app.model.security.mfa.Credential credential) {
        // Accepts only a SessionContext; the cast fails for any other Credential.
        final SessionContext request = (SessionContext) credential;

        final FactorRecord record = new FactorRecord();
        record.setSecretKey(request.getSecretKey());
        record.setId(request.getId());
        record.setUserId(request.getSource());
        // The registration time is the server clock in milliseconds.
        record.setRegisteredAt(new TimestampValue(System.currentTimeMillis()));

        this.getStore().saveEntity(record);

        // The log message and the audit entry are written before the commit, while the saved
        // record is still uncommitted.
        MessageLogs.log(LOG,
                                              ErrorMessages.messages.format(
                 ErrorMessages.CODE_023,
                new Object[]{this.findPlace(
                        record.getPlaceKey()).getSnapshot().getAuthInfo()}));

        this.recordAudit(
                record.getUserId(), Operation.CREATE);

        this.getStore().commit();

        // The counter advances only after the commit, and the returned registration is then read
        // from the registry by the record's identifier.
        this.refreshPlaces();

        return this.getPlaceService().getApplicationById(
                record.getIdentifier());
    }

    @Override
    public void delete(
                                final MultiFactorAuthId factorId,
                                final boolean mustRemove) {

        // Loads the record by id from the session, and checkDelete then collects its messages.
        final FactorRecord factor =
                this.getStore().loadEntity(
                        FactorRecord.class,
                        factorId);

        final ValidatorChain v =
                ServiceLocator.validators(
                        FactorRecord.class);
        final List<Message> errors = new ArrayList<Message>();

        // 削除の可否を検証
        errors.addAll(v.checkDelete(factor, null));

        // With mustRemove, only error messages remain, so warnings or notices cannot stop the
        // removal. Without it, a notice naming the account is added when checkDelete reported
        // nothing, so the check below always throws. Example: one warning from checkDelete is
        // removed and the deletion proceeds with mustRemove true; with mustRemove false it stays
        // and a MessageException is thrown.
        if (mustRemove)
            MessageUtils.removeNonErrors(errors);
        else
            // エラーがない場合通知追加される
            ErrorMessages.addNoticeIfEmpty(
                    errors,
                    factor.getClass(),
                    this.findPlace(
                            factor.getPlaceKey()).getSnapshot().getAuthInfo());

        if (errors.size() > 0)
            throw new MessageException(errors);

        // The validators' delete hooks run before the entity is deleted, in the same session and
        // ahead of the single commit.
        v.onDelete(factor);
        this.getStore().deleteEntity(factor);

        MessageLogs.log(LOG,
                                              ErrorMessages.messages.format(
                 ErrorMessages.CODE_024,
                new Object[]{this.findPlace(
                        factor.getPlaceKey()).getSnapshot().getAuthInfo()}));

        this.recordAudit(
                factor.getUserId(), Operation.DELETE);

        this.getStore().commit();

        this.refreshPlaces();
    }

    @Inject
    MultiFactorAuthService(

            final SessionLifecycle pc) {

        // The lifecycle supplies the session for every write; getStore asks it again on each call.
        this.placeDeps = pc;
    }

    private ApplicationRegistry getPlaceService() {
        // Looked up on every call instead of being kept in a field, so each lookup uses the cached
        // holder's current value.
        return ApplicationRegistry.getCachedHolder().get();
    }

    private Account findPlace(
            final UserAccountId key) {

        return ServiceLocator.lookup(
                UserAccountService.class).
                getAccount(key);
    }

    private final SessionLifecycle placeDeps;

    private DbSession getStore() {

        return this.placeDeps.requireSession();
    }

    private static final Class CLASS_REF =
            MultiFactorAuthService.class;
    private static final Log LOG =
            LogFactory.getLog(
                    MultiFactorAuthService.CLASS_REF);

    /**
     * Increments the same counter that PlaceRegistryFactory exposes through getKey.
     */
    private void refreshPlaces() {

        PageCache.getCounter().advance();
    }

    // 変更時監査ログ用
    private void recordAudit(final UserAccountId userKey, final Operation action) {

        final MasterService service = ServiceLocator.lookup(
                MasterService.class);

        // The audit entry is skipped entirely while the master service reports that it is
        // suspended.
        if (service.isSuspended())
            return;

        final ObjectNode entry = new ObjectNode();
        entry.setType("MULTIFACTORAUTHENTICATION");
        entry.setTypeName(MFA_TITLE);
        entry.setLabel(this.findPlace(userKey).getSnapshot().getAuthInfo().toString());
        entry.setActionType(action);

        // The field is typed SECRET, and only CREATE and DELETE give it placeholder text; any
        // other action leaves its values unset.
        final Attribute field = Attribute.obtainByLabel(entry.getProperties(), "SECRET KEY", SECRET_KEY_TITLE);
        field.setType(AttributeKind.SECRET);

        // 秘密鍵の値そのものは履歴に残さない
        if (action == Operation.DELETE) {
            field.setPreValue("*** OLD SECRET KEY ***");
            field.setValue(null);
        }
        else if (action == Operation.CREATE) {
            field.setPreValue(null);
            field.setValue("*** NEW SECRET KEY ***");
        }

        // The entry is written with a null first argument.
        service.writeMasterLog(null, entry);
    }

    // 変更履歴に表示する名称
    private static final LocalizedString MFA_TITLE =
            LocalizedString.of(
                    new String[][]{
                            {"en", "MultiFactorAuthentication"},
                            {"ja", "多要素認証"}
                    });

    // 変更履歴に表示する名称
    private static final LocalizedString USER_ID_TITLE =
            LocalizedString.of(
                    new String[][]{
                            {"en", "User Id"},
                            {"ja", "所属ユーザ"}
                    });

    // 変更履歴に表示する名称
    private static final LocalizedString SECRET_KEY_TITLE =
            LocalizedString.of(
                    new String[][]{
                            {"en", "Secret Key"},
                            {"ja", "シークレットキー"}
                    });


    /**
     * The multi-factor settings that sign-in reads: the user's registered authentication, or null
     * when the user has none. Sign-in runs outside the domain's sessions, so the lookup runs in a
     * session of its own, as the MFA endpoints run theirs.
     */
    @Override
    public PlaceRecord getSettings(final User user) {
        // A one-element array carries the result out of the lambda, because a lambda cannot assign
        // a local variable.
        final PlaceRecord[] found = new PlaceRecord[1];
        // The user must be a UserAccountId; the cast fails for any other User.
        ServiceLocator.get(SessionRunner.class).runWork(session -> found[0] = this.findByAccountKey((UserAccountId) user));
        return found[0];
    }
}
