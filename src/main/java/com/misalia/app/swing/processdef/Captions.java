/*
 * Holds the caption table for the process-definition view and serves it as a ListResourceBundle.
 * Each row of ROWS pairs a lookup key with its English and Japanese text. buildContents projects
 * one language column into the two-column key/value form that ListResourceBundle expects. This
 * base bundle serves the English column, and the Captions_en and Captions_ja variants call
 * buildContents with their own index. The key constants are package-private, so
 * ProcessDefinitionPanel in the same package uses them to look up tab, border, checkbox, column
 * and button text.
 */
package com.misalia.app.swing.processdef;

import java.util.ListResourceBundle;

@SuppressWarnings({ "serial", "nls", "javadoc" })
public final class Captions extends ListResourceBundle {

    // Column index of the English text within each ROWS row; column 0 is always the key.
    protected static final int ENGLISH_INDEX = 1;

    // Column index of the Japanese text within each ROWS row, so every row must have at least
    // three entries.
    protected static final int JAPANESE_INDEX = 2;


    // Key of the outer panel title; ProcessDefinitionPanel passes the same string literally to its
    // superclass rather than through this constant.
    static final String PANEL_TITLE_PROCESS_DEF = "panel.title.process.def";

    static final String PANEL_TITLE_BASIC_INFO = "panel.title.basic.info";

    static final String PANEL_TITLE_PACKAGES = "panel.title.packages";


    static final String TABLE_HEADER_FORM_LIST = "table.header.form.list";

    static final String TABLE_HEADER_PACKAGE_LABEL = "table.header.package.label";

    static final String TABLE_HEADER_PACKAGE_NAME = "table.header.package.name";

    static final String TABLE_HEADER_EXCEL_FILE = "table.header.excel.file";

    static final String TABLE_HEADER_SUBMISSION_ROUTE = "table.header.submission.route";

    static final String TABLE_HEADER_HIDE_FORMS = "table.header.hide.forms";


    static final String TITLE_SUBMISSION_CYCLE_PERIOD_UNIT = "title.submission.cycle.period.unit";

    static final String TITLE_ALLOCATE_PRIVATE_LEDGER = "title.allocate.private.ledger.edition.to.finalizer";

    static final String TITLE_DISABLE_LEDGER_OPEN_STATUS = "title.disable.ledger.open.status.in.reflecting.submission.data";

    static final String TITLE_PROHIBIT_WITHDRAWAL = "title.prohibit.withdrawal.of.approved.submissions.Switch";

    static final String TITLE_PROCESS_OPTIONS = "title.process.options";

    static final String TITLE_DATA_DEFINITION_METHOD = "title.data.definition.method";

    static final String TITLE_CALCULATION_METHOD = "title.calculation.method";

    static final String TITLE_USE_PACKAGE_FORM_LIST = "title.use.package.form.list";

    static final String TITLE_DATA_DEFINITION_FORM_LIST = "title.data.definition.form.list";

    static final String TITLE_CALCULATION_FORM_LIST = "title.calculation.form.list";


    static final String DIALOG_TITLE_ATTACH_EXCEL_FILE = "dialog.title.attach.excel.file";

    static final String BUTTON_ATTACH_EXCEL_FILE = "button.attach.excel.file";

    static final String BUTTON_DETACH_EXCEL_FILE = "button.detach.excel.file";


    static final String TITLE_ADDITIONAL_KEYS = "title.additional.keys";

    static final String MSG_LABEL_NAME_OPTIONAL = "msg.label.name.are.optional";


    // Returns the same English array on every call. As the base bundle, it serves locales that
    // have no more specific Captions_xx class when resolved through the standard ResourceBundle
    // lookup.
    @Override
    public Object[][] getContents() {
        return DEFAULT_CONTENTS;
    }

    // One row per caption: key, English, Japanese, in the positions named by the index constants.
    // Adding a language means adding a column to every row plus a new index constant; a row left
    // short makes buildContents throw ArrayIndexOutOfBoundsException for that index.
    private static final Object[][] ROWS = {

            {PANEL_TITLE_PROCESS_DEF,
                    "Process Definition: ",
                    "\u696d\u52d9\u30d7\u30ed\u30bb\u30b9\u5b9a\u7fa9: "},

            {PANEL_TITLE_BASIC_INFO,
                    "Basic Information",
                    "\u57fa\u672c\u60c5\u5831"},

            {PANEL_TITLE_PACKAGES,
                    "Packages",
                    "\u30d1\u30c3\u30b1\u30fc\u30b8"},

            {TABLE_HEADER_FORM_LIST,
                    "Main Form List",
                    "\u4e3b\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8"},

            {TABLE_HEADER_PACKAGE_LABEL,
                    "Label",
                    "\u30e9\u30d9\u30eb"},

            {TABLE_HEADER_PACKAGE_NAME,
                    "Name",
                    "\u540d\u79f0"},

            {TABLE_HEADER_EXCEL_FILE,
                    "Excel File",
                    "Excel\u30d5\u30a1\u30a4\u30eb"},

            {TABLE_HEADER_SUBMISSION_ROUTE,
                    "Submission Route",
                    "\u63d0\u51fa\u30eb\u30fc\u30c8"},

            {TABLE_HEADER_HIDE_FORMS,
                    "Hide Forms",
                    "\u30d5\u30a9\u30fc\u30e0\u975e\u8868\u793a"},

            {TITLE_SUBMISSION_CYCLE_PERIOD_UNIT,
                    " Execution Cycle : ",
                    " \u5b9f\u884c\u30b5\u30a4\u30af\u30eb:"},

            {TITLE_ALLOCATE_PRIVATE_LEDGER,
                    "Allocate Private Ledger Edition to Finalizer. (If not checked, The shared workspace edition is assigned.)",
                    "\u516c\u958b\u30c7\u30fc\u30bf\u78ba\u5b9a\u62c5\u5f53\u696d\u52d9\u8cac\u4efb\u5358\u4f4d\u306b\u3082\u30d7\u30e9\u30a4\u30d9\u30fc\u30c8\u306a\u5143\u5e33\u7248\u3092\u5272\u308a\u5f53\u3066\u308b\uff08\u30c1\u30a7\u30c3\u30af\u3057\u306a\u3051\u308c\u3070\u5171\u6709\u4f5c\u696d\u7248\u3092\u5272\u308a\u5f53\u3066\uff09\u3002"},

            {TITLE_DISABLE_LEDGER_OPEN_STATUS,
                    "Disable ledger open status table in reflecting submission data.",
                    "\u63d0\u51fa\u30d1\u30c3\u30b1\u30fc\u30b8\u30c7\u30fc\u30bf\u306e\u53cd\u6620\u6642\u3001\u5143\u5e33\u30aa\u30fc\u30d7\u30f3\uff0f\u30af\u30ed\u30fc\u30ba\u8868\u3092\u9069\u7528\u3057\u306a\u3044\u3002"},

            {TITLE_PROHIBIT_WITHDRAWAL,
                    "Prohibit withdrawal of manually approved submissions.",
                    "\u624b\u52d5\u3067\u627f\u8a8d\u6e08\u307f\u306e\u63d0\u51fa\u30d1\u30c3\u30b1\u30fc\u30b8\u306f\u53d6\u4e0b\u4e0d\u53ef\u3068\u3059\u308b\u3002"},

            {TITLE_PROCESS_OPTIONS,
                    "Options",
                    "\u51e6\u7406\u30aa\u30d7\u30b7\u30e7\u30f3"},

            {TITLE_DATA_DEFINITION_METHOD,
                    "Submission data definition method",
                    "\u63d0\u51fa\u30c7\u30fc\u30bf\u7bc4\u56f2\u6307\u5b9a\u65b9\u6cd5"},

            {TITLE_CALCULATION_METHOD,
                    "Server-side calculation method",
                    "\u30b5\u30fc\u30d0\u5074\u8a08\u7b97\u65b9\u6cd5"},

            {TITLE_USE_PACKAGE_FORM_LIST,
                    "Use main form list.",
                    "\u4e3b\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8\u3092\u4f7f\u7528"},

            {TITLE_DATA_DEFINITION_FORM_LIST,
                    "Use this form list to define data regions in a submission : ",
                    "\u63d0\u51fa\u30c7\u30fc\u30bf\u7bc4\u56f2\u6307\u5b9a\u7528\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8\u3092\u6307\u5b9a:"},

            {TITLE_CALCULATION_FORM_LIST,
                    "Use this form list to perform the server-side calculation : ",
                    "\u30b5\u30fc\u30d0\u5074\u8a08\u7b97\u51e6\u7406\u7528\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8\u3092\u6307\u5b9a:"},

            {DIALOG_TITLE_ATTACH_EXCEL_FILE,
                    "Attach Excel File",
                    "Excel\u30d5\u30a1\u30a4\u30eb\u3092\u6dfb\u4ed8"},

            {BUTTON_ATTACH_EXCEL_FILE,
                    "Attach E&xcel File",
                    "Excel\u30d5\u30a1\u30a4\u30eb\u6dfb\u4ed8(&X)"},

            {BUTTON_DETACH_EXCEL_FILE,
                    "D&etach Excel File",
                    "Excel\u30d5\u30a1\u30a4\u30eb\u524a\u9664(&E)"},

            {TITLE_ADDITIONAL_KEYS,
                    "Additional Keys",
                    "\u8ffd\u52a0\u30ad\u30fc"},

            {MSG_LABEL_NAME_OPTIONAL,
                    "If label or name is left blank, that of the form list will be used.",
                    "\u30e9\u30d9\u30eb\u30fb\u540d\u79f0\u3092\u6307\u5b9a\u3057\u306a\u3051\u308c\u3070\u3001\u4e3b\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8\u306e\u3082\u306e\u304c\u6d41\u7528\u3055\u308c\u307e\u3059\u3002"}
    };

    // Must stay below ROWS: static fields initialise in textual order, so if it were declared
    // above, buildContents would read a null ROWS and class loading would fail with a
    // NullPointerException.
    private static final Object[][] DEFAULT_CONTENTS = buildContents( ENGLISH_INDEX );

    // Copies column 0 and the chosen language column of each row into a new two-column array. For
    // example, index 2 turns the row for PANEL_TITLE_BASIC_INFO into the key followed by its
    // Japanese text. Index 0 would map every key to itself, and 3 or more throws
    // ArrayIndexOutOfBoundsException.
    protected static final Object[][] buildContents( int localeIndex ) {

        // A fresh array per call, so each bundle owns its outer and row arrays, while the key and
        // text strings are shared with ROWS.
        Object[][] rows = new Object[ ROWS.length ][ 2 ];

        for ( int i = 0; i < ROWS.length; i++ ) {
            rows[ i ][ 0 ] = ROWS[ i ][ 0 ];
            rows[ i ][ 1 ] = ROWS[ i ][ localeIndex ];
        }

        // Row order and row count follow ROWS exactly.
        return rows;
    }
}
