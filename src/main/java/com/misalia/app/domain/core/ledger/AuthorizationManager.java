/*
 * Exports, imports and logs the design/management authorities of one application. export turns the
 * application's Authority rows into an AuthorizationTable, matching each row's user against the
 * master table's users. importAuthorizations deletes removed entries, saves new ones and updates
 * existing ones through the store's session, then exports again. It passes the before and after
 * snapshots to syncWithMaster, which diffs them by user account ID and lets
 * AuthorityMasterListener call back into addAuthorityEntries to fill each node before writing the
 * master log.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.app.api.service.application.AuthorizationService;
import com.misalia.app.domain.server.application.AuthorizationTable;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.model.core.authority.AuthorizationEntryImpl;
import com.misalia.app.model.core.authority.AuthorizationTableImpl;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;

/**
 * 設計・管理権限の管理。
 */
public final class AuthorizationManager implements AuthorizationService {

    /**
     * ユニット・オブ・ワークの提供者であるストア
     */
    private final LedgerProvider store;

    /**
     * 対象のアプリケーション
     */
    private final ChangeEvent application;

    /**
     * アプリケーション設計・管理権限表のタイトル
     */
    private final LocalizedString applicationDesignerTitle = LocalizedString.of(
            new String[][]{
                    new String[]{"en", "Application Designer/Manager Authorizations"},
                    new String[]{"ja", "アプリケーション設計・管理権限表"}});

    /**
     * アプリケーション設計・管理権限のタイトル
     */
    private final LocalizedString applicationDesignerAuthorizationTitle = LocalizedString.of(
            new String[][]{
                    new String[]{"en", "Application Designer/Manager Authorization"},
                    new String[]{"ja", "アプリケーション設計・管理権限"}});

    /**
     * ユーザ
     */
    private final LocalizedString userAccountLabel = LocalizedString.of(new String[][]{
            new String[]{"en", "User Account"},
            new String[]{"ja", "担当ユーザ"}});


    /**
     * 設計・管理権限
     */
    private static final LocalizedString authorizedAsDesignerLabel = LocalizedString.of(new String[][]{
            new String[]{"en", "Authorized as Designer"},
            new String[]{"ja", "設計者権限あり"}});

    /**
     * @param store       ユニット・オブ・ワークの提供者であるストア
     * @param application アプリケーション
     */
    public AuthorizationManager(LedgerProvider store, ChangeEvent application) {
        // The application supplies the id used by every query and new Authority, and the label
        // under which the master log is written.
        this.store = store;
        this.application = application;
    }

    /**
     * 対象アプリケーションのすべての設計・管理権限をエクスポートする。
     *
     * @return すべての設計・管理権限が含まれる権限表
     */
    public AuthorizationTable export() {
        final AuthorizationTableImpl result = new AuthorizationTableImpl(this.application.getId());

        final MasterService master = ServiceLocator.lookup(MasterService.class);
        // The full user list is copied into the table first, because each entry's user is looked
        // up in it below.
        result.setUsers(master.getMasterTable().getUsers());

        final List<Authority> authorityList = Authority.findByApplication(
                this.application.getId());
        authorityList.forEach(authority -> {
            // The cast relies on the table's entry list creating AuthorizationEntryImpl instances.
            final AuthorizationEntryImpl file = (AuthorizationEntryImpl) result.getEntries().addNew();
            file.setId(authority.getId());
            // A row whose user ID is not among the master users leaves the entry's user null;
            // withUser later keeps such entries out of the master log.
            file.setUser(findMatchingAuthority(
                    authority.getUserIdentifier(), result.getUsers()));
            file.setAuthorizedAsDesigner(authority.isAuthorizedAsDesigner());
            file.setIdentity(authority.getIdentity());
        });

        return result;
    }

    /**
     * ユーザIDに対応するユーザを取得する。
     *
     * @param aUserId         ユーザID
     * @param userAuthorities ユーザのリスト
     * @return ユーザ。ユーザが存在しない場合は null
     */
    private static UserAccountItem findMatchingAuthority(
            final UserAccountId aUserId,
            final List<UserAccountItem> userAuthorities) {
        // A linear scan using ObjectUtil.equal; the first match wins, so with duplicate IDs the
        // earlier user is returned.
        for (final UserAccountItem userAuthority : userAuthorities)
            if (ObjectUtil.equal(aUserId, userAuthority.getUserAccountId()))
                return userAuthority;

        return null;

    }

    /**
     * すべての設計・管理権限をインポートする。
     *
     * @param refs 設計・管理権限参照
     */
    public void importAuthorizations(AuthorizationTable refs, boolean mayDecryptRoles) {
        // refs must be the AuthorizationTableImpl implementation, as export produces; any other
        // implementation fails here with ClassCastException.
        final AuthorizationTableImpl ars = (AuthorizationTableImpl) refs;
        // The snapshot is taken before any change so syncWithMaster can compare the state before
        // and after this import.
        final AuthorizationTable oldAuthorizations = export();

        // Removed entries are deleted and flushed first, so the duplicate lookup below no longer
        // finds a grant that was removed and re-added in the same table.
        for (AuthorizationEntryImpl entity : (List<AuthorizationEntryImpl>) (List) ars.getRemovedEntries()) {
            final Authority authority = this.getUnitOfWork().loadEntity(
                    Authority.class, entity.getId());
            this.getUnitOfWork().deleteEntity(authority);
        }
        this.getUnitOfWork().flushSession();

        for (Iterator iterator = ars.getEntries().iterator(); iterator.hasNext();) {
            final AuthorizationEntry entity = (AuthorizationEntry) iterator.next();
            if (entity.isNew()) {
                // New entries without a user are skipped rather than saved.
                if (entity.getUser() == null)
                    continue;
                final Authority authority = new Authority();
                authority.setApplicationId(application.getId());
                final UserAccountId userId = entity.getUser() == null ? null
                        : entity.getUser().getUserAccountId();
                authority.setUserId(userId);
                authority.setAuthorizedAsDesigner(entity.isAuthorizedAsDesigner());
                // If the user already holds an authority for this application, the import stops
                // with a MessageException carrying one message that names the application and the
                // user.
                if (entity.getUser() != null
                        && Authority.findByApplicationAndUser(application.getId(), userId) != null) {
                    final Message issue = LedgerMessages.emptyMessageKey
                            .createMessage("084", new Object[]{
                                    application, entity.getUser().getName()});
                    final List<Message> issues = new ArrayList<Message>();
                    issues.add(issue);
                    throw new MessageException(issues);
                }
                this.getUnitOfWork().saveEntity(authority);
            } else {
                // Existing entries only have their designer flag written; any other change to them
                // is not stored.
                final AuthorizationEntryImpl record = (AuthorizationEntryImpl) entity;
                final Authority authority = this.getUnitOfWork()
                        .loadEntity(Authority.class, record.getId());
                authority.setAuthorizedAsDesigner(entity.isAuthorizedAsDesigner());
            }
        }
        // Flushing before the second export lets it read the rows saved and updated above.
        this.getUnitOfWork().flushSession();

        this.syncWithMaster(oldAuthorizations, export());
    }

    private void syncWithMaster(
            final AuthorizationTable oldAuthorizations,
            final AuthorizationTable newAuthorizations) {
        final MasterService master = ServiceLocator.lookup(MasterService.class);
        //マスタサービスに通知しない場合は何もしない
        if (master.isSuspended())
            return;

        // The root node stands for the whole table as an UPDATE; the diff below fills in its
        // children.
        final ObjectNode authoritiesEntry = new ObjectNode();
        authoritiesEntry.setType("APPLICATION_AUTHORITIES");
        authoritiesEntry.setTypeName(applicationDesignerTitle);
        authoritiesEntry.setActionType(Operation.UPDATE);

        final Translator<AuthorizationEntry, Object> authorityUserToEntryUserTranslator =
                new AuthorityUserIdTranslator(this);
        final ChangeRecorder<AuthorizationEntry> authorityListener = new AuthorityMasterListener(this);
        // Both lists are filtered first because the translator and addAuthorityEntries dereference
        // each entry's user.
        ObjectNode.diffChildren(authoritiesEntry, withUser(oldAuthorizations.getEntries()),
                withUser(newAuthorizations.getEntries()),
                authorityUserToEntryUserTranslator, authorityListener);
        master.writeMasterLog(this.application.label(), authoritiesEntry);
    }

    /**
     * The entries that name a user; a grant whose user is not in the directory is not logged, as
     * addAuthorityEntries needs the user.
     */
    private static List<AuthorizationEntry> withUser(final List<AuthorizationEntry> entries) {
        // Entries keep their original order; only those with a null user are dropped.
        final List<AuthorizationEntry> result = new ArrayList<AuthorizationEntry>();
        for (final AuthorizationEntry entry : entries) {
            if (entry.getUser() != null) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Called back through AuthorityMasterListener for each node the diff produces; action is the
     * operation the diff chose for that user's entry.
     */
    final void addAuthorityEntries(
            final ObjectNode entry,
            final Operation action,
            final AuthorizationEntry authority,
            final AttributeSetter entryFields
    ) {
        entry.setType("APPLICATION_AUTHORITY");
        entry.setTypeName(applicationDesignerAuthorizationTitle);
        entry.setActionType(action);
        // The node label is built from the user's name, encoded to bytes with the default charset
        // and passed through Charsets.encode.
        entry.setLabelKind(Label.of(Charsets.encode(authority.getUser().getName().getBytes(Charsets.DEFAULT_CHARSET))));

        // Two properties are written per node, the user's name under USER_ACCOUNT and the designer
        // flag under AUTHORIZED_AS_DESIGNER, each with its localized label; entryFields receives
        // the values rather than the node being set directly.
        entryFields.apply(Attribute.obtainByLabel(entry.getProperties(),
                "USER_ACCOUNT", userAccountLabel), authority.getUser().getName());
        entryFields.apply(Attribute.obtainByLabel(entry.getProperties(),
                "AUTHORIZED_AS_DESIGNER", authorizedAsDesignerLabel), authority
                        .isAuthorizedAsDesigner());
    }

    /**
     * ストアのユニット・オブ・ワークを取得する。
     *
     * @return ユニット・オブ・ワーク
     */
    private DbSession getUnitOfWork() {
        // Every load, save, delete and flush in this class goes through the session the store
        // returns at the moment of the call.
        return this.store.getSession();
    }

}
