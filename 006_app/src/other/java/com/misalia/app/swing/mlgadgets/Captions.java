/*
 * Supplies the caption texts for this package's dialogs and buttons as a ListResourceBundle. ROWS
 * holds one row per caption key, with its English and Japanese text side by side. buildContents
 * projects one language column into the key/value pairs that ListResourceBundle expects. CONTENTS
 * is built once from the English column when the class initialises, and getContents hands out that
 * same array on every call, so lookups through this bundle yield English text. Callers pass the
 * key constants to get a caption; UrlDialog, for example, passes TITLE_URL to LocalizedComponents.
 */
package com.misalia.app.swing.mlgadgets;

import java.util.ListResourceBundle;

public class Captions extends ListResourceBundle {
	
	// buttons
	public static final String BUTTON_OK = "button.ok";
	public static final String BUTTON_EXECUTE = "button.execute";
	public static final String BUTTON_CANCEL = "button.cancel";
	public static final String BUTTON_CLOSE = "button.close";
	public static final String BUTTON_APPLY = "button.apply";
	public static final String BUTTON_RETRY = "button.retry";
	public static final String BUTTON_COMPLETE = "button.complete";
	/**
	 * Keys without a modifier are package-private and can only be used by classes in this package.
	 */
	static final String BUTTON_ADD = "button.add";
	static final String BUTTON_DELETE = "button.delete";
	static final String BUTTON_FORWARD = "button.forward";
	static final String BUTTON_BACKWARD = "button.backward";
	static final String BUTTON_SAVE = "button.save";
	static final String BUTTON_DISCARD = "button.discard";
	static final String BUTTON_YES = "button.yes";
	static final String BUTTON_NO = "button.no";
	static final String BUTTON_RESET_SERVER_URL = "button.reset.server.url";
	
	// components
	public static final String TITLE_LOCALE = "title.locale";
	public static final String TITLE_BUILT_IN_LOCALE = "title.built.in.locale";
	public static final String TITLE_CUSTOM_LOCALE = "title.custom.locale";
	public static final String TITLE_LABEL = "title.label";
	public static final String TITLE_NAME = "title.name";
	public static final String TITLE_DOMAIN = "title.domain";
	public static final String TITLE_USER_ACCOUNT = "title.user.account";
	public static final String TITLE_PASSWORD = "title.password";
	public static final String TITLE_CURRENT_PASSWORD = "title.current.password";
	public static final String TITLE_ROLE = "title.role";
	public static final String TITLE_URL = "title.url";
	public static final String TITLE_ENABLE_FILTER = "title.enable.filter";
	public static final String TITLE_APPLICATIONS = "title.applications";
	public static final String TITLE_APPLICATION_LIST_DISABLED = "title.application.list.disabled";
	public static final String TITLE_SEARCH_STRING = "title.search.string";
	
	// dialogs
	public static final String DIALOG_TITLE_LOGIN = "dialog.title.login";
	public static final String DIALOG_TITLE_LOGIN_ERR = "dialog.title.login.err";
	public static final String DIALOG_TITLE_SELECT_APP = "dialog.title.select.app";
	public static final String DIALOG_TITLE_SELECT_FORM = "dialog.title.select.form";
	public static final String DIALOG_TITLE_SELECT_LOCALES = "dialog.title.select.locales";
	public static final String DIALOG_TITLE_MULTILINGUAL_TEXT = "dialog.title.multilingual.text";
	public static final String DIALOG_TITLE_MESSAGE = "dialog.title.message";
	public static final String DIALOG_TITLE_SELECT_URL = "dialog.title.select.url";
	public static final String DIALOG_TITLE_PASSWORD = "dialog.title.password";
	static final String DIALOG_TITLE_SELECT_ITEM = "dialog.title.selct.item";
	
	// messages
	public static final String MSG_INFO = "msg.info";
	public static final String MSG_REQUEST_REJECTED = "msg.request.rejected";
	public static final String MSG_WARNING_RAISED = "msg.warning.raised";
	public static final String MSG_ERROR_DETECTED = "msg.error.detected";
	public static final String MSG_WILD_CARD = "msg.wild.card";
	public static final String MSG_FILTERING_STRING = "msg.filtering.string";
	/**
	 * The key string differs from the constant name, and lookups go by the string value.
	 */
	public static final String MSG_CONFIRM_DELETE = "msg.i.am.sure.to.delete";
	
	// common table column headers
	public static final String TABLE_HEADER_MESSAGE = "table.header.message";
	static final String TABLE_HEADER_LABEL = "table.header.label";
	static final String TABLE_HEADER_NAME = "table.header.name";

	
	/**
	 * Returns the shared CONTENTS array instead of building a new one, so the projection runs once
	 * per class load.
	 */
	@Override
	public Object[][] getContents() {
		return(CONTENTS);
	}
	
	
	/**
	 * These are the column positions of the two languages within a ROWS row; column 0 of every row
	 * is the key.
	 */
	static final int INDEX_ENGLISH = 1;
	static final int INDEX_JAPANESE = 2;
	/**
	 * Each row is {key, English text, Japanese text}. Where a '&' appears, the English and
	 * Japanese texts mark the same letter, as in "&Apply" and "(&A)". Entries must stay non-null,
	 * because ListResourceBundle rejects a null key or value with a NullPointerException when the
	 * bundle is first read.
	 */
	private static final Object[][] ROWS = {
		// buttons
		{BUTTON_OK, "OK", "OK"},
		{BUTTON_EXECUTE, "Execute", "実行"},
		{BUTTON_CANCEL, "Cancel", "キャンセル"},
		{BUTTON_CLOSE, "Close", "閉じる"},
		{BUTTON_APPLY, "&Apply", "適用する(&A)"},
		{BUTTON_RETRY, "Retry", "再試行する"},
		{BUTTON_COMPLETE, "Complete", "強行する"},
		{BUTTON_ADD, "&Add Row", "行追加(&A)"},
		{BUTTON_DELETE, "&Delete Row", "行削除(&D)"},
		{BUTTON_FORWARD, "&Forward", "前へ移動(&F)"},
		{BUTTON_BACKWARD, "&Backward", "後へ移動(&B)"},
		{BUTTON_SAVE, "&Save", "保存する(&S)"},
		{BUTTON_DISCARD, "&No", "いいえ(&N)"},
		{BUTTON_YES, "&Yes", "はい(&Y)"},
		{BUTTON_NO, "&No", "いいえ(&N)"},
		{BUTTON_RESET_SERVER_URL, "&Reset", "リセット(&R)"},
		
		// components
		{TITLE_LOCALE, " Language : ", "  言　語 ： "}, 
		{TITLE_BUILT_IN_LOCALE, " Built-in Text : ", " 組込み文字列 ： "},
		{TITLE_CUSTOM_LOCALE, " User Text : ", " ユーザ文字列 ： "},
		{TITLE_LABEL, " Label : ", " ラ ベ ル ： "},
		{TITLE_NAME, " Name : ", " 名 称 ： "},
		{TITLE_DOMAIN, " Domain : ", " ドメイン ： "},
		{TITLE_USER_ACCOUNT, " User Account : ", " ユーザーアカウント ： "},
		{TITLE_PASSWORD, " Password : ", " パスワード ： "},
		{TITLE_CURRENT_PASSWORD, " Current Password : ", " 現在のパスワード ： "},
		{TITLE_ROLE, " Role : ", " 役　割 ： "},
		{TITLE_URL, " URL : ", " URL ： "},
		{TITLE_ENABLE_FILTER, " Enable Filter", " フィルタを適用する"},
		{TITLE_APPLICATIONS, "Applications : ", "アプリケーション ： "},
		{TITLE_APPLICATION_LIST_DISABLED, "Login without selecting an application", "アプリケーションを選択せずログイン"},
		{TITLE_SEARCH_STRING, "Text to search ( * and ? for wildcards) : ", "検索文字列（ワイルドカード * と ? を使えます）："},

		// dialogs
		{DIALOG_TITLE_LOGIN_ERR, "Login Error", "ログインエラー"},
		{DIALOG_TITLE_LOGIN, "Login", "ログイン"},
		{DIALOG_TITLE_SELECT_APP, "Select Application", "アプリケーション選択"},
		{DIALOG_TITLE_SELECT_FORM, "Select Form", "フォーム選択"},
		{DIALOG_TITLE_SELECT_LOCALES, "Select Language", "表示言語選択"},
		{DIALOG_TITLE_MULTILINGUAL_TEXT, "Multilingual Text", "多言語文字列"},
		{DIALOG_TITLE_MESSAGE, "Messages", "メッセージ"},
		{DIALOG_TITLE_SELECT_URL, "Server URL", "サーバURL指定"},
		{DIALOG_TITLE_PASSWORD, "Enter Password", "パスワードを入力してください"},
		{DIALOG_TITLE_SELECT_ITEM, "Select an Item", "対象を選択して下さい"}, 

		// messages
		{MSG_INFO,
			"Following message(s) raised:",
			"以下のメッセージが発せられました："},
		{MSG_REQUEST_REJECTED,
			"Request was not accepted according to the following reason(s):",
			"以下の理由により、処理できませんでした："},
		{MSG_WARNING_RAISED,
			"Warnings! Please confirm the following consequence(s) of your request:",
			"以下の警告が発せられました。処理を実行しますか？"},
		{MSG_ERROR_DETECTED,
			"Following error(s) detected:",
			"以下のエラーが見つかりました："},
		{MSG_WILD_CARD,
			"You can filter rows by specifying string patterns in the criteria fields at the top of the table. Wild cards ( ? and * ) can be used in the patterns.",
			"各列一番上の条件フィールドに文字列のパターンを入力して、行を絞り込むことができます。パターンにはワイルドカード （? と *）を含めることができます。"},
		{MSG_FILTERING_STRING, "Enter text to search...", "検索する文字列を入力..."}, 
		{MSG_CONFIRM_DELETE, "I am sure to proceed.", "この処理を進めることに間違いはありません。"}, 
		
		// titles of common columns of tables
		{TABLE_HEADER_MESSAGE, "Message", "メッセージ"},
		{TABLE_HEADER_LABEL, "Label", "ラベル"},
		{TABLE_HEADER_NAME, "Name", "名称"},
	};
	
	/**
	 * This must be declared after ROWS: static fields initialise in textual order, so if this line
	 * came first, buildContents would read a null ROWS and throw.
	 */
	private static final Object[][] CONTENTS = buildContents(INDEX_ENGLISH);
	

	/**
	 * Copies column 0 and the requested column of every row into a fresh two-column array, keeping
	 * the row order. For example, buildContents(INDEX_ENGLISH) turns {BUTTON_EXECUTE, "Execute",
	 * "実行"} into {"button.execute", "Execute"}. An index of 3 or more throws
	 * ArrayIndexOutOfBoundsException, and 0 maps each key onto itself.
	 */
	static final Object[][] buildContents(int index) {
		final Object[][] CONTENT = new Object[ROWS.length][2];
		for (int i = 0; i < ROWS.length; i++) {
			CONTENT[i][0] = ROWS[i][0];
			CONTENT[i][1] = ROWS[i][index];
		}
		return(CONTENT);
	}
}
