/*
 * Reads the server settings once, when the class is initialized, from the java:comp/env naming
 * context and keeps them in static final fields behind static getters. Each value comes from a
 * small load method that calls lookupOrDefault with its key and a built-in default. A few loaders
 * then reshape the result: Boolean entries become primitives, a name becomes a Dbms constant, and
 * a JSON string becomes nested lists. The scripting step timeout takes the already loaded server
 * step timeout as its default, so load order matters there. Any lookup or parse failure aborts
 * class initialization.
 */
package com.misalia.server.config;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toUnmodifiableList;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.misalia.basis.data.Dbms;

import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * fusion_place の設定情報を環境から読み込むためのクラスです。
 */
public class ServerConfig {
	/**
	 * Fallback for the server command step timeout and, through it, for the scripting step timeout
	 * as well.
	 */
	private static final int DEFAULT_COMMAND_STEP_TIMEOUT = 600;

	private static final int DEFAULT_THREAD_POOL_TERMINATION_TIMEOUT = 5; // [secs]

	private static final int DEFAULT_EXCEL_LINK_MAX_ROWS = 1048576;

	/**
	 * Fallback counts for blob loading and saving, used by their loaders when no value is
	 * configured.
	 */
	private static final int DEFAULT_BLOB_LOADER_MULTIPLICITY = 4;

	private static final int DEFAULT_BLOB_SAVER_MULTIPLICITY  = 4;

	private static final int DEFAULT_H2_CACHE_SIZE = 0;

	/**
	 * Read and write lock waits share the same 30-second default but are configured by separate
	 * keys.
	 */
	private static final int DEFAULT_GLOBAL_LOCK_READ_TIMEOUT_SECONDS  = 30;

	private static final int DEFAULT_GLOBAL_LOCK_WRITE_TIMEOUT_SECONDS = 30;

	private static final int DEFAULT_CONCURRENT_TIMEOUT_SECONDS = 300;

	private static final int DEFAULT_THREAD_MONITOR_INTERVAL_SECONDS = 30;

	private static final int DEFAULT_LONG_WAITING_THREAD_THRESHOLD_SECONDS = 120;

	private static final int DEFAULT_MAX_RETRY_COUNT = 5;

	/**
	 * Default JSON for the excluded-class setting; it parses to an empty list, so no classes are
	 * excluded unless the entry supplies some.
	 */
	private static final String EMPTY_LIST_JSON = "[]";

	/**
	 * Every field below is final and assigned exactly once in the static block, so the values are
	 * fixed from class initialization onward.
	 */
	private static final boolean preferIpv4Stack;
	private static final String initialHeapSize;
	private static final String maxHeapSize;
	private static final String requestServerUrl;
	private static final boolean requestServerUrlEditable;
	private static final String appUrl;
	private static final String baseUrl;
	private static final String downloadServerUrl;
	private static final boolean excelLinkPivotQueryRestricted;
	private static final boolean excelLinkMemberPastingRestricted;
	private static final int excelLinkMaxRows;
	private static final int serverCommandStepExecutionTimeout;
	private static final int scriptingCommandStepExecutionTimeout;
	private static final int threadPoolTerminationTimeout;
	private static final int blobLoaderMultiplicity;
	private static final int blobSaverMultiplicity;
	private static final Dbms dbms;
	private static final int h2CacheSize;
	private static final int globalCommandLockReadTimeoutSeconds;
	private static final int globalCommandLockWriteTimeoutSeconds;
	private static final int concurrentTimeoutSeconds;
	private static final int threadMonitorIntervalSeconds;
	private static final int threadMonitorLongWaitingThreadThresholdSeconds;
	private static final int maxRetryCount;
	/**
	 * Holds the lists as built by the loader, which collects with toList and so gives no guarantee
	 * of unmodifiability; the getter hands out copies instead.
	 */
	private static final List<List<String>> excludedLongWaitingThreadClasses;

	static {
		// The catch only sees a NamingException from creating or querying the context here,
		// because lookupOrDefault wraps its own. Any exception escaping this block fails class
		// initialization with ExceptionInInitializerError, and later uses of the class then fail
		// with NoClassDefFoundError.
		try { 
			Context envContext = (Context) new InitialContext().lookup("java:comp/env");  

			preferIpv4Stack = loadPreferIpv4Stack(envContext);
			initialHeapSize = loadInitialHeapSize(envContext);
			maxHeapSize                  = loadMaxHeapSize(envContext);
			requestServerUrl             = loadRequestServerUrl(envContext);
			requestServerUrlEditable     = loadRequestServerUrlEditable(envContext);
			// Unlike the other string settings, these two pass null rather than an empty string as
			// their default.
			appUrl                       = lookupOrDefault(envContext, "fusionplace/app_url", null);
			baseUrl                      = lookupOrDefault(envContext, "fusionplace/base_url", null);
			downloadServerUrl            = loadDownloadServerUrl(envContext);
			excelLinkPivotQueryRestricted     = loadExcelLinkPivotQueryRestricted(envContext);
			excelLinkMemberPastingRestricted  = loadExcelLinkMemberPastingRestricted(envContext);
			excelLinkMaxRows                  = loadExcelLinkMaxRows(envContext);
			serverCommandStepExecutionTimeout = loadServerCommandStepExecutionTimeout(envContext);
			// Must follow the line above, because the server step timeout just loaded is passed in
			// as this setting's default. If the scripting entry falls back, it equals the server
			// value, for example 600 when that one was defaulted too.
			scriptingCommandStepExecutionTimeout =         loadScriptingCommandStepExecutionTimeout(envContext, serverCommandStepExecutionTimeout);
			threadPoolTerminationTimeout      = loadThreadPoolTerminationTimeout(envContext);
			blobLoaderMultiplicity            = loadBlobLoaderMultiplicity(envContext);
			blobSaverMultiplicity             = loadBlobSaverMultiplicity(envContext);
			dbms                              = loadDbms(envContext);
			h2CacheSize                       = loadH2CacheSize(envContext);
			globalCommandLockReadTimeoutSeconds  = loadGlobalCommandLockReadTimeoutSeconds(envContext);
			globalCommandLockWriteTimeoutSeconds = loadGlobalCommandLockWriteTimeoutSeconds(envContext);
			concurrentTimeoutSeconds                       = loadConcurrentTimeoutSeconds(envContext);
			threadMonitorIntervalSeconds                   = loadThreadMonitorIntervalSeconds(envContext);
			threadMonitorLongWaitingThreadThresholdSeconds = loadThreadMonitorLongWaitingThreadThresholdSeconds(envContext);
			maxRetryCount                  = loadMaxRetryCount(envContext);
			excludedLongWaitingThreadClasses = loadExcludedLongWaitingThreadClasses(envContext);

		} catch (NamingException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * @return {@code prefer_ipv4_stack} が指定されている場合、その値
	 */
	public static boolean isPreferIpv4Stack() {
		return preferIpv4Stack;
	}

	/**
	 * @return {@code initial_heap_size} にセットされた値
	 */
	public static String getInitialHeapSize() {
		return initialHeapSize;
	}

	/**
	 * @return {@code max_heap_size} にセットされた値
	 */
	public static String getMaxHeapSize() {
		return maxHeapSize;
	}

	/**
	 * @return {@code request_server_url} にセットされた値
	 */
	public static String getRequestServerUrl() {
		return requestServerUrl;
	}

	/**
	 * @return {@code request_server_url_editable} にセットされた値
	 */
	public static boolean isRequestServerUrlEditable() {
		return requestServerUrlEditable;
	}

	/**
	 * @return {@code app_url} にセットされた値、なければ null
	 */
	public static String getAppUrl() {
		return appUrl;
	}

	/**
	 * @return {@code base_url} にセットされた値、なければ null
	 */
	public static String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * @return ダウンロードサーバの URL にセットされた値
	 */
	public static String getDownloadServerUrl() {
		return downloadServerUrl;
	}

	/**
	 * @return {@code excel-link-pivot-query-restricted} にセットされた値
	 */
	public static boolean isExcelLinkPivotQueryRestricted() {
		return excelLinkPivotQueryRestricted;
	}

	/**
	 * @return {@code excel-link-member-pasting-restricted} にセットされた値
	 */
	public static boolean isExcelLinkMemberPastingRestricted() {
		return excelLinkMemberPastingRestricted;
	}

	/**
	 * @return {@code excel_link_max_rows} にセットされた値
	 */
	public static int getExcelLinkMaxRows() {
		return excelLinkMaxRows;
	}

	/**
	 * @return {@code server_command_step_execution_timeout} にセットされた値
	 */
	public static int getServerCommandStepExecutionTimeout() {
		return serverCommandStepExecutionTimeout;
	}
	
	/**
	 * Step timeout for scripting; its loader defaults it to the server command step timeout rather
	 * than to a constant of its own.
	 */
	public static int getScriptingCommandStepExecutionTimeout() {
		return scriptingCommandStepExecutionTimeout;
	}

	/**
	 * @return {@code thread_pool_termination_timeout} にセットされた値。
	 *         値が指定されていない場合、デフォルト値を返します。
	 */
	public static int getThreadPoolTerminationTimeout() {
		return threadPoolTerminationTimeout;
	}

	/**
	 * @return {@code blob_loader_multiplicity} が示す値。
	 *         値が指定されていない場合、デフォルト値を返します。
	 */
	public static int getBlobLoaderMultiplicity() {
		return blobLoaderMultiplicity;
	}

	/**
	 * @return {@code blob_saver_multiplicity} が示す値。
	 *         値が指定されていない場合、デフォルト値を返します。
	 */
	public static int getBlobSaverMultiplicity() {
		return blobSaverMultiplicity;
	}

	/**
	 * @return {@code dbms} (データベース管理システム) にセットされた値。
	 *            
	 */
	public static Dbms getDbms() {
		return dbms;
	}

	/**
	 * @return {@code h2_cache_size} にセットされた値。
	 */
	public static int getH2CacheSize() {
		return h2CacheSize;
	}

	/**
	 * @return {@code global_command_lock_read_timeout_seconds} が示す値。
	 */
	public static int getGlobalCommandLockReadTimeoutSeconds() {
		return globalCommandLockReadTimeoutSeconds;
	}

	/**
	 * @return {@code global_command_lock_write_timeout_seconds} が示す値。
	 */
	public static int getGlobalCommandLockWriteTimeoutSeconds() {
		return globalCommandLockWriteTimeoutSeconds;
	}

	/**
	 * @return {@code concurrent_timeout_seconds} が示す値
	 */
	public static int getConcurrentTimeoutSeconds() {
		return concurrentTimeoutSeconds;
	}

	/**
	 * Loaded from the thread monitor interval key, with 30 as the fallback.
	 */
	public static int getThreadMonitorIntervalSeconds() {
		return threadMonitorIntervalSeconds;
	}

	public static int getThreadMonitorLongWaitingThreadThresholdSeconds() {
		return threadMonitorLongWaitingThreadThresholdSeconds;
	}

	/**
	 * @return {@code max_retry_count} が示す値
	 */
	public static int getMaxRetryCount() {
		return maxRetryCount;
	}

	/**
	 * Builds a fresh unmodifiable outer list of List.copyOf inner copies, so callers cannot change
	 * the loaded configuration. List.copyOf also throws NullPointerException on any null element.
	 */
	public static List<List<String>> getExcludedLongWaitingThreadClasses() {
		return excludedLongWaitingThreadClasses.stream()
				.map(List::copyOf)
				.collect(toUnmodifiableList());
	}

	private static boolean loadPreferIpv4Stack(Context ctx) {
		// The default here is TRUE, unlike the other flags. TRUE.equals turns a null result into
		// false rather than failing on unboxing.
		Boolean b = lookupOrDefault(ctx, "fusionplace/prefer_ipv4_stack", TRUE);
		return TRUE.equals(b);
	}

	/**
	 * コンテキストから最大 Java ヒープサイズを読み取ります。
	 *
	 * @return 最大 Java ヒープサイズ
	 */
	private static String loadMaxHeapSize(Context ctx) {
		// Like the other string loaders except the app and base URL, this falls back to an empty
		// string rather than null.
		return lookupOrDefault(ctx, "fusionplace/max_heap_size", "");
	}

	/**
	 * コンテキストから初期 Java ヒープサイズを読み取ります。
	 *
	 * @return 初期 Java ヒープサイズ
	 */
	private static String loadInitialHeapSize(Context ctx) {
		return lookupOrDefault(ctx, "fusionplace/initial_heap_size", "");
	}

	/**
	 * コンテキストからリクエストサーバの URL を取得します。
	 *
	 * @return リクエストサーバの URL
	 */
	private static String loadRequestServerUrl(Context ctx) {
		return lookupOrDefault(ctx, "fusionplace/request_server_url", "");
	}

	/**
	 * コンテキストから {@code request_server_url_editable} の値を取得します。
	 * 
	 * @return request server url editable (boolean)
	 */
	private static boolean loadRequestServerUrlEditable(Context ctx) {
		// Defaults to FALSE; a null result also yields false through TRUE.equals.
		Boolean b = lookupOrDefault(ctx, "fusionplace/request_server_url_editable", FALSE);
		return TRUE.equals(b);
	}

	/**
	 * コンテキストからダウンロードサーバのurlを取得します。
	 *
	 * @return ダウンロードサーバのurl
	 */
	private static String loadDownloadServerUrl(Context ctx) {
		return lookupOrDefault(ctx, "fusionplace/download_server_url", "");
	}

	/**
	 * コンテキストから {@code excel-link-pivot-query-restricted} の値を取得します。
	 * 値が存在しない場合 {@code false} を返します。
	 *
	 * @return 値が存在しない場合 {@code false}
	 */
	private static boolean loadExcelLinkPivotQueryRestricted(Context ctx) {
		Boolean b = lookupOrDefault(ctx, "fusionplace/excel-link-pivot-query-restricted", FALSE);
		return TRUE.equals(b);
	}

	/**
	 * コンテキストから{@code excel-link-member-pasting-restricted} の値を取得します。
	 * 値が存在しない場合 {@code false} を返します。
	 *
	 * @return 値が存在しない場合 {@code false}
	 */
	private static boolean loadExcelLinkMemberPastingRestricted(Context ctx) {
		Boolean b = lookupOrDefault(ctx, "fusionplace/excel-link-member-pasting-restricted", FALSE);
		return TRUE.equals(b);
	}

	/**
	 * コンテキストから Excel ファイルへの行数限界値を取得します。
	 * 値が存在しない場合デフォルト値を返します。
	 *
	 * @return 値が存在しない場合デフォルト値
	 */
	private static int loadExcelLinkMaxRows(Context ctx) {
		return lookupOrDefault(ctx, "fusionplace/excel_link_max_rows", DEFAULT_EXCEL_LINK_MAX_ROWS);
	}

	/**
	 * コンテキストから BLOB データの読み込み時の多重度を取得します。
	 * 値が存在しない場合デフォルト値を返します。
	 *
	 * @return 値が存在しない場合デフォルト値
	 */
	private static int loadBlobLoaderMultiplicity(Context ctx) {
		return lookupOrDefault(ctx, "fusionplace/blob_loader_multiplicity", DEFAULT_BLOB_LOADER_MULTIPLICITY);
	}

	/**
	 * コンテキストから BLOB データの保存時の多重度を取得します。
	 * 値が存在しない場合デフォルト値を返します。
	 *
	 * @return 値が存在しない場合デフォルト値
	 */
	private static int loadBlobSaverMultiplicity(Context ctx) {
		return lookupOrDefault(ctx, "fusionplace/blob_saver_multiplicity", DEFAULT_BLOB_SAVER_MULTIPLICITY);
	}

	/**
	 * Shared helper behind every loader: it delegates to JndiUtil.lookup with the key and default,
	 * and rethrows a NamingException unchecked. The cast to T is unchecked under erasure, so no
	 * type check happens in this method. A value of another type would surface as a
	 * ClassCastException where the caller assigns or unboxes the result.
	 */
	private static <T> T lookupOrDefault(Context ctx, String key, T defaultValue) {
		try {
			return (T) com.misalia.basis.util.jndi.JndiUtil.lookup(ctx, key, defaultValue);
		} catch (NamingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Private so the class is used only through its static members.
	 */
	private ServerConfig() {}

	private static int loadServerCommandStepExecutionTimeout(Context ctx) {
		return lookupOrDefault(ctx, "fusionplace/server_command_step_execution_timeout", DEFAULT_COMMAND_STEP_TIMEOUT);
	}
	
	/**
	 * コンテキストからスクリプティング用のステップ実行タイムアウトを取得します。
	 * 値が存在しない場合 {@code defaultTimeout} を返します。
	 */
	private static int loadScriptingCommandStepExecutionTimeout(Context ctx,int defaultTimeout) {
		return lookupOrDefault(ctx, "fusionplace/scripting/server_command_step_execution_timeout",defaultTimeout);
	}

	private static int loadThreadPoolTerminationTimeout(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/thread_pool_termination_timeout", DEFAULT_THREAD_POOL_TERMINATION_TIMEOUT);
	}

	/**
	 * Resolves the dbms entry by upper-casing the text and calling Dbms.valueOf, so the match
	 * ignores case. The default is the name of Dbms.DEFAULT. An unknown name ends in a
	 * RuntimeException quoting the value, which fails class initialization.
	 */
	private static Dbms loadDbms(Context ctx) {
		String dbmsName = lookupOrDefault(ctx,
				"fusionplace/dbms", Dbms.DEFAULT.name());
		try {
			return Dbms.valueOf(dbmsName.toUpperCase());
		} catch (IllegalArgumentException e) {
			throw new RuntimeException("The dbms \"" + dbmsName + "\" is not supported.");
		}
	}

	private static int loadH2CacheSize(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/h2_cache_size", DEFAULT_H2_CACHE_SIZE);
	}

	private static int loadGlobalCommandLockReadTimeoutSeconds(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/global_command_lock_read_timeout_seconds", DEFAULT_GLOBAL_LOCK_READ_TIMEOUT_SECONDS);
	}

	private static int loadGlobalCommandLockWriteTimeoutSeconds(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/global_command_lock_write_timeout_seconds", DEFAULT_GLOBAL_LOCK_WRITE_TIMEOUT_SECONDS);
	}

	private static int loadConcurrentTimeoutSeconds(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/concurrent_timeout_seconds", DEFAULT_CONCURRENT_TIMEOUT_SECONDS);
	}

	private static int loadThreadMonitorIntervalSeconds(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/thread_monitor_interval_seconds", DEFAULT_THREAD_MONITOR_INTERVAL_SECONDS);
	}

	private static int loadThreadMonitorLongWaitingThreadThresholdSeconds(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/thread_monitor_long_waiting_thread_threshold_seconds",
				DEFAULT_LONG_WAITING_THREAD_THRESHOLD_SECONDS);
	}

	private static int loadMaxRetryCount(Context ctx) {
		return lookupOrDefault(ctx,
				"fusionplace/max_retry_count", DEFAULT_MAX_RETRY_COUNT);
	}

	/**
	 * Parses the JSON entry as a list of lists of strings, accepting single-quoted strings such as
	 * [['a','b'],['c']]. It then maps every string through ClassMap.getClassName while keeping the
	 * grouping. With the default [] the result is empty. Parse errors are caught as Exception and
	 * rethrown unchecked, as is the failure when a JSON null gives a null list; either stops class
	 * initialization.
	 */
	private static List<List<String>> loadExcludedLongWaitingThreadClasses(Context ctx) {
		String json = lookupOrDefault(ctx,
				"fusionplace/excluded_long_waiting_thread_classes", EMPTY_LIST_JSON);
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
		try {
			// The TypeReference subclass keeps the nested generic type, which a plain class
			// literal would lose to erasure.
			List<List<String>> list = mapper.readValue(json,
					new StringListListTypeReference());
			return list.stream()
					.map(l -> l.stream()
							.map(ClassMap::getClassName)
							.collect(toList()))
					.collect(toList());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
