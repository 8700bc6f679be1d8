/*
 * Reads system-wide master settings from a lazily cached system object into a settings bean,
 * writes edited settings back after a revision check, and records each change as a row in the
 * master maintenance log table, with the change detail stored as XML in a blob store.
 * applySettings takes a snapshot before writing so the log methods can compare old and new values,
 * then advances the system counter, writes the log records and commits. The same table is paged
 * newest first, read back and purged with SQL on the session's connection. Permission, locale and
 * flag queries are forwarded to a singleton settings instance, and once suspend() is called no
 * further log records are written.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.service.master.AuthSettings;
import com.misalia.app.api.service.master.FpSettings;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.api.service.master.LocaleSet;
import com.misalia.app.api.service.master.LogSettings;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.service.master.MasterSettings;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.service.master.SystemState;
import com.misalia.basis.auth.UserContext;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.permission.Permission;
import com.misalia.app.common.permission.PermissionQuery;
import com.misalia.app.impl.bean.master.AuthSettingsBean;
import com.misalia.app.impl.bean.master.FpSettingsBean;
import com.misalia.app.impl.bean.master.LocaleSetBean;
import com.misalia.app.impl.bean.master.LogSettingsBean;
import com.misalia.app.impl.bean.master.MasterSettingsBean;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.kernel.data.ReferenceDate;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.platform.BlobWriter;
import com.misalia.basis.blob.BlobMode;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.mail.MailMessage;
import com.misalia.basis.util.mail.MailSendTask;
import com.misalia.basis.util.mail.MailAddress;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.message.Message;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.SneakyThrows;

/**
 * マスタ環境設定Serviceの実装クラス.
 */

public class MasterMaintenanceSettings implements MasterService {

	private static final Class ownerClass = MasterMaintenanceSettings.class;
	private static final Logger logger = new Logger(ownerClass);

	/**
	 * Paired English and Japanese captions, used as object type names and attribute captions in
	 * the log records built below.
	 */
	private final LocalizedString languageListLabel =
			LocalizedString.of(new String[][] {{ "en","Language List"},{ "ja","言語一覧"}});
			private final LocalizedString languageLabel =
			LocalizedString.of(new String[][] {{ "en","Language"},{ "ja","言語"}});

	private final LocalizedString applicationFilteringMethodLabel =
			LocalizedString.of(new String[][] {{ "en","Application list filtering method"},{ "ja","アプリケーション一覧絞り込み方法"}});

	private final LocalizedString filterByAppAuthorityLabel =
			LocalizedString.of(new String[][] {{ "en","Filter applications by application authority"},{ "ja","アプリケーション設計／管理権限にもとづき、アプリケーション一覧を絞り込む"}});
	private final LocalizedString filterByParticipantAuthorityLabel =
			LocalizedString.of(new String[][] {{ "en","Filter applications by participant authority"},{ "ja","業務責任単位別実行権限にもとづき、アプリケーション一覧を絞り込む"}});

	private final LocalizedString viewOnlyLabelConstraintLabel =
			LocalizedString.of(new String[][] {{ "en","Label constraint for view-only applications"},{ "ja","アプリケーションラベル制約(照会専用 指定)"}});
	private final LocalizedString adminOnlyLabelConstraintLabel =
			LocalizedString.of(new String[][] {{ "en","Label constraint for administrative-users-only applications"},{ "ja","アプリケーションラベル制約(設計者／管理者専用 指定)"}});
	/**
	 * Static and shared by both label constraint records written in logLabelConstraints.
	 */
	private static final LocalizedString labelPatternLabel =
			LocalizedString.of(new String[][] { { "en","Label Pattern"} ,{ "ja","ラベルパターン"}});

	private final LocalizedString ssoSettingLabel =
			LocalizedString.of(new String[][] {{ "en","Single sign-on Setting"},{ "ja","シングルサインオン設定"}});
	private final LocalizedString fpUserPasswordLabel =
			LocalizedString.of(new String[][] {{ "en","Fp User Password Enabled"},{ "ja","Fpユーザパスワード有効"}});

	/** データベース. */
	private final SessionLifecycle database;
	/**　利用可能な言語資源一覧 */
	private final Map<String, Locale> validLocales;
	/** メール. */
	private final MailConfig localeCatalog;
	/**
	 * Built over the same database and this service; its user accounts are passed into every
	 * PermissionQuery made by createContext.
	 */
	private final UserAccountService masterSettingsStore;
	/** リスナ. */
	private final CurrentPlaceProvider listener = new CurrentPlaceProvider(this);

	/** スレッドプール. */
	private final ThreadPool threadPool;

	// systemマスタ値
	private FusionPlaceSystem fpSystem;

	/**
	 * Set only by suspend() and never cleared here; once true, writeMasterLog and the filtering,
	 * label constraint and SSO log methods return without writing anything.
	 */
	private boolean suspended;

	@Inject
	public MasterMaintenanceSettings(
			SessionLifecycle database,
			@Named("app_domain.valid_locales")
			Map<String, Locale> validLocales,
			ThreadPool threadPool
	) {
		this.database = database;
		this.validLocales = validLocales;
		this.threadPool = threadPool;
		this.masterSettingsStore = new UserAccountManager(database, this);
		// Obtained from a singleton; scheduleLoad treats a null value the same as an unconfigured
		// mail setup.
		this.localeCatalog = MailConfig.getInstance();
	}

	/**
	 * Caches the first object loadFpSystem returns, so later calls keep using it even if the
	 * singleton is replaced.
	 */
	private FusionPlaceSystem getFpSystem() {
		if (fpSystem == null) {
			fpSystem = loadFpSystem();
		}

		return fpSystem;
	}
	/**
	 * Fails fast with IllegalStateException when the singleton is not yet available, so no
	 * settings read or write can proceed without it.
	 */
	private FusionPlaceSystem loadFpSystem() {
		FusionPlaceSystem fpSystem = FusionPlaceSystem.getInstance();
		if (fpSystem == null) {
			throw new IllegalStateException("Fp System not exist.");
		}
		return fpSystem;
	}


	public void init() {
		PlaceRegistry.clearHolder();
	}

	/**
	 * @return the user account service of this master service
	 */
	public UserAccountService getMasterSettingsStore() {
		return this.masterSettingsStore;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public UserContext getListener() {
		return this.listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Locale> getSupportedLocales() {
		// Returns the singleton's default locales; getAvailableLocales below returns its supported
		// locales.
		return getMasterInstance().getDefaultLocales();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Locale> getAvailableLocales() {
		return getMasterInstance().getSupportedLocales();
	}

	/**
	 * The bean carries the system revision, which applySettings compares against to detect
	 * concurrent edits.
	 */
	public MasterSettings createCurrentSettings() {

		FusionPlaceSystem fpSystem = getFpSystem();

		MasterSettingsBean settings = new MasterSettingsBean(
				fpSystem.getRevision(),
				buildLocaleSet(fpSystem),
				buildAuthSettings(fpSystem),
				buildLogSettings(fpSystem),
				buildFpSettings(fpSystem)
		);

		return settings;
	}

	/**
	 * The argument must be a MasterSettingsBean, since it is cast to one; the cast and the locale
	 * set read through it refer to the same object as newSettings.
	 */
	public void applySettings(MasterSettings newSettings, boolean alarmTime) {

		FusionPlaceSystem fpSystem = getFpSystem();

		MasterSettingsBean currentSettings = (MasterSettingsBean) newSettings;
		// Example: a bean built at revision 7, after another save moved the system to 8, is
		// rejected here before anything is written or logged.
		if (fpSystem.getRevision() != currentSettings.getVersion()) {
			throw EntityErrors.staleEntity(fpSystem.getClass(), "fusion_place");
		}

		// 現在の値をバックアップ
		MasterSettings oldSettings = createCurrentSettings();

		// Every change is applied before reloadFpConfig, and the commit runs only after all four
		// log calls return, so an exception from any of them leaves the commit undone.
		saveLocales(fpSystem, currentSettings.getLocaleSet());
		applyAuthSettings(fpSystem, newSettings.getAuthSettings());
		applyLogSettings(fpSystem, newSettings.getLogSettings());
		applyFpSettings(fpSystem, newSettings.getFpSettings());

		// システムに設定を反映
		reloadFpConfig();

		// oldSettings was captured before the writes, so each log call receives the earlier and
		// the newly requested values.
		logLocaleChanges(oldSettings.getLocaleSet(), newSettings.getLocaleSet());
		logFilteringMethod(oldSettings.getAuthSettings(), newSettings.getAuthSettings());
		logLabelConstraints(oldSettings.getLogSettings(), newSettings.getLogSettings());
		logSsoSettings(oldSettings.getFpSettings(), newSettings.getFpSettings());

		getDatabase().commit();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reloadFpConfig() {
		// Advancing the shared counter is how a settings change is signalled; commit() calls this
		// too.
		FusionPlaceSystem.getCounter().advance();
	}

	private LocaleSet buildLocaleSet(FusionPlaceSystem fpSystem) {
		// The set offers the supported locales and every locale the JVM reports as the possible
		// choices, while its entries are the locales the system currently resolves.
		LocaleSetBean localeSet = new LocaleSetBean(getFpSystem().getRevision(), getSupportedLocales(), Locale.getAvailableLocales());

		for (Locale locale : fpSystem.resolveLocales()) {
			localeSet.getEntries().addNew().setLocale(locale);
		}

		return localeSet;
	}

	private void saveLocales(FusionPlaceSystem fpSystem, LocaleSet localeSet) {
		// 言語
		Set<Locale> loggedLocales = new HashSet<>();
		StringBuilder sbLocales = new StringBuilder();
		// Filters entries into a comma-separated list: nulls, repeats and locales whose toString
		// is not a key of validLocales are skipped. Example: entries ja, en, ja, null, xx with
		// valid keys en and ja produce "ja,en".
		for (Iterator<LocaleEntry> i = localeSet.getEntries().iterator(); i.hasNext();) {
			LocaleEntry entry = i.next();

			Locale locale = entry.getLocale();
			if (locale == null) {
				continue;
			}
			// Only the first occurrence of a locale is kept, so the order the user entered is
			// preserved.
			if (loggedLocales.contains(locale)) {
				continue;
			}

			// 言語登録の制限：有効な言語ロケールのみ登録できる
			if (!validLocales.containsKey(String.valueOf(locale))) {
				continue;
			}

			// A comma goes only between items, never before the first one.
			if (sbLocales.length() > 0) {
				sbLocales.append(",");
			}
			sbLocales.append(locale.toString());
			loggedLocales.add(locale);
		}

		// The comma list is written to the system object.
		fpSystem.setCustomLocales(sbLocales.toString());
	}

	private AuthSettings buildAuthSettings(FusionPlaceSystem fpSystem) {
		AuthSettingsBean authSettings = new AuthSettingsBean();
		authSettings.setFilterByAppAuthority(fpSystem.isFilterApplicationsByApplicationAuthority());
		authSettings.setFilterByParticipantAuthority(fpSystem.isFilterApplicationsByParticipantAuthority());
		return authSettings;
	}
	/**
	 * Holds the view-only and administrative-users-only label constraint patterns read from the
	 * system object.
	 */
	private LogSettings buildLogSettings(FusionPlaceSystem fpSystem) {
		LogSettings logSettings = new LogSettingsBean();
		logSettings.setViewOnlyLabelPattern(fpSystem.getViewOnlyApplicationLabelConstraint());
		logSettings.setAdminOnlyLabelPattern(fpSystem.getAdministrativeUsersOnlyApplicationLabelConstraint());
		return logSettings;
	}
	private FpSettings buildFpSettings(FusionPlaceSystem fpSystem) {
		FpSettings fpSettings = new FpSettingsBean();
		fpSettings.setFpUserPasswordEnabled(fpSystem.isFpUserPasswordEnabledWhenSso());
		return fpSettings;
	}

	/**
	 * Each apply method is the inverse of the matching build method above, writing the same system
	 * properties it reads.
	 */
	private void applyLogSettings(FusionPlaceSystem fpSystem, LogSettings logSettings) {
		fpSystem.setViewOnlyApplicationLabelConstraint(logSettings.getViewOnlyLabelPattern());
		fpSystem.setAdministrativeUsersOnlyApplicationLabelConstraint(logSettings.getAdminOnlyLabelPattern());
	}

	private void applyAuthSettings(FusionPlaceSystem fpSystem, AuthSettings authSettings) {
		fpSystem.setFilterApplicationsByApplicationAuthority(authSettings.getFilterByAppAuthority());
		fpSystem.setFilterApplicationsByParticipantAuthority(authSettings.getFilterByParticipantAuthority());
	}

	private void applyFpSettings(FusionPlaceSystem fpSystem, FpSettings fpSettings) {
		fpSystem.setFpUserPasswordEnabledWhenSso(fpSettings.getFpUserPasswordEnabled());
	}

	/**
	 * No suspend check is done here; writeMasterLog performs it when it is called at the end.
	 */
	private void logLocaleChanges(LocaleSet oldLocaleSet, LocaleSet newLocaleSet) {
		ObjectNode target = new ObjectNode();

		// ログにはプログラムIDを、オブジェクトタイプ名には大項目のタイトルを記録する
		target.setType("LOCALES");
		target.setTypeName(languageListLabel);
		target.setActionType(Operation.UPDATE);

		// 新旧の言語一覧を比較し、差分ごとに明細を記録する
		Translator entryKey = entry -> ((LocaleEntry) entry).getLocale();
		LocaleChangeLogger entryLogger = new LocaleChangeLogger(this);
		Translator entryLabel = entry -> ((LocaleEntry) entry).getLocale();
		ObjectNode.diffChildren(target, oldLocaleSet.getEntries(), newLocaleSet.getEntries(), entryKey, entryLogger, true, entryLabel);

		this.writeMasterLog(null, target );

	}

	private void logFilteringMethod(AuthSettings oldAuthSettings,
			AuthSettings newAuthSettings) {
		if(isSuspended()) {
			return;
		}
		ObjectNode target = new ObjectNode();

		// ログにはプログラムIDを、オブジェクトタイプ名には大項目のタイトルを記録する
		target.setType("APPLICATION_LIST_FILTERING_METHOD");
		target.setTypeName(applicationFilteringMethodLabel);
		target.setActionType(Operation.UPDATE);

		// Index 0 holds the old settings and index 1 the new, matching the setters array, so the
		// old flag becomes the pre value and the new flag the current value.
		AuthSettings[] authSettings = new AuthSettings[]{oldAuthSettings, newAuthSettings};
		AttributeSetter[] setters = new AttributeSetter[] {
				Attribute.PRE_VALUE_SETTER, Attribute.VALUE_SETTER
		};

		// ログレコード明細
		Attribute byAppAuthority = Attribute.obtainByLabel(target.getProperties(), "FILTER_APPLICATIONS_BY_APPLICATION_AUTHORITY", filterByAppAuthorityLabel);
		// Example: a flag turned from false to true gives this attribute a pre value of false and
		// a value of true.
		for(int i=0; i<authSettings.length; i++) {
			setters[i].apply(byAppAuthority, authSettings[i].getFilterByAppAuthority());
		}
		Attribute byParticipantAuthority = Attribute.obtainByLabel(target.getProperties(), "FILTER_APPLICATIONS_BY_PARTICIPANT_AUTHORITY", filterByParticipantAuthorityLabel);
		for(int i=0; i<authSettings.length; i++) {
			setters[i].apply(byParticipantAuthority, authSettings[i].getFilterByParticipantAuthority());
		}

		this.writeMasterLog(null, target );

	}

	/**
	 * Two records are written, one per constraint, both with an attribute keyed PATTERN; both
	 * patterns are converted with toString, so old and new settings must hold non-null patterns.
	 */
	private void logLabelConstraints(LogSettings oldLogSettings,
			LogSettings newLogSettings) {
		if(isSuspended()) {
			return;
		}

		ObjectNode target = new ObjectNode();

		// ログにはプログラムIDを、オブジェクトタイプ名には大項目のタイトルを記録する
		target.setType("VIEW_ONLY_APP_LABEL_CONSTRAINT");
		target.setTypeName(viewOnlyLabelConstraintLabel);
		target.setActionType(Operation.UPDATE);
		// ログレコード明細
		Attribute byLabelPattern = Attribute.obtainByLabel(target.getProperties(), "PATTERN", labelPatternLabel);
		byLabelPattern.setPreValue(oldLogSettings.getViewOnlyLabelPattern().toString());
		byLabelPattern.setValue(newLogSettings.getViewOnlyLabelPattern().toString());

		this.writeMasterLog(null, target );

		// A fresh node is needed because the first one was already handed to writeMasterLog, which
		// prunes it.
		target = new ObjectNode();
		// ログにはプログラムIDを、オブジェクトタイプ名には大項目のタイトルを記録する
		target.setType("ADMIN_USERS_ONLY_APP_LABEL_CONSTRAINT");
		target.setTypeName(adminOnlyLabelConstraintLabel);
		target.setActionType(Operation.UPDATE);
		// ログレコード明細
		byLabelPattern = Attribute.obtainByLabel(target.getProperties(), "PATTERN", labelPatternLabel);
		byLabelPattern.setPreValue(oldLogSettings.getAdminOnlyLabelPattern().toString());
		byLabelPattern.setValue(newLogSettings.getAdminOnlyLabelPattern().toString());

		this.writeMasterLog(null, target );

	}

	private void logSsoSettings(FpSettings oldFpSettings, FpSettings newFpSettings) {
		if(isSuspended()) {
			return;
		}
		ObjectNode target = new ObjectNode();

		// ログにはプログラムIDを、オブジェクトタイプ名には大項目のタイトルを記録する
		target.setType("SINGLE_SIGN_ON_SETTING");
		target.setTypeName(ssoSettingLabel);
		target.setActionType(Operation.UPDATE);

		// Same old/new pairing as in logFilteringMethod: index 0 feeds the pre value, index 1 the
		// current value.
		FpSettings[] fpSettings = new FpSettings[]{oldFpSettings, newFpSettings};
		AttributeSetter[] setters = new AttributeSetter[] {
				Attribute.PRE_VALUE_SETTER, Attribute.VALUE_SETTER
		};

		Attribute fpUserPassword = Attribute.obtainByLabel(target.getProperties(), "FP_USER_PASSWORD_ENABLED_WHEN_SSO", fpUserPasswordLabel);
		for (int i = 0; i < fpSettings.length; i++) {
			setters[i].apply(fpUserPassword, fpSettings[i].getFpUserPasswordEnabled());
		}
		this.writeMasterLog(null, target );

	}

	/*package*/ final void logLocaleChange(ObjectNode target, Operation action, LocaleEntry entry, AttributeSetter group) {

		// ログにプログラムIDを、オブジェクトタイプ名には大項目のタイトルを記録する
		target.setType("LOCALE");
		// Fills a node supplied by the caller; the action says whether the locale was added,
		// removed or changed, and the group setter decides whether the locale lands in the pre
		// value or the current value.
		target.setTypeName(languageLabel);

		target.setActionType(action);

		// ログレコード明細
		group.apply(Attribute.obtainByLabel(target.getProperties(), "LOCALE", languageLabel), entry.getLocale());
	}

	/**
	 * Every database access in this class goes through the session returned here.
	 */
	private DbSession getDatabase() {
		return this.database.requireSession();
	}

	/**
	 * Today's date in the current user's time zone, truncated, which isValid uses as the
	 * permission check date.
	 */
	public ReferenceDate getCurrentConfig() {
		return ReferenceDate.at(getTimeZone()).truncate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid() {
		return isAllowed(getCurrentConfig());
	}

	@Override
	public UuidValue getDefinition() {
		return getMasterInstance().getSystemInfo();
	}

	/**
	 * The permission check uses the context built by createContext for the given date.
	 */
	public boolean isAllowed(ReferenceDate config) {
		return getMasterInstance().hasPermission(createContext(config));
	}

	@Override
	public void checkPermission(Permission status) {
		// Checked against the user name current at the time of the call.
		getMasterInstance().checkPermission(status, com.misalia.basis.data.value.UserName.current());
	}

	private SystemSettings2 getMasterInstance() {
		return SystemSettings2.getInstance();
	}

	public TimeZone getTimeZone() {
		return getMasterInstance().getCurrentUser().getTimeZone();
	}

	@Override
	public Message getDefaultPolicy() {
		// Unlike isValid, this uses ReferenceDate.now() directly rather than the truncated date in
		// the user's time zone.
		return getPolicy(ReferenceDate.now());
	}

	public Message getPolicy(ReferenceDate config) {
		return getMasterInstance().getPermission(createContext(config));
	}

	public PermissionQuery createContext(ReferenceDate config) {
		SystemSettings2 instance = getMasterInstance();
		// Bundles the application count, the date, development mode, edition key and user accounts
		// into one query object.
		return new PermissionQuery(instance.getApplicationCount(), config, instance.isDevelopmentMode(), SystemState.getEditionKey(), getMasterSettingsStore().getUserAccounts());
	}

	@Override
	public void validateFusionPlace() {
		String serverName = getMasterInstance().getServerName();
		String currentName = SystemState.getCurrentName();
		// Throws when the server name recorded in the master differs from the name the running
		// system reports.
		if (ArrayUtil.differs(serverName, currentName)) {
			throw new MessageException(ErrorMessages.messages.format(ErrorMessages.CODE_017, "fusion_place", serverName, currentName));
		}
	}

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public void suspend() {
		 // One-way: nothing in this class sets the flag back to false.
		 this.suspended = true;
	 }
	 @Override
	 public boolean isSuspended() {
		 return this.suspended;
	 }

	 /**
	  * マスタ異動ログを書き込む.
	  *
	  * @param app 対象アプリケーション
	  * @param entry マスタ異動内容
	  */
	 @Override
	 public void writeMasterLog(Label app, ObjectNode entry) {
		 // The suspend check comes before the null check, so a null entry is silently accepted
		 // while suspended.
		 if (this.suspended) {
			 return;
		 }

		 if (entry == null) {
			 throw new NullPointerException("CREATE LOG: Target Object must be specified.");
		 }

		 // Pruning runs before the redundancy test, and entries that are still redundant
		 // afterwards leave no row and no blob.
		 entry.prune();

		 if (!entry.isRedundant()) {

			 // The blob is written before the insert runs, so a failing insert happens after the
			 // blob already exists.
			 BlobId blobId = serializeMasterData(entry);

			 try {
				 try (PreparedStatement stmt = prepare("INSERT INTO wtm.MASTER_MAINTENANCE_LOG"
						 + "(USER_ACCOUNT_NAME,LOGGED_TIME,APPLICATION_LABEL,OBJECT_TYPE,OBJECT_TYPE_NAME,OBJECT_LABEL,ACTION_TYPE,MASTER_MAINTENANCE_LOG_BLOB_ID) "
						 + "VALUES(?,?,?,?,?,?,?,?)");
				 ) {
					 // The user comes from the listener's current place id, and the action column
					 // stays null when the entry has no action type.
					 stmt.setString(1, Charsets.asString(this.getCurrentUserId()));
					 stmt.setTimestamp(2, TimestampValue.now().toTimestamp());
					 stmt.setString(3, Charsets.asString(app));
					 stmt.setString(4, entry.getType());
					 stmt.setString(5, Charsets.asString(entry.getTypeName()));
					 stmt.setString(6, entry.getLabel());
					 stmt.setString(7, entry.getActionType() == null ? null : entry.getActionType().code);
					 stmt.setBytes(8, blobId.toBytes());
					 stmt.executeUpdate();
				 }
			 } catch (SQLException e) {
				 e.printStackTrace();
				 throw new IllegalStateException(e);

			 }
		 }
	 }

	 private BlobId serializeMasterData(ObjectNode entry) {
		 final BlobWriter blobWriter = getBlobStorage().newWriter();
		 // Closing the writer at the end of the try flushes the XML into the blob before its id is
		 // read.
		 try (Writer writer = new OutputStreamWriter(blobWriter.getStream(), Charsets.DEFAULT_CHARSET)) {
			 entry.writeXml(writer);
		 } catch (IOException e) {
			 throw new RuntimeException(e);
		 }
		 return blobWriter.getBlobId();
	 }

	 private BlobStore getBlobStorage() {
		 // The store is created on first use through the session's transaction listener, in plain
		 // mode; readLogContent and deleteLogsUpTo use the same store.
		 return getDatabase().getTransactionListener()
				 .getOrCreateStore("MASTER_MAINTENANCE_LOG_BLOB", BlobMode.PLAIN);
	 }

	 public List<Locale> getLocales() {
		 return getSupportedLocales();
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public MailAddress getResourceBundle(Locale locale) {

		 MailAddress bundle = localeCatalog.buildSenderAddress(locale);
		 return bundle;
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public Runnable scheduleLoad(List<MailMessage> onMailSendListeners) {

		 // Returns null, sending nothing, when mail is not configured or there are no messages;
		 // otherwise the task is submitted to the pool only when the caller runs the returned
		 // Runnable.
		 if (localeCatalog == null || !localeCatalog.isConfigured()) {
			 // not configured
			 return null;
		 }

		 if (onMailSendListeners.isEmpty()) {
			 return null;
		 }

		 final MailSendTask task = new MailSendTask(new SmtpMailSender(
				 localeCatalog.getSmtpHost(),
				 localeCatalog.getSmtpPort(),
				 localeCatalog.getServerAccount(),
				 localeCatalog.getServerPassword(),
				 localeCatalog.isDebug()
		 ), onMailSendListeners);

		 return () -> threadPool.submit(task);
	 }

	 public List<MasterLogEntry> getLogEntries() {
		 // Requests every entry, although getLogPage caps the size at 50,000,000.
		 return getLogPage(0, Integer.MAX_VALUE).items;
	 }

	 public Page<MasterLogEntry> getLogPage(int startingIndex, int maxSize) {
		 return queryLogPage(startingIndex, Math.min(maxSize, 50000000));
	 }

	 private Page<MasterLogEntry> queryLogPage(final int startingIndex, final int maxSize) {
		 logger.debug("startingIndex", startingIndex);
		 logger.debug("maxSize", maxSize);
		 try {
			 final int totalSize = countLogEntries();
			 logger.debug("totalSize", totalSize);
			 if (totalSize == 0) {
				 List<MasterLogEntry> entries = Collections.emptyList();
				 return new Page<>(entries, 0, 0);
			 }

			 // Clamps the start so a full page still fits at the end: with 120 entries, a page
			 // size of 50 and a start of 100, the start becomes min(100, 70) = 70. When the total
			 // is smaller than the page size, the start becomes 0.
			 final int modifiedStartingIndex = Math.max(0, Math.min(startingIndex, totalSize - maxSize));
			 logger.debug("modifiedStartingIndex", modifiedStartingIndex);
			 // Turns the position, counted from the newest entry, into a SEQ value through OFFSET,
			 // so gaps in SEQ left by purges do not shift the page.
			 final int startingSeq = findStartingSeq(modifiedStartingIndex);
			 logger.debug("startingSeq", startingSeq);
			 // The lookup returns -1 when the offset is past the last row, for example when rows
			 // are deleted between the count and this query.
			 if (startingSeq < 0) {
				 throw new IllegalArgumentException("startingSeq < 0");
			 }

			 try (PreparedStatement stmt = prepare("SELECT SEQ,USER_ACCOUNT_NAME,LOGGED_TIME,APPLICATION_LABEL,OBJECT_TYPE,OBJECT_TYPE_NAME,OBJECT_LABEL,ACTION_TYPE "
					 + "FROM wtm.MASTER_MAINTENANCE_LOG "
					 + "WHERE SEQ <=  ?  ORDER BY SEQ DESC")) {
				 stmt.setInt(1, startingSeq);
				 // The row limit and the size check in readLogEntries both bound the page; the
				 // finally block resets the limit before the statement closes.
				 stmt.setMaxRows(maxSize);
				 try (ResultSet rs = stmt.executeQuery()) {
					 List<MasterLogEntry> entries = readLogEntries(rs, maxSize);
					 return new Page<>(entries, modifiedStartingIndex, totalSize);
				 } finally {
					 stmt.setMaxRows(0);
				 }
			 }
		 } catch (SQLException e) {
			 e.printStackTrace();
			 throw new IllegalStateException(e);
		 }
	 }

	 private int findStartingSeq(int startingIndex) {
		 try {
			 // Newest first, so offset 0 gives the highest SEQ.
			 try (PreparedStatement statement = prepare("SELECT SEQ FROM wtm.MASTER_MAINTENANCE_LOG ORDER BY SEQ DESC LIMIT 1 OFFSET ?")) {
				 statement.setInt(1, startingIndex);
				 try (ResultSet rs = statement.executeQuery()) {
					 if (rs.next()) {
						 return rs.getInt(1);
					 } else {
						 return -1;
					 }
				 }
			 }
		 } catch (SQLException e) {
			 throw new RuntimeException(e);
		 }
	 }

	 private int countLogEntries() {
		 try {
			 try (PreparedStatement statement = prepare("SELECT COUNT(*) FROM wtm.MASTER_MAINTENANCE_LOG");
					 ResultSet rs = statement.executeQuery()) {
				 // COUNT(*) always returns exactly one row, so the result of next() is not
				 // checked.
				 rs.next();
				 return rs.getInt(1);
			 }
		 } catch (SQLException e) {
			 throw new RuntimeException(e);
		 }
	 }

	 @SneakyThrows
	 private List<MasterLogEntry> readLogEntries(final ResultSet rs, final int maxSize) {
		 // Initial capacity is capped at 1000 so a very large maxSize does not preallocate a huge
		 // list.
		 List<MasterLogEntry> logEntries = new ArrayList<>(Math.min(1000, maxSize));
		 // Lives for one call only, so each distinct type name string is parsed once per page.
		 Map<String, LocalizedString> labelCache = new HashMap<>();
		 while (rs.next()) {
			 long seq = rs.getLong(1);
			 UserAccountName userAccountName = UserAccountName.of(rs.getString(2));
			 TimestampValue loggedTime = new TimestampValue(rs.getTimestamp(3).getTime());
			 Label appLabel = Label.of(rs.getString(4));
			 String objectType = rs.getString(5);
			 LocalizedString objectTypeName = resolveLabel(rs.getString(6), labelCache);
			 String objectLabel = rs.getString(7);
			 Operation actionType = Operation.fromCode(rs.getString(8));
			 logEntries.add(new MasterLogEntry(
					 seq, userAccountName, loggedTime, appLabel, objectType, objectTypeName, objectLabel, actionType
			 ));
			 if (logEntries.size() == maxSize) {
				 break;
			 }
		 }
		 logger.debug("size", logEntries.size());
		 return logEntries;
	 }

	 /**
	  * A null key gives null; a repeated key returns the value parsed the first time.
	  */
	 private static LocalizedString resolveLabel(String key, Map<String, LocalizedString> labelCache) {
		 if (key == null) {
			 return null;
		 } else if (labelCache.containsKey(key)) {
			 return labelCache.get(key);
		 } else {
			 LocalizedString objectTypeName = LocalizedString.parse(key);
			 labelCache.put(key, objectTypeName);
			 return objectTypeName;
		 }
	 }

	 public String readLogContent(long recordId) {
		 try {
			 try (PreparedStatement stmt = prepare("SELECT MASTER_MAINTENANCE_LOG_BLOB_ID "
					 + "FROM wtm.MASTER_MAINTENANCE_LOG WHERE SEQ = ?")) {
				 stmt.setLong(1, recordId);
				 try (ResultSet rs = stmt.executeQuery()) {
					 if (!rs.next()) {
						 // CODE_012 is raised when no log row has the requested SEQ.
						 throw new MessageException(ErrorMessages.messages.format(ErrorMessages.CODE_012));
					 }
					 BlobId blobId = BlobId.of(rs.getBinaryStream(1));
					 // Decoded with the same charset serializeMasterData used to write the XML.
					 try (Reader reader = new InputStreamReader(getBlobStorage().blobFor(blobId).content().open(), Charsets.DEFAULT_CHARSET)) {
						 return StreamUtil.readAll(reader);
					 }
				 }
			 }
		 } catch (SQLException | IOException e) {
			 e.printStackTrace();
			 throw new IllegalStateException(e);
		 }

	 }

	 public void deleteLogsUpTo(long maxRecordId, boolean confirmed) {
		 // Nothing is deleted unless the caller confirms; otherwise a CODE_013 message is thrown.
		 if (!confirmed) {
			 throw new MessageException(ErrorMessages.messages.format(ErrorMessages.CODE_013));
		 } else {
			 BlobStore blobStorage = getBlobStorage();
			 try {
				 // An updatable forward-only cursor deletes each row in place. The bound is
				 // inclusive, so a maxRecordId of 40 removes every row with SEQ 40 or lower.
				 try (PreparedStatement stmt = getDatabase().getConnection().prepareStatement(
						 "SELECT SEQ, MASTER_MAINTENANCE_LOG_BLOB_ID FROM wtm.MASTER_MAINTENANCE_LOG "
								 + "WHERE SEQ <= ?",
						 ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE)) {
					 stmt.setLong(1, maxRecordId);
					 try (ResultSet rs = stmt.executeQuery()) {
						 while (rs.next()) {
							 BlobId blobId = BlobId.of(rs.getBinaryStream(2));
							 // The blob is scheduled for deletion before its row is removed.
							 blobStorage.scheduleDelete(blobId);
							 rs.deleteRow();
						 }
					 }
				 }
			 } catch (SQLException e) {
				 e.printStackTrace();
				 throw new IllegalStateException(e);
			 }
		 }
	 }

	 @SneakyThrows
	 private PreparedStatement prepare(String sql) {
		 return getDatabase().getConnection().prepareStatement(sql);
	 }

	 private UserAccountName getCurrentUserId() {
		 // The log's user column is filled from the listener's current place id.
		 return UserAccountName.of(this.listener.getCurrentPlaceId());
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public void flushCache() {
		 // release() performs the same cache clear.
		 this.listener.clearCache();
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public com.misalia.app.api.model.account.MasterTable getMasterTable() {
		 return new AccountTable();
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public boolean isLabelsEnabled() {
		 // Returns the singleton's login-enabled flag.
		 return getMasterInstance().isLoginEnabled();
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public boolean isSsoEnabled() {
		 // Returns the singleton's audit-enabled flag.
		 return getMasterInstance().isAuditEnabled();
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public PatternSet getSecurityLevel() {
		 // Returns the singleton's excluded type filter.
		 return getMasterInstance().getExcludedTypeFilter();
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public PatternSet getAuditLevel() {
		 // Returns the singleton's excluded label filter.
		 return getMasterInstance().getExcludedLabelFilter();
	 }

	 /**
	  * {@inheritDoc}
	  */
	 @Override
	 public boolean isFpPasswordRequired() {
		 // Returns the singleton's strict-mode flag.
		 return getMasterInstance().isStrictMode();
	 }


	 @Override
	 public void commit() {
		 // Flushes the session first, then advances the counter as applySettings does.
		 getDatabase().flushSession();
		 // the master's cached views (the application catalog) reload on the next read
		 reloadFpConfig();
	 }

	 @Override
	 public void release() {
		 flushCache();
	 }

	 /**
	  * The first of the supported locales, or English when none is set.
	  */
	 @Override
	 public Locale getDefaultLocale() {
		 final List<Locale> locales = getSupportedLocales();
		 // Example: supported locales ja, en give ja.
		 return locales.isEmpty() ? Locale.ENGLISH : locales.get(0);
	 }
}
