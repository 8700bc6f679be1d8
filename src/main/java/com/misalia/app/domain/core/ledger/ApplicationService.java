/*
 * Creates, updates, deletes and looks up applications, and decides which of them the signed-in
 * user may open. createApplication saves and commits the Application, then saves a VersionControl
 * row, takes the handle and adds the period and view dimensions, dependent tables, default
 * members, a text expression row, a base edition, an open status row and a derived edition. After
 * that it notifies validators and writes a master log entry. Handles are cached per application
 * id; update and delete evict the entry so that the next findApplication builds a new one.
 * Visibility combines the user's roles with the MasterService limits to choose all, visible or
 * shared applications.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ArgumentCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.data.ApplicationDataService;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.api.auth.account.Account;
import com.misalia.app.domain.core.cache.CurrentPlaceProvider;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.ledger.model.UserPosition;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.settings.Setting;
import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.domain.settings.DimensionSettings;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.LogWriter;
import com.misalia.basis.util.logging.Logger;
import com.misalia.data.access.serialization.SettingsResolver;
import com.misalia.data.access.serialization.SettingsSerializer;

/**
 * アプリケーション関連の処理を行うサービスを提供します.
 */
public final class ApplicationService implements EditionInterceptor
{
    private static final Class loggerClass = ApplicationService.class;
    /** ロガー */
    private static final Logger logger = new Logger(loggerClass);
    /**
     * Localized captions that recordApplicationMaster writes into master log entries.
     */
    private static final LocalizedString applicationText = LocalizedString.of(new String[][] { { "en", "Application" }, {
            "ja", "アプリケーション"
    } });
    private static final LocalizedString nameText = LocalizedString.of(new String[][] { { "en", "Name" }, { "ja", "名称" } });
    private static final LocalizedString applicationTypeText = LocalizedString.of(new String[][] { { "en", "Application Type" },
            { "ja", "アプリケーションタイプ" } });
    private static final LocalizedString excludeTotalText = LocalizedString.of(new String[][] { { "en", "Exclude #TOTAL from the member list when #ALL is specified as the peg member of the list" },
            { "ja", "メンバリストで起点メンバ指定方法 #ALL を指定した場合にリストから #TOTAL を除外する" } });
    private final LedgerProvider container;
    private final ViewFactory factory;
    private final SettingsResolver resolver;
    private final SettingsSerializer provider;
    /**
     * Filled by computeIfAbsent in findApplication and evicted by updateApplication and
     * deleteApplication; the synchronized wrapper lets several threads share it.
     */
    private final Map<ApplicationId, ChangeEvent> handleCache = Collections.synchronizedMap(new HashMap<>(128));
    /**
     * Stays null until setLogSink is called, and log drops messages while it is null.
     */
    private LogWriter logSink;

    @Inject
    public ApplicationService(LedgerProvider container, ViewFactory factory, SettingsResolver resolver, SettingsSerializer provider)
    {
        this.container = container;
        this.factory = factory;
        this.resolver = resolver;
        this.provider = provider;
    }

    @Override
    public void setLogSink(LogWriter logSink)
    {
        this.logSink = logSink;
    }

    @Override
    public LogWriter getLogSink()
    {
        return logSink;
    }

    /** The execution context of each thread, as setContext left it. */
    private final ThreadLocal<com.misalia.basis.core.ExecutionContext> currentContext = new ThreadLocal<>();

    @Override
    public com.misalia.basis.core.ExecutionContext getCurrent()
    {
        return currentContext.get();
    }

    @Override
    public void setContext(com.misalia.basis.core.ExecutionContext context)
    {
        // A null context removes the thread's slot instead of storing null in it.
        if (context == null) {
            currentContext.remove();
        } else {
            currentContext.set(context);
        }
    }

    @Override
    public void log(Object caller, String message, Object... args)
    {
        if (logSink == null) return;
        logSink.log(caller, message, args);
    }

    private AppCatalog getCatalog()
    {
        // Reads the current catalog on each call rather than keeping one.
        return AppCatalog.getCurrent().get();
    }

    public List<Edition> listTypes()
    {
        return Edition.listAll();
    }

    public ChangeEvent createApplication(Label key, LocalizedString name, Edition applicationType)
    {
        // A null or empty label is rejected before anything is saved.
        if (key == null || key.isEmpty())
            throw new IllegalArgumentException("Please specify an application label.");

        // アプリケーション
        var level = new Application();
        level.setLabel(key);
        level.setName(name);
        level.setType(applicationType);
        // The new application starts with default DimensionSettings serialized into its settings;
        // createHandle later resolves this text back.
        level.setSettings(Setting.of(this.provider.serialize(new DimensionSettings())));
        this.getRecordBuffer().saveEntity(level);
        logger.log("Application created. Id:", level.getId());
        // The application row is committed before the version row is saved and before
        // findApplication loads the row through createHandle.
        this.commitChanges();

        // バージョン
        VersionControl version = new VersionControl();
        version.setApplicationId(level.getId());
        this.getRecordBuffer().saveEntity(version);

        // Taken through findApplication, so the new handle is also placed in handleCache.
        ChangeEvent handle = this.findApplication(level.getId());
        // 次元を登録
        this.writeDimensions(handle);
        // Runs only after writeDimensions has saved the period table and the dimension rows and
        // refreshed the handle.
        this.initializeDependencies(handle);
        this.initializeStore(handle);

        // 既定の次元
        this.writeMembers(level.getId());
        // 文字列代用表現
        this.writeTextExpressions(level.getId());
        // ベースの版を作成
        LedgerEdition edition = this.createLedgerEdition(level.getId(), null, EditionKey.BASE);
        // アプリケーションタイプ
        this.writeApplicationType(level.getId(), applicationType);
        // ベースから派生した版を作成
        this.createLedgerEdition(level.getId(), edition, EditionKey.DERIVED);

        // 登録済みのハンドラへ通知
        ServiceLocator.validators(ChangeEvent.class).onInsert(handle);

        // マスタ作成イベントを記録
        recordApplicationMaster(Operation.CREATE, new ApplicationDetails[] { handle.getDetails() },
                new AttributeSetter[] { Attribute.VALUE_SETTER });
        // Returned after the validators were notified and the create event was logged.
        return handle;
    }

    // ApplicationのMasterEntryとMasterFieldを作成して記録する
    private static void recordApplicationMaster(Operation action, ApplicationDetails[] ch,
                                                AttributeSetter[] emitters)
    {
        // ch and emitters are parallel arrays: the i-th setter writes the i-th details' value. For
        // example, an update passes {before, after} with {PRE_VALUE_SETTER, VALUE_SETTER}, so NAME
        // gets the old name as its previous value and the new name as its value.
        MasterService ds = ServiceLocator.get(MasterService.class);
        // 記録が無効なら何もしない
        if (ds.isSuspended())
        {
            // While logging is suspended, no entry is built and nothing is written.
            return;
        }
        // MasterEntryを作成
        ObjectNode mainRecord = new ObjectNode();
        // テーブル名: APPLICATION
        mainRecord.setType("APPLICATION");
        mainRecord.setTypeName(applicationText);
        // 処理対象のラベルを指定
        mainRecord.setLabelKind(ch[0].label());
        // イベント種別を設定
        mainRecord.setActionType(action);
        // フィールド NAME を追加する
        Attribute mf = Attribute.obtainByLabel(mainRecord.getProperties(), "NAME", nameText);
        // NAME is marked as the key field of the entry.
        mf.setType(AttributeKind.KEY);
        // emitters must hold at least ch.length setters. Create passes one VALUE_SETTER, and
        // delete passes one PRE_VALUE_SETTER for the removed values.
        for (int i = 0; i < ch.length; i++)
            emitters[i].apply(mf, ch[i].getName());
        mf = Attribute.obtainByLabel(mainRecord.getProperties(), "TYPE", applicationTypeText);
        for (int i = 0; i < ch.length; i++)
            emitters[i].apply(mf, ch[i].getType());

        // フィールド「総数メンバの除外」を記録
        if (ch.length == 2)
        {
            // Only updateApplication passes two details, so only updates record this flag: ch[0]
            // supplies the previous value and ch[1] the new one.
            mf = Attribute.obtainByLabel(mainRecord.getProperties(), "EXCLUDING_TOTAL_VIRTUAL_MEMBER_FROM_ALL_MEMBERS", excludeTotalText);
            mf.setPreValue(Boolean.toString(ch[0].getMemberListOptions().isExcludingTotalVirtualMemberFromAllMembers()));
            mf.setValue(Boolean.toString(ch[1].getMemberListOptions().isExcludingTotalVirtualMemberFromAllMembers()));
        }

        // The entry is written under the first details' label, which for an update is the label
        // before the change.
        ds.writeMasterLog(ch[0].label(), mainRecord);
    }

    public void updateApplication(ApplicationDetails change, boolean forcibly)
    {
        // The details are read before update so that the master log can show the previous values.
        ChangeEvent handle = findApplication(change.getId());
        // 更新前
        ApplicationDetails before = handle.getDetails();
        handle.update(change, forcibly);
        // Evicting after the update makes the next findApplication build a new handle, while this
        // local handle still supplies the details after the change.
        handleCache.remove(handle.getId());
        commitChanges();

        // マスタ更新イベントを記録
        // 更新後を再取得
        ApplicationDetails after = handle.getDetails();

        recordApplicationMaster(Operation.UPDATE,
                new ApplicationDetails[] { before, after },
                new AttributeSetter[] { Attribute.PRE_VALUE_SETTER, Attribute.VALUE_SETTER });
    }

    /**
     * Without forceDelete this always throws a MessageException naming the application, and nothing
     * is deleted. With forceDelete the returned cleanup task has not been run; the caller runs it.
     */
    public Runnable deleteApplication(ApplicationId applicationId, CommandContext progress, boolean forceDelete)
    {
        // The handle and its details are taken before any deletion, because the master log needs
        // the values from before the deletion.
        final ChangeEvent handle = this.findApplication(applicationId);
        final ApplicationDetails change = handle.getDetails();

        if (forceDelete)
        {
            handleCache.remove(applicationId);
            // The cleanup task is created before the data is deleted, and it is returned without
            // being run.
            final Runnable runnable = handle.createCleanupTask();
            // アプリケーションのデータを削除
            ServiceLocator.get(ApplicationDataService.class).deleteData(applicationId, progress);
            this.commitChanges();
            // マスタ削除イベントを記録
            recordApplicationMaster(Operation.DELETE, new ApplicationDetails[] { change },
                    new AttributeSetter[] { Attribute.PRE_VALUE_SETTER });
            return runnable;
        }
        else
        {
            // LedgerMessages.addIfEmpty adds the message that names the application, and the
            // exception then carries it to the caller.
            ArrayList messages = new ArrayList<>();
            LedgerMessages.addIfEmpty(messages, Application.class, handle.label());
            throw new MessageException(messages);
        }
    }

    @Override
    public ChangeEvent findApplication(ApplicationId id)
    {
        // Every call runs ensureLoaded, including for a handle that was already in the cache.
        var handle = handleCache.computeIfAbsent(id, this::createHandle);
        handle.ensureLoaded();
        return handle;
    }

    private ChangeEvent createHandle(ApplicationId id)
    {
        var application = this.getRecordBuffer().loadEntity(Application.class, id);
        // The stored settings text is resolved as DimensionSettings and cast to ExcludingTotalFlag
        // before the factory builds the handle.
        return this.factory.create(id, (ExcludingTotalFlag) resolver.resolve(DimensionSettings.class, application.getSettings().toString()));
    }

    @Override
    public ChangeEvent findApplicationById(Label key)
    {
        ApplicationEntry t = getCatalog().findByKey(key);
        if (t == null)
        {
            // An unknown label gives null here instead of an exception.
            return null;
        }
        return findApplication(t.applicationId);
    }

    @Override
    public List<ApplicationEntry> listAll()
    {
        return getCatalog().getItems();
    }

    public List<ApplicationEntry> listVisibleApplications()
    {
        // ユーザーに対応するアプリケーションIDを取得
        Set<ApplicationId> ids = Application.findApplicationIdsByAuthority(signedInUser().getSnapshot().getId());
        // 一覧から該当するアプリケーションのみを抽出して戻す
        return listAll().stream().filter(x -> ids.contains(x.applicationId)).collect(Collectors.toList());
    }

    public List<ApplicationEntry> listSharedApplications()
    {
        // ユーザーに対応するアプリケーションIDを取得
        Set<ApplicationId> ids = Application.findApplicationIdsByUser(signedInUser().getSnapshot().getId());
        // 一覧から該当するアプリケーションのみを抽出して戻す
        return listAll().stream().filter(x -> ids.contains(x.applicationId)).collect(Collectors.toList());
    }

    public List<ApplicationEntry> listApplicationsForUser(
            UserPosition r)
    {
        // A null position is rejected before any role is read.
        ArgumentCheck.notNull(r, getClass(), "listOfApplicationsForTheUser", "role");
        final RoleSet c = signedInUser().getDetails();
        // selectApplications picks the candidate list; users without full access then also lose
        // every entry marked restricted.
        final List<ApplicationEntry> values = selectApplications(r, c);
        // 全権限があればそのまま戻す
        if (hasFullAccess(c))
            return values;
        // 制限付きのアプリケーションを除いたリストを戻す
        return values.stream().filter(x -> !x.restricted).collect(Collectors.toList());
    }

    /**
     * The applications that the signed-in user may open in the position that the user's roles
     * give: a designer's, else an administrator's, else a contributor's. The same rules as for
     * {@link #listApplicationsForUser(UserPosition)} apply.
     */
    public List<ApplicationEntry> listApplicationsForSignedInUser()
    {
        final RoleSet c = signedInUser().getDetails();
        // The first match wins: a user holding both DESIGNER and ADMINISTRATOR is treated as
        // DESIGNER.
        final UserPosition r = c.contains(Role.DESIGNER) ? UserPosition.DESIGNER
                : c.contains(Role.ADMINISTRATOR) ? UserPosition.ADMINISTRATOR : UserPosition.CONTRIBUTOR;
        return listApplicationsForUser(r);
    }

    private List<ApplicationEntry> selectApplications(UserPosition r,
                                                     final RoleSet c)
    {
        // Administrative positions need full access and get nothing without it. For example, an
        // ADMINISTRATOR with APPLICATION_SPECIFIED gets only the visible list when administration
        // is limited, and otherwise gets all applications.
        if (r.isAdministrative())
        {
            // 全権限が無ければ何も選択できない
            if (!hasFullAccess(c))
                return Collections.emptyList();
            else if (getOperations().limitsAdministration()
                     && c.contains(Role.APPLICATION_SPECIFIED))
                return listVisibleApplications();
            return listAll();
        }
        else
        {
            // When usage is limited, users without full access and users with
            // APPLICATION_SPECIFIED both get the shared list. Only a user with full access and
            // without APPLICATION_SPECIFIED still gets all applications.
            if (getOperations().limitsUsage())
            {
                if (!hasFullAccess(c))
                    return listSharedApplications();
                if (c.contains(Role.APPLICATION_SPECIFIED))
                    return listSharedApplications();
            }
            return listAll();
        }
    }

    private boolean hasFullAccess(
            RoleSet c)
    {
        // Either of these two roles gives full access.
        return c.contains(Role.PERSONAL_APPLICATION_MANAGER)
               || c.contains(Role.ADMINISTRATOR);
    }

    private static MasterService getOperations()
    {
        return ServiceLocator.get(MasterService.class);
    }

    /** The account of the user whose request runs now. */
    private static Account signedInUser()
    {
        // The MasterService listener must be a CurrentPlaceProvider, or the cast fails.
        return ((CurrentPlaceProvider) getOperations().getListener()).getCurrentPlace();
    }

    private void initializeDependencies(ChangeEvent handle)
    {
        var source = new ScenarioTableSource(this.container, handle);
        source.refreshDimensions();
    }

    private void initializeStore(ChangeEvent handle)
    {
        var table = new FiscalYearTableService(this.container, handle);
        table.addFiscalYearDimension();
    }

    private void writeDimensions(ChangeEvent handle)
    {
        {
            // The period table is saved first, and the handle is refreshed so that the dimension
            // rows built next come from this table's period structure.
            var table = new PeriodTable();
            table.setApplicationId(handle.getId());
            this.getRecordBuffer().saveEntity(table);
            // tableを更新したのでhandleも更新
            handle.refresh();

            Dimension2 dimension = table.getPeriodStructure().getPeriodDimension();
            Dimension dimensionTable = new Dimension();
            dimensionTable.setApplicationId(handle.getId());
            dimensionTable.setDimension(dimension.newXmlWriter());
            this.getRecordBuffer().saveEntity(dimensionTable);

            // A second Dimension row holds the view dimension created from the same period
            // structure.
            Dimension2 fyDimension = table.getPeriodStructure().createViewDimension();
            dimensionTable = new Dimension();
            dimensionTable.setApplicationId(handle.getId());
            dimensionTable.setDimension(fyDimension.newXmlWriter());
            this.getRecordBuffer().saveEntity(dimensionTable);
            // Refreshed again so that the handle reflects both saved dimension rows.
            handle.refresh();
        }
    }

    private void writeTextExpressions(ApplicationId id)
    {
        var level = new ApplicationRepository();
        level.setApplicationId(id);
        // The text expression row starts with an empty mask expression.
        level.setMaskExpression(TextExpression2.EMPTY);
        this.getRecordBuffer().saveEntity(level);
    }

    private LedgerEdition createLedgerEdition(ApplicationId applicationId, LedgerEdition base, EditionKey key)
    {
        LedgerEdition edition = new LedgerEdition();
        edition.setApplicationId(applicationId);
        edition.setParentEdition(base);
        // A base edition starts at generation 0, and a derived edition copies its base's
        // generation without raising it; in createApplication both editions therefore have
        // generation 0.
        if (base == null)
        {
            edition.setGeneration(0);
        }
        else
        {
            edition.setGeneration(base.getGeneration());
        }
        // The edition is registered under its key before it is touched and saved.
        EditionManager.assignEditionKey(edition, key);
        edition.touch();
        this.getRecordBuffer().saveEntity(edition);
        return edition;
    }

    /**
     * アプリケーションタイプ情報を生成します.
     *
     * @param applicationId アプリケーションID
     * @param type　　　　　アプリケーションタイプ
     */
    private void writeApplicationType(ApplicationId applicationId, Edition type)
    {
        // Saves an open status row that carries only the application id.
        LedgerOpenStatusTable appType = new LedgerOpenStatusTable();
        appType.setApplicationId(applicationId);
        this.getRecordBuffer().saveEntity(appType);
    }

    /**
     * 既定の次元を登録します。
     *
     * @param applicationId アプリケーションID
     */
    private void writeMembers(ApplicationId applicationId)
    {
        // Saves every default dimension that Dimension.defaultDimensions returns for this
        // application.
        for (Dimension d : Dimension.defaultDimensions(applicationId))
        {
            this.getRecordBuffer().saveEntity(d);
        }
    }

    private DbSession getRecordBuffer()
    {
        // Every save and load in this class goes through the container's current session.
        return this.container.getSession();
    }

    private void commitChanges()
    {
        // Commits through MasterService rather than through the session returned by
        // getRecordBuffer.
        ServiceLocator.get(MasterService.class).commit();
    }
}
