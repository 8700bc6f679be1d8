/*
 * Supplies the caption texts for the mlgadgets dialogs as a ListResourceBundle whose entries are
 * the English texts. Each key is a string constant, and CAPTION_ROWS pairs each key with an
 * English and a Japanese text. buildContents projects one language column of that table into
 * key/value pairs. DEFAULT_CONTENTS is built once from the English column during class
 * initialization and handed out by getContents. Because static fields initialize in textual order,
 * the table must be declared before the field that reads it.
 */
package com.misalia.app.swing.mlgadgets;

import java.util.ListResourceBundle;

/**
 * Base bundle, built from the English column. Lookups for a locale with no bundle of its own fall
 * back to these English texts.
 */
public class Captions extends ListResourceBundle
{
    // column indexes of the caption texts in CAPTION_ROWS
    static final int ENGLISH_COLUMN=1,JAPANESE_COLUMN=2;

    /**
     * Each value is a bundle key. A key with no row in CAPTION_ROWS has no text in any of the
     * three bundles.
     */
    public static final String BUTTON_OK=   "button.ok",BUTTON_EXECUTE="button.execute",
            BUTTON_CANCEL="button.cancel",BUTTON_CLOSE="button.close",BUTTON_APPLY="button.apply",BUTTON_RETRY="button.retry",
            BUTTON_COMPLETE="button.complete";

    /**
     * Only code in this package can name these constants, but their rows are still copied into the
     * contents, so a lookup with the literal key string finds them from anywhere.
     */
    static final String BUTTON_ADD = "button.add", BUTTON_DELETE = "button.delete",
            BUTTON_FORWARD = "button.forward",BUTTON_BACKWARD="button.backward",
            BUTTON_SAVE="button.save",BUTTON_DISCARD="button.discard",BUTTON_YES="button.yes",BUTTON_NO="button.no",
            BUTTON_RESET_SERVER_URL="button.reset.server.url";



    /**
     * Every key declared here has a row in CAPTION_ROWS. Unlike the titles around it, the
     * TITLE_ENABLE_FILTER text ends without a colon, and the texts of TITLE_APPLICATIONS and
     * TITLE_SEARCH_STRING have no leading space.
     */
    public static final String TITLE_LOCALE="title.locale",TITLE_BUILT_IN_LOCALE="title.built.in.locale",
            TITLE_CUSTOM_LOCALE="title.custom.locale",TITLE_LABEL="title.label",TITLE_NAME="title.name",
            TITLE_DOMAIN="title.domain",
            TITLE_USER_ACCOUNT="title.user.account",TITLE_PASSWORD="title.password",TITLE_CURRENT_PASSWORD="title.current.password",TITLE_ROLE="title.role",
            TITLE_URL="title.url",TITLE_PROXY_SERVER="title.proxy.server",
            TITLE_ENABLE_FILTER="title.enable.filter",TITLE_APPLICATIONS="title.applications",TITLE_APPLICATION_LIST_DISABLED="title.application.list.disabled",
            TITLE_SEARCH_STRING="title.search.string";

    /**
     * Each dialog title key has a row. The rows do not follow the order of the declarations here
     * (DIALOG_TITLE_LOGIN_ERR comes first), which does not matter because the bundle resolves
     * texts by key, not by position.
     */
    public static final String DIALOG_TITLE_LOGIN="dialog.title.login",DIALOG_TITLE_LOGIN_ERR="dialog.title.login.err",
            DIALOG_TITLE_SELECT_APP="dialog.title.select.app",DIALOG_TITLE_SELECT_FORM="dialog.title.select.form",
            DIALOG_TITLE_SELECT_LOCALES="dialog.title.select.locales",DIALOG_TITLE_MULTILINGUAL_TEXT="dialog.title.multilingual.text",
            DIALOG_TITLE_MESSAGE="dialog.title.message",DIALOG_TITLE_SELECT_URL="dialog.title.select.url",
            DIALOG_TITLE_PASSWORD="dialog.title.password";

    /**
     * The key string does not match the constant name letter for letter, so code should refer to
     * the constant rather than retype the key.
     */
    static final String DIALOG_TITLE_SELECT_ITEM="dialog.title.selct.item";

    /**
     * These texts are full sentences or lead-ins that end in a colon. The MSG_I_AM_SURE_TO_DELETE
     * text is a statement for the user to confirm, not a question.
     */
    public static final String MSG_INFO="msg.info",MSG_REQUEST_REJECTED="msg.request.rejected",
            MSG_WARNING_RAISED="msg.warning.raised",MSG_ERROR_DETECTED="msg.error.detected",
            MSG_I_AM_SURE_TO_DELETE="msg.i.am.sure.to.delete";

    /**
     * Public, while the other two table header keys below are package-private.
     */
    public static final String TABLE_HEADER_MESSAGE="table.header.message";
    /**
     * These keys are package-private, like BUTTON_ADD and DIALOG_TITLE_SELECT_ITEM, and are looked
     * up only within this package.
     */
    static final String TABLE_HEADER_LABEL="table.header.label",TABLE_HEADER_NAME="table.header.name";
    public static final String MSG_WILD_CARD = "msg.wild.card";
    /**
     * Its row is the last in CAPTION_ROWS, so it becomes the last pair of every array that
     * buildContents returns.
     */
    public static final String MSG_FILTERING_STRING = "msg.filtering.string";

    /**
     * The same static array is returned on every call, so callers must not modify it.
     */
    @Override public Object[][] getContents() {
        // Class initialization completes before any instance exists. DEFAULT_CONTENTS is therefore
        // already set when a bundle lookup calls this method, and the result is never null.
        return DEFAULT_CONTENTS;
    }

    /**
     * Each row is key, English text, Japanese text, at columns 0, ENGLISH_COLUMN and
     * JAPANESE_COLUMN. A row with fewer than three entries makes buildContents throw
     * ArrayIndexOutOfBoundsException. Leading and trailing spaces in the title texts are part of
     * the caption.
     */
    private final static Object[][] CAPTION_ROWS=
            {
                    {BUTTON_OK,"OK","OK"},
                    {BUTTON_EXECUTE,"Execute", "\u5b9f\u884c"},
                    {BUTTON_CANCEL,"Cancel","\u30ad\u30e3\u30f3\u30bb\u30eb"},
                    {BUTTON_CLOSE,"Close","\u9589\u3058\u308b"},
                    {BUTTON_APPLY,"&Apply","\u9069\u7528\u3059\u308b(&A)"},
                    {BUTTON_RETRY,"Retry","\u518d\u8a66\u884c\u3059\u308b"},
                    {BUTTON_COMPLETE,"Complete","\u5f37\u884c\u3059\u308b"},
                    {BUTTON_ADD,"&Add Row","\u884c\u8ffd\u52a0(&A)"},
                    {BUTTON_DELETE,"&Delete Row","\u884c\u524a\u9664(&D)"},
                    {BUTTON_FORWARD,"&Forward","\u524d\u3078\u79fb\u52d5(&F)"},
                    {BUTTON_BACKWARD,"&Backward","\u5f8c\u3078\u79fb\u52d5(&B)"},
                    {BUTTON_SAVE,"&Save","\u4fdd\u5b58\u3059\u308b(&S)"},
                    {BUTTON_DISCARD,"&No","\u3044\u3044\u3048(&N)"},
                    {BUTTON_YES,"&Yes","\u306f\u3044(&Y)"},
                    {BUTTON_NO,"&No","\u3044\u3044\u3048(&N)"},
                    {BUTTON_RESET_SERVER_URL,"&Reset","\u30ea\u30bb\u30c3\u30c8(&R)"},
                    {TITLE_LOCALE," Language : ","  \u8a00\u3000\u8a9e : "},
                    {TITLE_BUILT_IN_LOCALE," Built-in Text : "," \u7d44\u8fbc\u307f\u6587\u5b57\u5217 : "},
                    {TITLE_CUSTOM_LOCALE," User Text : "," \u30e6\u30fc\u30b6\u6587\u5b57\u5217 : "},
                    {TITLE_LABEL," Label : "," \u30e9 \u30d9 \u30eb : "},
                    {TITLE_NAME," Name : "," \u540d \u79f0 : "},
                    {TITLE_DOMAIN," Domain : "," \u30c9\u30e1\u30a4\u30f3 : "},
                    {TITLE_USER_ACCOUNT," User Account : "," \u30e6\u30fc\u30b6\u30fc\u30a2\u30ab\u30a6\u30f3\u30c8 : "},
                    {TITLE_PASSWORD," Password : "," \u30d1\u30b9\u30ef\u30fc\u30c9 : "},
                    {TITLE_CURRENT_PASSWORD," Current Password : "," \u73fe\u5728\u306e\u30d1\u30b9\u30ef\u30fc\u30c9 : "},
                    {TITLE_ROLE," Role : "," \u5f79\u3000\u5272 : "},
                    {TITLE_URL," URL : "," URL : "},
                    {TITLE_PROXY_SERVER," Proxy server : "," \u30d7\u30ed\u30ad\u30b7\u30b5\u30fc\u30d0 : "},
                    {TITLE_ENABLE_FILTER," Enable Filter"," \u30d5\u30a3\u30eb\u30bf\u3092\u9069\u7528\u3059\u308b"},
                    {TITLE_APPLICATIONS,"Applications : ","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 : "},
                    {TITLE_APPLICATION_LIST_DISABLED,"Login without selecting an application","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u9078\u629e\u305b\u305a\u30ed\u30b0\u30a4\u30f3"},
                    {TITLE_SEARCH_STRING,"Text to search ( * and ? for wildcards) : ","\u691c\u7d22\u6587\u5b57\u5217\uff08\u30ef\u30a4\u30eb\u30c9\u30ab\u30fc\u30c9 * \u3068 ? \u3092\u4f7f\u3048\u307e\u3059\uff09:"},
                    {DIALOG_TITLE_LOGIN_ERR,"Login Error","\u30ed\u30b0\u30a4\u30f3\u30a8\u30e9\u30fc"},
                    {DIALOG_TITLE_LOGIN,"Login","\u30ed\u30b0\u30a4\u30f3"},
                    {DIALOG_TITLE_SELECT_APP,"Select Application","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u9078\u629e"},
                    {DIALOG_TITLE_SELECT_FORM,"Select Form","\u30d5\u30a9\u30fc\u30e0\u9078\u629e"},
                    {DIALOG_TITLE_SELECT_LOCALES,"Select Language","\u8868\u793a\u8a00\u8a9e\u9078\u629e"},
                    {DIALOG_TITLE_MULTILINGUAL_TEXT,"Multilingual Text","\u591a\u8a00\u8a9e\u6587\u5b57\u5217"},
                    {DIALOG_TITLE_MESSAGE,"Messages","\u30e1\u30c3\u30bb\u30fc\u30b8"},
                    {DIALOG_TITLE_SELECT_URL,"Server URL","\u30b5\u30fc\u30d0URL\u6307\u5b9a"},
                    {DIALOG_TITLE_PASSWORD,"Enter Password","\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044"},
                    {DIALOG_TITLE_SELECT_ITEM,"Select an Item", "\u5bfe\u8c61\u3092\u9078\u629e\u3057\u3066\u4e0b\u3055\u3044"},
                    {MSG_INFO,"Following message(s) raised:","\u4ee5\u4e0b\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u304c\u767a\u305b\u3089\u308c\u307e\u3057\u305f:"},
                    {MSG_REQUEST_REJECTED,"Request was not accepted according to the following reason(s):", "\u4ee5\u4e0b\u306e\u7406\u7531\u306b\u3088\u308a\u3001\u51e6\u7406\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f:"},
                    {MSG_WARNING_RAISED,"Warnings! Please confirm the following consequence(s) of your request:", "\u4ee5\u4e0b\u306e\u8b66\u544a\u304c\u767a\u305b\u3089\u308c\u307e\u3057\u305f\u3002\u51e6\u7406\u3092\u5b9f\u884c\u3057\u307e\u3059\u304b\uff1f"},
                    {MSG_ERROR_DETECTED,"Following error(s) detected:","\u4ee5\u4e0b\u306e\u30a8\u30e9\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f:"},
                    {MSG_I_AM_SURE_TO_DELETE, "I am sure to proceed.","\u3053\u306e\u51e6\u7406\u3092\u9032\u3081\u308b\u3053\u3068\u306b\u9593\u9055\u3044\u306f\u3042\u308a\u307e\u305b\u3093\u3002"},
                    {TABLE_HEADER_MESSAGE,"Message","\u30e1\u30c3\u30bb\u30fc\u30b8"},
                    {TABLE_HEADER_LABEL,"Label","\u30e9\u30d9\u30eb"},
                    {TABLE_HEADER_NAME,"Name","\u540d\u79f0"},
                    {MSG_WILD_CARD, "You can filter rows by specifying string patterns in the criteria fields at the top of the table. Wild cards ( ? and * ) can be used in the patterns.", "各列一番上の条件フィールドに文字列のパターンを入力して、行を絞り込むことができます。パターンにはワイルドカード （? と *）を含めることができます。"},
                    {MSG_FILTERING_STRING, "Enter text to search...", "検索する文字列を入力..."},
            };

    /**
     * Picks one language column from every row into key/value pairs, in row order. For example,
     * languageColumn 1 turns {"button.ok","OK","OK"} into {"button.ok","OK"}. A column above 2
     * throws ArrayIndexOutOfBoundsException, and 0 maps each key to itself.
     */
    static final Object[][] buildContents(int languageColumn)
    {
        // One two-slot pair per row. With the 52 rows above, this is a 52×2 array, and its slots
        // start as null until the loop fills them.
        final Object[][] contents=new Object[CAPTION_ROWS.length][2];
        // The same index i is used for the source row and the target pair, which keeps the pairs
        // in the same order as CAPTION_ROWS.
        for(int i=0;i<CAPTION_ROWS.length;i++)
        {
            // The key is copied unchanged, so the keys in the result are the constant values
            // declared above.
            contents[i][0]=CAPTION_ROWS[i][0];
            // Only this column differs between languages. For example,
            // buildContents(JAPANESE_COLUMN) still pairs "button.ok" with "OK", because both text
            // columns of that row hold "OK".
            contents[i][1]=CAPTION_ROWS[i][languageColumn];
        }
        // A fresh array is returned on each call, unlike getContents, which returns the one shared
        // DEFAULT_CONTENTS.
        return contents;
    }

    /**
     * This must stay below CAPTION_ROWS. Static initializers run in textual order, so declaring it
     * earlier would pass a null CAPTION_ROWS to buildContents and throw NullPointerException.
     */
    private static final Object[][] DEFAULT_CONTENTS=buildContents(ENGLISH_COLUMN);
}
