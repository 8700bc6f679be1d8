/*
 * Supplies the English captions of the Swing client as a ListResourceBundle. All captions live in
 * one table whose rows hold a key, the English text and the Japanese text. buildContents projects
 * that table onto the key-and-value pairs a ListResourceBundle reads, picking one text column. The
 * English projection is built once when the class initializes, and getContents returns it on every
 * call. The keys are package-private string constants, so only code in this package can refer to
 * them by name.
 */
package com.misalia.app.swing.common;

import java.util.ListResourceBundle;
import java.util.Locale;

import com.misalia.basis.util.encoding.Encoding;

public final class Captions extends ListResourceBundle {

    /**
     * Index of the English text within each CONTENTS_TABLE row; ENGLISH_CONTENTS is built from
     * this column.
     */
    protected static final int ENGLISH_COLUMN = 1;

    /**
     * Index of the Japanese text. Inside this class buildContents is only called with
     * ENGLISH_COLUMN, and the class is final, so this column is read only when code in this
     * package passes it to buildContents.
     */
    protected static final int JAPANESE_COLUMN = 2;

    /**
     * Each key below is matched by string equality against the first cell of a CONTENTS_TABLE row,
     * so the string value, not the constant's name, is what must agree. A key with no row makes
     * ResourceBundle.getString throw MissingResourceException. This key gives the browser window
     * title.
     */
    static final String WINDOW_TITLE_BROWSER = "window.title.browser";

    /**
     * Title for choosing report parameters, described in both texts as the reporting point-of-view
     * members.
     */
    static final String DIALOG_TITLE_SELECT_REPORT_PARAMATERS =
            "dialog.title.select.report.paramaters";

    /**
     * The same dialog title as above with the participant added, in both languages.
     */
    static final String DIALOG_TITLE_SELECT_REPORT_PARAMATERS_AND_PARTICIPANT =
            "dialog.title.select.report.paramaters.and.participant";

    /**
     * The English reads 'Select Member'; the Japanese is phrased as a polite request.
     */
    static final String DIALOG_TITLE_SELECT_MEMBER = "dialog.title.select.member";

    /**
     * Title of the dialog for narrowing results by criteria.
     */
    static final String DIALOG_TITLE_SPECIFY_CRITERIA = "dialog.title.specify.criteria";

    static final String DIALOG_TITLE_PROCESSING_STATUS = "dialog.title.processing.status";

    /**
     * Both texts add that the status is meant for contacting the vendor.
     */
    static final String DIALOG_TITLE_SYSTEM_STATUS = "dialog.title.system.status";

    static final String DIALOG_TITLE_USER_SETTINGS = "dialog.title.user.settings";

    static final String DIALOG_TITLE_SELECT_APP = "dialog.title.select.app";

    /**
     * Header pair for the parameter table: this column names the parameters, and
     * TABLE_HEADER_PARAM_VALUE holds their values.
     */
    static final String TABLE_HEADER_PARAMETER = "table.header.parameter";

    static final String TABLE_HEADER_PARAM_VALUE = "table.header.param.value";

    /**
     * Header pair for a table of dimensions and their members.
     */
    static final String TABLE_HEADER_DIMENSION = "table.header.dimension";

    static final String TABLE_HEADER_MEMBER = "table.header.member";

    /**
     * Button captions start here. Where the English has an ampersand before a letter, the Japanese
     * row puts that letter in upper case as (&X) after its text: D&elete pairs with 削除(&E), and
     * &Save with 保存(&S).
     */
    static final String BUTTON_SAVE = "button.save";

    static final String BUTTON_DELETE = "button.delete";

    /**
     * This key and the clipboard buttons through BUTTON_CLEAR carry no ampersand in either
     * language, unlike the matching MENU_ keys.
     */
    static final String BUTTON_RELOAD = "button.reload";

    static final String BUTTON_CUT = "button.cut";

    static final String BUTTON_COPY = "button.copy";

    static final String BUTTON_PASTE = "button.paste";

    static final String BUTTON_CLEAR = "button.clear";

    static final String BUTTON_COLLECT_GARBAGE = "button.collect.garbage";

    static final String BUTTON_SHOW_ALL = "button.show.all";

    /**
     * TITLE_LABEL and TITLE_NAME carry their own leading space and ' : ' separator, and their
     * Japanese texts put a space between each character. That padding is part of the caption text
     * itself.
     */
    static final String TITLE_LABEL = "title.label";

    static final String TITLE_NAME = "title.name";

    /**
     * The English is a full sentence ending with a period; the Japanese has no final punctuation.
     */
    static final String TITLE_STAY_WHEN_FINISHED = "title.stay.when.finished";

    /**
     * Text for opting out of the license notice; compare MENU_LICENSE_REMINDER_DISABLED.
     */
    static final String TITLE_NO_NOTIFY = "title.no.notify";

    /**
     * Heading in square brackets for product facts. The four TITLE_PRODUCT_ keys after it start
     * with two spaces in both languages and have no colon.
     */
    static final String TITLE_PRODUCT_INFO = "title.product.info";

    static final String TITLE_PRODUCT_NAME = "title.product.name";

    static final String TITLE_PRODUCT_VERSION = "title.product.version";

    static final String TITLE_PRODUCT_COMMIT = "title.product.commit";

    /**
     * The lookup string contains 'build_date' with an underscore, not a dot.
     */
    static final String TITLE_PRODUCT_BUILD_DATE = "title.product.build_date"; //NOI18N

    /**
     * Memory section heading. Its three items are numbered ' 1.' to ' 3.' in English and '  (1)'
     * to '  (3)' in Japanese.
     */
    static final String TITLE_MEMORY_USAGES = "title.memory.usages";

    static final String TITLE_MAX_MEMORY = "title.max.memory";

    /**
     * Item 2 is allocated memory as a part of item 1. The Japanese text names item 1 by its
     * number, so renumbering or reordering these items would leave that reference pointing at the
     * wrong line.
     */
    static final String TITLE_TOTAL_MEMORY = "title.total.memory";

    /**
     * Item 3 is free memory as a part of item 2, referenced the same way.
     */
    static final String TITLE_FREE_MEMORY = "title.free.memory";

    /**
     * System environment heading with seven numbered items, TITLE_JAVA_RUNTIME_NAME through
     * TITLE_OS_VERSION. The English items end in ' : ' and the Japanese ones in ': '.
     */
    static final String TITLE_SYSTEM_ENV = "title.system.env";

    static final String TITLE_JAVA_RUNTIME_NAME = "title.java.runtime.name";

    static final String TITLE_JAVA_RUNTIME_VERSION = "title.java.runtime.version";

    static final String TITLE_JAVA_VM_NAME =
            "title.java.vm.name";

    static final String TITLE_JAVA_VM_VERSION =
            "title.java.vm.version";

    static final String TITLE_JAVA_VM_VENDOR =
            "title.java.vm.vendor";

    static final String TITLE_OS_NAME = "title.os.name";

    /**
     * Item 7, the last entry in the environment list.
     */
    static final String TITLE_OS_VERSION = "title.os.version";

    /**
     * Prompt for the participant whose authority is applied. The English ends in ' : ', the
     * Japanese in a bare colon with no space.
     */
    static final String TITLE_PARTICIPANT = "title.participant";

    static final String TITLE_PREVIEW = "title.preview";

    /**
     * Padded like TITLE_LABEL, with a leading space and ' : '.
     */
    static final String TITLE_LEDGER = "title.ledger";

    /**
     * Caption for the dimension-member tuple, padded the same way.
     */
    static final String TITLE_MEMBER_TUPLE = "title.member.tuple";

    /**
     * Menu keys start here. An English text ending in '...' keeps the ellipsis after the Japanese
     * (&X) marker, for example 'Select &Application...' beside 'アプリケーション選択(&A)...'.
     */
    static final String MENU_FILE = "menu.file";

    static final String MENU_NEW_APP = "menu.new.app";

    static final String MENU_SELECT_APP = "menu.select.app";

    static final String MENU_LOGIN = "menu.login";

    static final String MENU_NOTICE = "menu.notice";

    /**
     * 'E&xit' marks x, which is not the first letter of the word.
     */
    static final String MENU_EXIT = "menu.exit";

    static final String MENU_EDIT = "menu.edit";

    static final String MENU_VIEW = "menu.view";

    /**
     * Its row sits before MENU_EXIT in CONTENTS_TABLE although this key is declared after it. Row
     * order has no effect because the bundle looks texts up by key.
     */
    static final String MENU_USER_SETTINGS = "menu.user.settings";

    /**
     * The menu clipboard entries carry ampersands that the same-named button captions lack: 'Cu&t'
     * here, against a plain 'Cut' for BUTTON_CUT.
     */
    static final String MENU_CUT = "menu.cut";

    static final String MENU_COPY = "menu.copy";

    static final String MENU_PASTE = "menu.paste";

    /**
     * 'Cle&ar' marks a lowercase a; the Japanese shows it as (&A).
     */
    static final String MENU_CLEAR = "menu.clear";

    static final String MENU_ACTION = "menu.action";

    static final String MENU_OPTION = "menu.option";

    /**
     * Submenu for how objects are shown. The four keys after it have names that mirror the four
     * DisplayMethod constants.
     */
    static final String MENU_DISPLAY_OBJECTS_IN =
            "menu.display.objects.in";

    static final String MENU_DISPLAY_LABELS =
            "menu.display.labels";

    static final String MENU_DISPLAY_NAMES = "menu.display.names";

    static final String MENU_DISPLAY_LABELS_AND_NAMES =
            "menu.display.labels.and.names";

    /**
     * Marked with b, shown as (&B) in the Japanese text.
     */
    static final String MENU_DISPLAY_NAMES_AND_LABELS =
            "menu.display.names.and.labels";

    static final String MENU_ENCODING = "menu.encoding";

    /**
     * Unlike the fixed texts, the three encoding rows get their captions from Encoding constants,
     * asking for Locale.ENGLISH and Locale.JAPANESE while the class initializes. If one of those
     * calls throws, class initialization fails, and any later use of Captions fails with
     * NoClassDefFoundError.
     */
    static final String MENU_ENCODING_SJIS = "menu.encoding.sjis";

    static final String MENU_ENCODING_UTF8 = "menu.encoding.utf8";

    static final String MENU_ENCODING_UTF8_BOM = "menu.encoding.utf8_bom";

    /**
     * Entry for the languages dialog; its text ends with an ellipsis.
     */
    static final String MENU_CHANGE_LOCALES = "menu.change.locales";

    static final String MENU_CHOOSE_SERVER_URL = "menu.choose.server.url";

    /**
     * Menu text for turning off the license reminder.
     */
    static final String MENU_LICENSE_REMINDER_DISABLED = "menu.license.reminder.disabled";

    static final String MENU_HELP = "menu.help";

    /**
     * Its English text is '&Manual'.
     */
    static final String MENU_VIEW_TOPICS = "menu.view.topics";

    /**
     * This text has no ellipsis, unlike the server-side and client-side entries after it.
     * MENU_SYSTEM_ENV_FOR_BROWSER has the same words with '...' added.
     */
    static final String MENU_SYSTEM_ENV = "menu.system.env";

    static final String MENU_SERVER_SYSTEM_ENV =
            "menu.server.system.env";

    static final String MENU_CLIENT_SYSTEM_ENV =
            "menu.client.system.env";

    static final String MENU_SYSTEM_ENV_FOR_BROWSER =
            "menu.system.env.for.browser";

    static final String MENU_SYSTEM_STATUS = "menu.system.status";

    static final String MENU_INSTALL_EXCEL_LINK =
            "menu.install.excel.link";

    static final String MENU_IMPORT = "menu.import";

    static final String MENU_EXPORT = "menu.export";

    /**
     * The Japanese text ends with '...' and the English does not.
     */
    static final String MENU_MANAGE_TRANSLATION_TABLES =
            "menu.manage.translation.tables";

    /**
     * The tooltips carry no ampersand in either language.
     */
    static final String TOOLTIP_CURRENT_APP = "tooltip.current.app";

    static final String TOOLTIP_ROLE_SELECTOR =
            "tooltip.role.selector";

    /**
     * Both columns hold identical text, so buildContents returns the same value for this key
     * whichever column it reads.
     */
    static final String MSG_COPYRIGHT = "msg.copyright";

    /**
     * Every row must hold at least three cells, since buildContents reads the chosen column from
     * each row without a check. No cell may be null, because ListResourceBundle throws
     * NullPointerException when it loads a null key or value.
     */
    private static final Object[][] CONTENTS_TABLE = {
            // index 0 => key, index 1 => EN string, index 2 => JP String
            {
                    WINDOW_TITLE_BROWSER,
                    "sample_suite Browser",
                    "sample_suite ブラウザ"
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
                    TITLE_PRODUCT_INFO,
                    "[Product Info]",
                    "[製品情報]"
            },
            {
                    TITLE_PRODUCT_NAME,
                    "  Product Name",
                    "  製品名"
            },
            {
                    TITLE_PRODUCT_VERSION,
                    "  Version",
                    "  バージョン"
            },
            {
                    TITLE_PRODUCT_COMMIT,
                    "  Commit",
                    "  コミット"
            },
            {
                    TITLE_PRODUCT_BUILD_DATE,
                    "  Build Date",
                    "  ビルド日時"
            },
            {
                    TITLE_MEMORY_USAGES,
                    "[Memory Usages]",
                    "[メモリ消費量]"
            },
            {
                    TITLE_MAX_MEMORY,
                    " 1. Maximum memory: ",
                    "  (1) 最大メモリ量: "
            },
            {
                    TITLE_TOTAL_MEMORY,
                    " 2. Allocated memory out of the maximum memory: ",
                    "  (2) 1の内、割り当て済みメモリ量: "
            },
            {
                    TITLE_FREE_MEMORY,
                    " 3. Free memory out of the allocated memory: ",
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
                    MENU_LOGIN,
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
                    MENU_VIEW,
                    "&View",
                    "表示(&V)"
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
                    Encoding.SJIS.getCaption().getText(Locale.ENGLISH),
                    Encoding.SJIS.getCaption().getText(Locale.JAPANESE)
            },
            {
                    MENU_ENCODING_UTF8,
                    Encoding.UTF8.getCaption().getText(Locale.ENGLISH),
                    Encoding.UTF8.getCaption().getText(Locale.JAPANESE)
            },
            {
                    MENU_ENCODING_UTF8_BOM,
                    Encoding.UTF8_BOM.getCaption().getText(Locale.ENGLISH),
                    Encoding.UTF8_BOM.getCaption().getText(Locale.JAPANESE)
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
                    MENU_INSTALL_EXCEL_LINK,
                    "Install E&xcel-Link",
                    "Excel-Linkのインストール(&X)"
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
                    TOOLTIP_ROLE_SELECTOR,
                    "Role can be changed by clicking",
                    "役割はクリックで変更できます"
            },
            {
                    MSG_COPYRIGHT,
                    "Licensed by Sample Licensing Inc., (C)2009- Example Vendor GmbH.",
                    "Licensed by Sample Licensing Inc., (C)2009- Example Vendor GmbH."
            }
    };

    /**
     * Static fields initialize in textual order, so this must stay below CONTENTS_TABLE. Placed
     * above it, buildContents would find the table null and class initialization would fail with a
     * NullPointerException.
     */
    private static final Object[][] ENGLISH_CONTENTS =
            buildContents(ENGLISH_COLUMN);

    /**
     * Projects each three-cell row onto the two-cell key-and-value form that ListResourceBundle
     * reads. With column 1 the first row becomes {"window.title.browser", its English text}.
     * Column 0 pairs each key with itself, and column 3 or higher throws
     * ArrayIndexOutOfBoundsException on the first row. Each call allocates a fresh outer array.
     */
    protected static final Object[][] buildContents(int column) {

        // One output row per table row, kept in the same order.
        Object[][] contents = new Object[CONTENTS_TABLE.length][2];

        for (int i = 0; i < CONTENTS_TABLE.length; i++) {
            contents[i][0] = CONTENTS_TABLE[i][0];
            contents[i][1] = CONTENTS_TABLE[i][column];
        }

        return contents;
    }

    @Override
    public Object[][] getContents() {
        // Returns the same array on every call rather than a copy, so a change to its cells by any
        // caller would show in every later call.
        return ENGLISH_CONTENTS;
    }

}
