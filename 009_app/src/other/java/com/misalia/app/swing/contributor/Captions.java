/*
 * Supplies the contributor screen's captions as a resource bundle built from one three-column
 * table of key, English text and Japanese text. The string constants are the keys, and each
 * appears as column 0 of exactly one row. getContents hands ResourceBundle the English pairs,
 * which getContentsForColumn cuts out of the table once, when the class is initialized.
 */
package com.misalia.app.swing.contributor;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

    /**
     * Column indexes into contentTable rows, passed as the column argument of
     * getContentsForColumn. Column 0 always holds the key, so 1 selects English and 2 Japanese. A
     * value of 3 or more throws ArrayIndexOutOfBoundsException while the pairs are built.
     */
    protected static final int ENGLISH_COLUMN = 1;
    protected static final int JAPANESE_COLUMN = 2;

    /* アプリケーションウインドウタイトル。 */
    static final String DIALOG_TITLE_CONTRIBUTOR = "dialog.title.contributor";
    /**
     * The key values are what ResourceBundle matches on, by exact string equality, so code that
     * passes the literal string instead of the constant must change along with it.
     */
    static final String DIALOG_TITLE_CONTRIBUTOR_SIMULATOR = "dialog.title.contributor.simulator";
    static final String DIALOG_TITLE_COMMENT = "dialog.title.comment";
    static final String DIALOG_TITLE_SELECT_PROCESS = "dialog.title.select.process";

    /* 一般的に使われるメニュー。 */
    static final String MENU_FILE = "menu.file";
    /**
     * The menu texts in the table mark a mnemonic letter with &, and each Japanese text repeats
     * the same letter as (&X) after the word, for example "E&xit" with "終了(&X)"; keep the pair
     * aligned when editing either.
     */
    static final String MENU_SELECT_FORM = "menu.select.form";
    static final String MENU_PREVIEW = "menu.preview";
    static final String MENU_PRINT = "menu.print";
    static final String MENU_EXPORT_TO_EXCEL = "menu.export.to.excel";
    static final String MENU_LOGON = "menu.logon";
    static final String MENU_EXIT = "menu.exit";
    static final String MENU_EDIT = "menu.edit";
    static final String MENU_NOTICE = "menu.notice";
    static final String MENU_USER_SETTINGS = "menu.user.settings";

    /* UX部品構成関係。 */
    static final String PANEL_TITLE_SUBMISSION_STATUS = "panel.title.submission.status";
    /**
     * The panel titles appear in contentTable in a different order from these constants. This does
     * no harm, because the bundle is looked up by key and row order in the table does not matter.
     */
    static final String PANEL_TITLE_ACCEPTANCE_STATUS = "panel.title.acceptance.status";
    static final String PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS = "panel.title.submission.acceptance.status";
    static final String PANEL_TITLE_REPORTS = "panel.title.reports";
    static final String PANEL_TITLE_BATCH_PROCESSING =
        "panel.title.batch.processing";

    static final String PANEL_TITLE_AGENT_CONFIG = "panel.title.agent.config";
    static final String PANEL_TITLE_AGENT_MESSAGE = "panel.title.agent.message";
    static final String PANEL_TITLE_AGENT_MEASUREMENT = "panel.title.agent.measurement";

    /* テーブル関係。 */
    static final String TABLE_HEADER_PROCESS = "table.header.process";
    /**
     * Several table headers share the same display text; for instance three of them read "Status"
     * in English. They remain separate keys, so changing one row's text leaves the others as they
     * are.
     */
    static final String TABLE_HEADER_FISCAL_YEAR = "table.header.fiscal.year";
    static final String TABLE_HEADER_PERIOD = "table.header.period";
    static final String TABLE_HEADER_SUBMITTER_PARTICIPANT = "table.header.submitter.participant";
    static final String TABLE_HEADER_APPROVER_PARTICIPANT = "table.header.approver.participant";
    static final String TABLE_HEADER_PACKAGE_TYPE = "table.header.package.type";
    static final String TABLE_HEADER_PACKAGE_STATUS = "table.header.package.status";
    static final String TABLE_HEADER_INCHARGE = "table.header.incharge";
    static final String TABLE_HEADER_SUBMITTER = "table.header.submitter";
    static final String TABLE_HEADER_SUBMITTED_AT = "table.header.submitted.at";
    static final String TABLE_HEADER_WHEREABOUTS = "table.header.whereabouts";
    static final String TABLE_HEADER_WHEREABOUTS_STATUS = "table.header.whereabouts.status";
    static final String TABLE_HEADER_SELECTED = "table.header.selected";
    static final String TABLE_HEADER_SUBMISSIONS = "table.header.submissions";
    static final String TABLE_HEADER_SHEETS = "table.header.sheets";
    static final String TABLE_HEADER_SUBMISSION_STATUS = "table.header.submission.status";
    static final String TABLE_HEADER_ACTOR_PARTICIPANT = "table.header.actor.participant";
    static final String TABLE_HEADER_PERSON_IN_CHARGE = "table.header.person.in.charge";
    static final String TABLE_HEADER_SUBMISSION_ACTION = "table.header.submission.action";
    static final String TABLE_HEADER_DATE_TIME = "table.header.date.time";
    static final String TABLE_HEADER_STATUS_FOR_THIS_PARTICIPANT = "table.header.status.for.this.participant";
    static final String TABLE_HEADER_PROCESS_STATUS = "table.header.process.status";

    /**
     * The announcement-date key ends in "announcement_date" with an underscore, and lookups must
     * use that exact form.
     */
    static final String TABLE_HEADER_ANNOUNCEMENT_DATE = "table.header.announcement_date";
    static final String TABLE_HEADER_TITLE = "table.header.title";
    static final String TABLE_HEADER_CONTENT = "table.header.content";
    static final String TABLE_HEADER_SENDER = "table.header.sender";

    /* ボタン関係。 */
    static final String BUTTON_REFRESH_LISTS = "button.refresh.lists";
    /**
     * Where a constant's name and its string differ, the bundle stores the string. Look keys up
     * through the constants rather than rebuilding the string from the constant's name.
     */
    static final String BUTTON_VIEW_CONTENTS = "button.view.contents";
    static final String BUTTON_SELECT_ALL = "button.select.all";
    static final String BUTTON_UNSELECT_ALL = "button.unselect.all";
    static final String BUTTON_EXECUTE_BATCH = "button.execute.batch";
    static final String BUTTON_VALIDATE = "button.validate";
    static final String BUTTON_SUBMIT = "button.submit";
    static final String BUTTON_SUBMIT_BY_DEPUTY = "button.submit.by.deputy";
    static final String BUTTON_WITHDRAW = "button.withdraw";
    static final String BUTTON_WITHDRAW_BY_DEPUTY = "button.withdraw.by.deputy";
    static final String BUTTON_RECEIVE = "button.receive";
    static final String BUTTON_APPROVE = "button.approve";
    static final String BUTTON_RETURN = "button.return";
    static final String BUTTON_LAUNCH_EXCEL = "button.launch.excel";
    static final String BUTTON_SAVE = "button.save";
    static final String BUTTON_BACK_TO_LIST = "button.staus.list";
    static final String BUTTON_PRINT_ALL = "button.print.all";
    static final String BUTTON_REFLECT = "button.reflect";
    static final String BUTTON_COMPARE = "button.compare";

    /* フィールド項目表題。 */
    static final String FIELD_CAPTION_ACTION_TYPE = "field.caption.action.type";
    /**
     * Some field captions start with a space in the English column, such as " Compiler:" and "
     * Package:", and that space is part of the text shown.
     */
    static final String FIELD_CAPTION_SELECT_PROCESS = "field.caption.select.process";
    static final String FIELD_CAPTION_PARTICIPANT = "field.caption.participant";
    static final String FIELD_CAPTION_COMPILER = "field.caption.compiler";
    static final String FIELD_CAPTION_PACKAGE = "field.caption.package";
    static final String FIELD_CAPTION_SUBMITTER = "field.caption.submitter";
    static final String FIELD_CAPTION_SUBMITTED_ON = "field.caption.submitted.on";
    static final String FIELD_CAPTION_HISTORY_TABLE = "field.caption.history.table";
    static final String FIELD_CAPTION_COMMENT = "field.caption.comment";
    static final String FIELD_CAPTION_PROCESS = "field.caption.process";
    static final String FIELD_CAPTION_SUBMITTER2 = "field.caption.submitter2";
    static final String FIELD_CAPTION_LEDGER_EDITION_KEY = "field.caption.ledger.edition.key";

    /**
     * The text for TITLE_SHOW_ALL starts with a space in both languages.
     */
    static final String TITLE_SHOW_ALL = "title.show.all";
    static final String TOOLTIP_CURRENT_APP = "tooltip.current.app";

    /**
     * Each row is {key, English, Japanese}. A row missing its Japanese text would make
     * getContentsForColumn(JAPANESE_COLUMN) throw ArrayIndexOutOfBoundsException, and
     * ListResourceBundle rejects a null key or text with a NullPointerException.
     */
    private static final Object[][] contentTable = {
            {DIALOG_TITLE_CONTRIBUTOR, "fusion_place Contributor", "fusion_place コントリビュータ"},
            {DIALOG_TITLE_CONTRIBUTOR_SIMULATOR, "fusion_place Contributor Simulator",
                    "fusion_place コントリビュータシミュレータ"},
            {DIALOG_TITLE_COMMENT, "Comment", "コメント"},
            {DIALOG_TITLE_SELECT_PROCESS, "Select Process", "業務プロセス選択"},

            {MENU_FILE, "&File", "ファイル(&F)"},
            {MENU_SELECT_FORM, "Select &Form", "フォーム選択(&F)"},
            {MENU_PREVIEW, "Pre&view", "プレビュー(&V)"},
            {MENU_PRINT, "&Print", "印刷(&P)"},
            {MENU_EXPORT_TO_EXCEL, "&Export to Excel", "Excel出力(&E)"},
            {MENU_LOGON, "&Login", "ログイン(&L)"},
            {MENU_EXIT, "E&xit", "終了(&X)"},
            {MENU_EDIT, "&Edit", "編集(&E)"},
            {MENU_NOTICE, "&Notice", "お知らせ(&N)"},
            {MENU_USER_SETTINGS, "User &Settings", "ユーザ設定(&S)"},

            {PANEL_TITLE_SUBMISSION_STATUS, "Submission Status List", "提出状況一覧"},
            {PANEL_TITLE_ACCEPTANCE_STATUS, "Acceptance Status List", "受入状況一覧"},
            {PANEL_TITLE_BATCH_PROCESSING, "Batch Processing", "一括処理"},
            {PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS, "Status Lists", "提出/受入状況"},
            {PANEL_TITLE_REPORTS, "Reports", "照会/帳票"},
            {PANEL_TITLE_AGENT_CONFIG, "Agent Configuration", "エージェント設定"},
            {PANEL_TITLE_AGENT_MESSAGE, "Messages", "メッセージ"},
            {PANEL_TITLE_AGENT_MEASUREMENT, "Measurement", "計測結果"},

            {TABLE_HEADER_PROCESS, "Process", "業務プロセス"},
            {TABLE_HEADER_FISCAL_YEAR, "Fiscal Year", "会計年度"},
            {TABLE_HEADER_PERIOD, "Period", "期間"},
            {TABLE_HEADER_SUBMITTER_PARTICIPANT, "Submitter Participant", "提出元業務責任単位"},
            {TABLE_HEADER_APPROVER_PARTICIPANT, "Approver Participant", "承認担当業務責任単位"},
            {TABLE_HEADER_PACKAGE_TYPE, "Submission Package Type", "提出パッケージ種類"},
            {TABLE_HEADER_PACKAGE_STATUS, "Status", "提出状況"},
            {TABLE_HEADER_INCHARGE, "In-Charge", "責任者"},
            {TABLE_HEADER_SUBMITTER, "Submitter", "提出者"},
            {TABLE_HEADER_SUBMITTED_AT, "Submitted at", "提出日時"},
            {TABLE_HEADER_WHEREABOUTS, "Whereabouts", "現在の所在"},
            {TABLE_HEADER_WHEREABOUTS_STATUS, "Status there", "所在部署での状況"},
            {TABLE_HEADER_SELECTED, "Selected", "選択"},
            {TABLE_HEADER_SUBMISSIONS, "Submissions", "表示対象パッケージ"},
            {TABLE_HEADER_SHEETS, "Sheets", "シート"},
            {TABLE_HEADER_SUBMISSION_STATUS, "Status", "状況"},
            {TABLE_HEADER_ACTOR_PARTICIPANT, "Participant", "業務責任単位"},
            {TABLE_HEADER_PERSON_IN_CHARGE, "In Charge", "担当者"},
            {TABLE_HEADER_SUBMISSION_ACTION, "Action", "アクション"},
            {TABLE_HEADER_DATE_TIME, "Date/Time", "日時"},
            {TABLE_HEADER_STATUS_FOR_THIS_PARTICIPANT, "Status here", "当部署での状況"},
            {TABLE_HEADER_PROCESS_STATUS, "Status", "状況"},

            {TABLE_HEADER_ANNOUNCEMENT_DATE, "Announcement Date", "日付"},
            {TABLE_HEADER_TITLE, "Title", "概要"},
            {TABLE_HEADER_CONTENT, "Content", "内容"},
            {TABLE_HEADER_SENDER, "Sender", "送信者"},

            {BUTTON_REFRESH_LISTS, "Refresh lists", "最新の一覧を取得"},
            {BUTTON_VIEW_CONTENTS, "Contents", "内容参照"},
            {BUTTON_SELECT_ALL, "Select all", "全件を選択"},
            {BUTTON_UNSELECT_ALL, "Unselect all", "全件を選択解除"},
            {BUTTON_EXECUTE_BATCH, "Execute batch", "一括処理を実行"},
            {BUTTON_VALIDATE, "Validate", "チェック"},
            {BUTTON_SUBMIT, "Submit", "提出"},
            {BUTTON_SUBMIT_BY_DEPUTY, "Submit by deputy", "代理提出"},
            {BUTTON_WITHDRAW, "Withdraw", "取下"},
            {BUTTON_WITHDRAW_BY_DEPUTY, "Withdraw by deputy", "代理取下"},
            {BUTTON_RECEIVE, "Receive", "受付"},
            {BUTTON_APPROVE, "Approve", "承認"},
            {BUTTON_RETURN, "Return", "返却"},
            {BUTTON_LAUNCH_EXCEL, "Launch Excel", "Excel起動"},
            {BUTTON_SAVE, "Save", "保存"},
            {BUTTON_BACK_TO_LIST, "Back to list", "一覧に戻る"},
            {BUTTON_PRINT_ALL, "Print", "印刷"},
            {BUTTON_REFLECT, "Reflect", "再取込"},
            {BUTTON_COMPARE, "Compare", "比較"},

            {FIELD_CAPTION_ACTION_TYPE, "Batch Action:", "一括処理区分:"},
            {FIELD_CAPTION_SELECT_PROCESS, "Process:", "業務プロセス:"},
            {FIELD_CAPTION_PARTICIPANT, "Participant:", "業務責任単位:"},
            {FIELD_CAPTION_COMPILER, " Compiler:", "業務責任単位:"},
            {FIELD_CAPTION_PACKAGE, " Package:", "提出パッケージ:"},
            {FIELD_CAPTION_LEDGER_EDITION_KEY, "Ledger edition key", "元帳版キー"},
            {FIELD_CAPTION_SUBMITTER, "Submitter user", "提出者"},
            {FIELD_CAPTION_SUBMITTED_ON, "Submitted on", "提出日時"},
            {FIELD_CAPTION_HISTORY_TABLE, "Submission/Reception/Approval Histories", "提出/受付/承認 履歴"},
            {FIELD_CAPTION_COMMENT, "Comment", "コメント"},
            {FIELD_CAPTION_PROCESS, "Process", "対象業務プロセス"},
            {FIELD_CAPTION_SUBMITTER2, "Submitter", "提出元"},
            {TITLE_SHOW_ALL, " Show all", " 全て表示する"},
            {TOOLTIP_CURRENT_APP, "Currently selected application", "現在選択されているアプリケーション"}
    };

    /**
     * Returns the shared English array itself, not a copy, and ListResourceBundle reads it to
     * build its lookup table, so nothing should write into it. This class only ever returns the
     * English texts; the Japanese column is never handed out here.
     */
    @Override
    public Object[][] getContents() {
        return englishContents;
    }

    /**
     * This field must stay below contentTable, because static fields initialize in textual order.
     * If it came first, getContentsForColumn would read a still-null contentTable and fail with
     * NullPointerException during class initialization. ENGLISH_COLUMN is a compile-time constant,
     * so its position does not matter.
     */
    private static final Object[][] englishContents = getContentsForColumn(ENGLISH_COLUMN);

    /**
     * キーと指定列の文言の組を集めた配列を作成する。
     *
     * @param column コンテントテーブルの列インデックス。
     * @return キーとcolumn番目の文言の組を集めた配列。
     */
    protected static final Object[][] getContentsForColumn(int column) {
        // Allocates one two-element pair per table row, so the result has exactly as many entries
        // as contentTable; a table of 3 rows would give a 3-by-2 array.
        Object[][] values = new Object[contentTable.length][2];
        for (int index = 0; index < contentTable.length; index++) {
            // Worked example: for the row {MENU_FILE, "&File", "ファイル(&F)"} and column 1, the pair
            // becomes {"menu.file", "&File"}, and with column 2 it becomes {"menu.file",
            // "ファイル(&F)"}. The key and text objects are shared with contentTable, which is
            // harmless because both are immutable strings.
            values[index][0] = contentTable[index][0];
            values[index][1] = contentTable[index][column];
        }
        // A new array is built on every call; only englishContents is cached.
        return values;
    }
}
