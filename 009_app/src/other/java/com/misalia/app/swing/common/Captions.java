/*
 * Supplies the GUI captions as a ListResourceBundle whose values are the English column of a
 * shared key, English and Japanese table. CONTENT_ROWS holds one row per caption. At class
 * initialization, contentsForColumn copies each row's key and one language column into the
 * two-column array that getContents hands to the ResourceBundle machinery. Other classes in the
 * package refer to captions through the package-private key constants, for example
 * TITLE_NO_NOTIFY, so each constant and its table row must stay in step. The column numbers and
 * contentsForColumn let the same table yield the Japanese pairs.
 */
package com.misalia.app.swing.common;

import java.util.ListResourceBundle;
import java.util.Locale;

/**
 * アプリケーションのGUI 英語版のキャプション2言語(日英)に適合するリソースを保持する。
 */
public final class Captions extends ListResourceBundle {

    /** 2言語(日英)に対応させる場合の，英語 のカラム番号。 */
    protected static final int ENGLISH_COLUMN = 1;
    /** 2言語(日英)に対応させる場合の，日本語のカラム番号。 */
    protected static final int JAPANESE_COLUMN = 2;

    /**
     * Key of the browser window title. Each key constant here appears as the first cell of exactly
     * one CONTENT_ROWS row. A constant with no row has no value in this bundle, so a lookup of it
     * falls to a parent bundle or fails with MissingResourceException. Key strings must also stay
     * distinct, because ListResourceBundle stores the rows in a map and a repeated key keeps only
     * one of its values.
     */
    static final String WINDOW_TITLE_BROWSER = "window.title.browser";
    /**
     * Dialog title keys. None of their values carries an & marker, unlike the button and menu
     * captions further down.
     */
    static final String DIALOG_TITLE_SELECT_REPORT_PARAMATERS = "dialog.title.select.report.paramaters";
    static final String DIALOG_TITLE_SELECT_REPORT_PARAMATERS_AND_PARTICIPANT =
        "dialog.title.select.report.paramaters.and.participant";
    static final String DIALOG_TITLE_SELECT_MEMBER = "dialog.title.select.member";
    static final String DIALOG_TITLE_SPECIFY_CRITERIA = "dialog.title.specify.criteria";
    static final String DIALOG_TITLE_PROCESSING_STATUS = "dialog.title.processing.status";
    static final String DIALOG_TITLE_SYSTEM_STATUS = "dialog.title.system.status";
    static final String DIALOG_TITLE_USER_SETTINGS = "dialog.title.user.settings";
    static final String DIALOG_TITLE_SELECT_APP = "dialog.title.select.app";
    /**
     * Column header keys for the parameter and dimension/member tables. Their values are bare
     * words with no & marker and no padding, unlike the TITLE_ captions below.
     */
    static final String TABLE_HEADER_PARAMETER = "table.header.parameter";
    static final String TABLE_HEADER_PARAM_VALUE = "table.header.param.value";
    static final String TABLE_HEADER_DIMENSION = "table.header.dimension";
    static final String TABLE_HEADER_MEMBER = "table.header.member";
    /**
     * Button caption keys. Where a value contains &, both columns mark the same letter, e.g.
     * "&Save" with "保存(&S)" and "D&elete" with "削除(&E)". Changing the letter in one language
     * therefore needs the matching change in the other. RELOAD through CLEAR carry no marker.
     */
    static final String BUTTON_SAVE = "button.save";
    static final String BUTTON_DELETE = "button.delete";
    static final String BUTTON_RELOAD = "button.reload";
    static final String BUTTON_CUT = "button.cut";
    static final String BUTTON_COPY = "button.copy";
    static final String BUTTON_PASTE = "button.paste";
    static final String BUTTON_CLEAR = "button.clear";
    static final String BUTTON_COLLECT_GARBAGE = "button.collect.garbage";
    static final String BUTTON_SHOW_ALL = "button.show.all";
    /**
     * TITLE_ keys feed labels, and several values keep leading and trailing spaces around a colon,
     * e.g. " Label : ". The Japanese side also puts spaces between its characters. The padding is
     * part of the caption string itself, so trimming a value changes the shown text.
     */
    static final String TITLE_LABEL = "title.label";
    static final String TITLE_NAME = "title.name";
    static final String TITLE_STAY_WHEN_FINISHED = "title.stay.when.finished";
    static final String TITLE_NO_NOTIFY = "title.no.notify";
    static final String TITLE_PRODUCT_VERSION = "title.product.version";
    static final String TITLE_PRODUCT_NAME = "title.product.name";
    /**
     * TITLE_BUILD_NO has the same text in both columns, so it reads identically whichever column
     * is chosen.
     */
    static final String TITLE_BUILD_NO = "title.build.no";
    /**
     * The memory captions are numbered and refer to one another. The English total memory line
     * says ( ⊆ 1 ) and the free memory line ( ⊆ 2 ), and the Japanese lines refer to 1 and 2 in
     * the same way. Renumbering one of these three entries means editing the text of the others.
     */
    static final String TITLE_MEMORY_USAGES = "title.memory.usages";
    static final String TITLE_MAX_MEMORY = "title.max.memory";
    static final String TITLE_TOTAL_MEMORY = "title.total.memory";
    static final String TITLE_FREE_MEMORY = "title.free.memory";
    /**
     * The system environment captions number their seven entries 1 to 7 in English and (1) to (7)
     * in Japanese. They run from runtime name through OS version, in the order of these constants.
     */
    static final String TITLE_SYSTEM_ENV = "title.system.env";
    static final String TITLE_JAVA_RUNTIME_NAME = "title.java.runtime.name";
    static final String TITLE_JAVA_RUNTIME_VERSION = "title.java.runtime.version";
    static final String TITLE_JAVA_VM_NAME = "title.java.vm.name";
    static final String TITLE_JAVA_VM_VERSION = "title.java.vm.version";
    static final String TITLE_JAVA_VM_VENDOR = "title.java.vm.vendor";
    static final String TITLE_OS_NAME = "title.os.name";
    static final String TITLE_OS_VERSION = "title.os.version";
    static final String TITLE_PARTICIPANT = "title.participant";
    static final String TITLE_PREVIEW = "title.preview";
    static final String TITLE_LEDGER = "title.ledger";
    static final String TITLE_MEMBER_TUPLE = "title.member.tuple";
    /**
     * Menu caption keys, covering both top-level menus such as MENU_FILE and their items. Items
     * that open a further window end in "..." in their values, e.g. "&Login..." and "ログイン(&L)...".
     */
    static final String MENU_FILE = "menu.file";
    static final String MENU_NEW_APP = "menu.new.app";
    static final String MENU_SELECT_APP = "menu.select.app";
    static final String MENU_LOGON = "menu.logon";
    static final String MENU_NOTICE = "menu.notice";
    static final String MENU_EXIT = "menu.exit";
    static final String MENU_EDIT = "menu.edit";
    static final String MENU_USER_SETTINGS = "menu.user.settings";
    static final String MENU_CUT = "menu.cut";
    static final String MENU_COPY = "menu.copy";
    static final String MENU_PASTE = "menu.paste";
    static final String MENU_CLEAR = "menu.clear";
    static final String MENU_ACTION = "menu.action";
    static final String MENU_OPTION = "menu.option";
    static final String MENU_DISPLAY_OBJECTS_IN = "menu.display.objects.in";
    static final String MENU_DISPLAY_LABELS = "menu.display.labels";
    static final String MENU_DISPLAY_NAMES = "menu.display.names";
    static final String MENU_DISPLAY_LABELS_AND_NAMES = "menu.display.labels.and.names";
    static final String MENU_DISPLAY_NAMES_AND_LABELS =	"menu.display.names.and.labels";
    static final String MENU_ENCODING = "menu.encoding";
    /**
     * The SJIS and UTF-8 rows are the only values not written as literals. They are display names
     * fetched from the encoding singletons, for Locale.ENGLISH and Locale.JAPANESE, while
     * CONTENT_ROWS is initialized. Loading Captions therefore also initializes those encoding
     * classes, and an exception there makes initialization of Captions fail.
     */
    static final String MENU_ENCODING_SJIS = "menu.encoding.sjis";
    static final String MENU_ENCODING_UTF8 = "menu.encoding.utf8";
    static final String MENU_CHANGE_LOCALES = "menu.change.locales";
    static final String MENU_CHOOSE_SERVER_URL = "menu.choose.server.url";
    static final String MENU_INSTALL_EXCEL_LINK = "menu.install.excel.link";
    static final String MENU_LICENSE_REMINDER_DISABLED = "menu.license.reminder.disabled";
    static final String MENU_HELP = "menu.help";
    static final String MENU_VIEW_TOPICS = "menu.view.topics";
    static final String MENU_SYSTEM_ENV = "menu.system.env";
    static final String MENU_SERVER_SYSTEM_ENV = "menu.server.system.env";
    static final String MENU_CLIENT_SYSTEM_ENV = "menu.client.system.env";
    static final String MENU_SYSTEM_ENV_FOR_BROWSER =	"menu.system.env.for.browser";
    static final String MENU_SYSTEM_STATUS = "menu.system.status";
    static final String MENU_IMPORT = "menu.import";
    static final String MENU_EXPORT = "menu.export";
    static final String MENU_MANAGE_TRANSLATION_TABLES = "menu.manage.translation.tables";
    static final String TOOLTIP_CURRENT_APP = "tooltip.current.app";
    /**
     * MSG_COPYRIGHT carries the same notice text in both columns, so its value does not vary with
     * the chosen column.
     */
    static final String MSG_COPYRIGHT = "msg.copyright";

    /**
     * Returns the one CONTENTS array built at class initialization rather than a new array per
     * call. ListResourceBundle reads it to build its key lookup and throws NullPointerException
     * for a null key or value. Every cell of CONTENT_ROWS in the chosen column must therefore be
     * non-null.
     */
    @Override
    public Object[][] getContents() { return CONTENTS; }

    /** キー，英語，日本語の順に並べたリソースの一覧。 */
    private static final Object[][] CONTENT_ROWS = {
        {
            WINDOW_TITLE_BROWSER,
            "fusion_place Browser",
            "fusion_place ブラウザ"
        },
        {
            DIALOG_TITLE_SELECT_REPORT_PARAMATERS,
            "Select Parameters (Reporting Point of View Members)",
            "パラメータ（レポートの視点メンバ）を選択"
        },
        {
            DIALOG_TITLE_SELECT_REPORT_PARAMATERS_AND_PARTICIPANT,
            "Select Parameters (Reporting Point of View Members) and Participant",
            "パラメータ（レポートの視点メンバ）と業務責任単位を選択"
        },
        {
            DIALOG_TITLE_SELECT_MEMBER,
            "Select Member",
            "メンバを選択して下さい"
        },
        {
            DIALOG_TITLE_SPECIFY_CRITERIA,
            "Specify Criteria",
            "絞り込み基準指定"
        },
        {
            DIALOG_TITLE_PROCESSING_STATUS,
            "Processing Status",
            "処理状況"
        },
        {
            DIALOG_TITLE_SYSTEM_STATUS,
            "System Status (for vendor communication)",
            "システム状況（提供元への連絡用）"
        },
        {
            DIALOG_TITLE_USER_SETTINGS,
            "User Settings",
            "ユーザ設定"
        },
        {
            DIALOG_TITLE_SELECT_APP,
            "Select Application",
            "アプリケーション選択"
        },
        {
            TABLE_HEADER_PARAMETER,
            "Parameters",
            "パラメータ"
        },
        {
            TABLE_HEADER_PARAM_VALUE,
            "Values",
            "設定値"
        },
        {
            TABLE_HEADER_DIMENSION,
            "Dimension",
            "ディメンション"
        },
        {
            TABLE_HEADER_MEMBER,
            "Member",
            "メンバ"
        },
        {
            BUTTON_SAVE,
            "&Save",
            "保存(&S)"
        },
        {
            BUTTON_DELETE,
            "D&elete",
            "削除(&E)"
        },
        {
            BUTTON_RELOAD,
            "Reload",
            "再読み込み"
        },
        {
            BUTTON_CUT,
            "Cut",
            "切り取り"
        },
        {
            BUTTON_COPY,
            "Copy",
            "コピー"
        },
        {
            BUTTON_PASTE,
            "Paste",
            "貼り付け"
        },
        {
            BUTTON_CLEAR,
            "Clear",
            "クリア"
        },
        {
            BUTTON_COLLECT_GARBAGE,
            "&Free unused memory",
            "不要メモリ解放(&F)"
        },
        {
            BUTTON_SHOW_ALL,
            "&Show All",
            "全て表示(&S)"
        },
        {
            TITLE_LABEL,
            " Label : ",
            " ラ ベ ル : "
        },
        {
            TITLE_NAME,
            " Name : ",
            " 名 称 : "
        },
        {
            TITLE_STAY_WHEN_FINISHED,
            "Don't hide when finished.",
            "処理が終わっても表示し続ける"
        },
        {
            TITLE_NO_NOTIFY,
            "Don't notify about license again.",
            "ライセンスのお知らせを今後は表示しない"
        },
        {
            TITLE_PRODUCT_VERSION,
            "[Product Version]",
            "[製品バージョン]"
        },
        {
            TITLE_PRODUCT_NAME,
            "  Product Name",
            "  製品名"
        },
        {
            TITLE_BUILD_NO,
            "  Build No.",
            "  Build No."
        },
        {
            TITLE_MEMORY_USAGES,
            "[Memory Usages]",
            "[メモリ消費量]"
        },
        {
            TITLE_MAX_MEMORY,
            " 1. Maximum memory : ",
            "  (1) 最大メモリ量: "
        },
        {
            TITLE_TOTAL_MEMORY,
            " 2. Total memory allocated ( ⊆ 1 ) : ",
            "  (2) 1の内、割り当て済みメモリ量: "
        },
        {
            TITLE_FREE_MEMORY,
            " 3. Free memory allocated ( ⊆ 2 ): ",
            "  (3) 2の内、空きメモリ量: "
        },
        {
            TITLE_SYSTEM_ENV,
            "[System Environment]",
            "[システム環境]"
        },
        {
            TITLE_JAVA_RUNTIME_NAME,
            " 1. Java Runtime Name : ",
            "  (1) Javaランタイム名: "
        },
        {
            TITLE_JAVA_RUNTIME_VERSION,
            " 2. Java Runtime Version : ",
            "  (2) Javaランタイムバージョン: "
        },
        {
            TITLE_JAVA_VM_NAME,
            " 3. Java VM Name : ",
            "  (3) Java VM 名: "
        },
        {
            TITLE_JAVA_VM_VERSION,
            " 4. Java VM Version : ",
            "  (4) Java VM バージョン: "
        },
        {
            TITLE_JAVA_VM_VENDOR,
            " 5. Java VM Vendor : ",
            "  (5) Java VM ベンダ: "
        },
        {
            TITLE_OS_NAME,
            " 6. OS Name : ",
            "  (6) OS 名: "
        },
        {
            TITLE_OS_VERSION,
            " 7. OS Version : ",
            "  (7) OS バージョン: "
        },
        {
            TITLE_PARTICIPANT,
            "Use authority of following participant : ",
            "次の業務責任単位の権限を適用:"
        },
        {
            TITLE_PREVIEW,
            "Print Preview",
            "印刷プレビュー"
        },
        {
            TITLE_LEDGER,
            " Ledger : ",
            " 元帳 : "
        },
        {
            TITLE_MEMBER_TUPLE,
            " Dimension Members : ",
            " ディメンションメンバ : "
        },
        {
            MENU_FILE,
            "&File",
            "ファイル(&F)"
        },
        {
       		MENU_NEW_APP,
            "&New Application...",
            "アプリケーション新規作成(&N)..."
        },
        {
            MENU_SELECT_APP,
            "Select &Application...",
            "アプリケーション選択(&A)..."
        },
        {
       		MENU_LOGON,
            "&Login...",
            "ログイン(&L)..."
        },
        {
       		MENU_NOTICE,
            "&Notice",
            "お知らせ(&N)"
        },
        {
       		MENU_USER_SETTINGS,
            "User &Settings",
            "ユーザ設定(&S)"
        },
        {
            MENU_EXIT,
            "E&xit",
            "終了(&X)"
        },
        {
            MENU_EDIT,
            "&Edit",
            "編集(&E)"
        },
        {
            MENU_CUT,
            "Cu&t",
            "切り取り(&T)"
        },
        {
            MENU_COPY,
            "&Copy",
            "コピー(&C)"
        },
        {
            MENU_PASTE,
            "&Paste",
            "貼り付け(&P)"
        },
        {
            MENU_CLEAR,
            "Cle&ar",
            "クリア(&A)"
        },
        {
            MENU_ACTION,
            "&Action",
            "アクション(&A)"
        },
        {
            MENU_OPTION,
            "&Option",
            "オプション(&O)"
        },

        {
            MENU_DISPLAY_OBJECTS_IN,
            "&Display Objects in",
            "オブジェクト表示(&D)"
        },

        {
            MENU_DISPLAY_LABELS,
            "&Labels",
            "ラベル(&L)"
        },

        {
            MENU_DISPLAY_NAMES,
            "&Names",
            "名称(&N)"
        },

        {
            MENU_DISPLAY_LABELS_AND_NAMES,
            "Labels &And Names",
            "ラベルと名称(&A)"
        },

        {
            MENU_DISPLAY_NAMES_AND_LABELS,
            "Names And La&bels",
            "名称とラベル(&B)"
        },

        {
            MENU_ENCODING,
            "&Encodings",
            "エンコーディング(&E)"
        },

        {
            MENU_ENCODING_SJIS,
            com.misalia.core.util.text.encoding.ShiftJisEncoding.getInstance().getDisplayName(Locale.ENGLISH),
            com.misalia.core.util.text.encoding.ShiftJisEncoding.getInstance().getDisplayName(Locale.JAPANESE)
        },

        {
            MENU_ENCODING_UTF8,
            com.misalia.core.util.text.encoding.Utf8Encoding.getInstance().getDisplayName(Locale.ENGLISH),
            com.misalia.core.util.text.encoding.Utf8Encoding.getInstance().getDisplayName(Locale.JAPANESE)
        },
        {
            MENU_CHANGE_LOCALES,
            "&Languages...",
            "表示言語(&L)..."
        },
        {
            MENU_CHOOSE_SERVER_URL,
            "&Server URL...",
            "サーバURL(&S)..."
        },
        {
            MENU_INSTALL_EXCEL_LINK,
            "Install E&xcel-Link",
            "Excel-Link 組み込み(&X)"
        },
        {
            MENU_LICENSE_REMINDER_DISABLED,
            "License &Reminder Disabled",
            "ライセンスのお知らせを表示しない(&R)"
        },
        {
            MENU_HELP,
            "&Help",
            "ヘルプ(&H)"
        },
        {
            MENU_VIEW_TOPICS,
            "&Manual",
            "マニュアル(&M)"
        },
        {
            MENU_SYSTEM_ENV,
            "View &System Environment",
            "システム環境(&S)"
        },
        {
            MENU_SERVER_SYSTEM_ENV,
            "&Server-side...",
            "サーバ側(&S)..."
        },
        {
            MENU_CLIENT_SYSTEM_ENV,
            "&Client-side...",
            "クライアント側(&C)..."
        },
        {
            MENU_SYSTEM_ENV_FOR_BROWSER,
            "View &System Environment...",
            "システム環境(&S)..."
        },
        {
            MENU_SYSTEM_STATUS,
            "View Sys&tem Status...",
            "システム状況(&T)..."
        },
        {
            MENU_IMPORT,
            "&Import...",
            "インポート(&I)..."
        },
        {
            MENU_EXPORT,
            "&Export...",
            "エクスポート(&E)..."
        },
        {
       		MENU_MANAGE_TRANSLATION_TABLES,
                "&Manage Translation Tables",
                "変換テーブルの管理(&M)..."
    	},
        {
            TOOLTIP_CURRENT_APP,
            "Currently selected application",
            "現在選択されているアプリケーション"
        },
        {
            MSG_COPYRIGHT,
            "Licensed by Example Licensor Inc., (C)2009- Sample Software LLC",
            "Licensed by Example Licensor Inc., (C)2009- Sample Software LLC"
	    }
    };

    /** 保持するリソースの実体。 */
    private static final Object[][] CONTENTS = contentsForColumn(ENGLISH_COLUMN);

    /** 指定カラムの言語について，キーと値の組の一覧を作る。 */
    protected static final Object[][] contentsForColumn(final int lang) {
        // Builds a fresh array of CONTENT_ROWS.length rows by 2 columns, holding (key, value in
        // column lang) pairs. It runs during static initialization of CONTENTS, so it depends on
        // CONTENT_ROWS being declared, and therefore initialized, first. With the two declarations
        // swapped, CONTENT_ROWS would still be null here and class initialization would fail.
        final Object[][] contents = new Object[CONTENT_ROWS.length][2];
        // Rows are copied in table order. ListResourceBundle looks values up by key, so row order
        // does not affect results.
        for (int i = 0; i < CONTENT_ROWS.length; ++i) {
            contents[i][0] = CONTENT_ROWS[i][0];
            // lang picks the column. With ENGLISH_COLUMN (1), the WINDOW_TITLE_BROWSER row becomes
            // {"window.title.browser", its English caption}; with JAPANESE_COLUMN (2), it gets the
            // Japanese caption. A lang of 0 would copy each key as its own value, and anything
            // above 2 throws ArrayIndexOutOfBoundsException on the first row.
            contents[i][1] = CONTENT_ROWS[i][lang];
        }
        // The same String objects sit in both arrays; only the outer array and its row arrays are
        // new.
        return contents;
    }

}
