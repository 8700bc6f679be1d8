/*
 * Holds the message catalog created for this class and the message codes used when logging. Only
 * CODE_009 documents its parameters; DataReflectionTask.logStep passes the same code as the
 * literal "009" with a title, a step and a lock mode.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

import com.misalia.basis.label.LocalizedString;


/**
 * <b>この機能のログ出力メッセージのメッセージIDを保持します。</b>
 *
 */
final class LogMessageIds {

    /**
     * ログ生成のスコープとなるクラスです。
     */
    private static final Class ownerClass = LogMessageIds.class;

    /**
     * ログ生成のロガーです。
     */
    static final MessageCatalog logger = MessageCatalogs.create(ownerClass, MessageCatalog.DEFAULT);

    /**
     * Codes 001 to 008 carry no parameter description here.
     */
    static final String CODE_001 = "001";

    static final String CODE_002 = "002";

    static final String CODE_003 = "003";

    static final String CODE_004 = "004";

    static final String CODE_005 = "005";

    static final String CODE_006 = "006";

    static final String CODE_007 = "007";

    static final String CODE_008 = "008";

    /**
     * データ反映が進行した場合の処理ログです。 パラメータ配列:
     * <pre>
     * [0]:タイトル({@link com.misalia.basis.label.LocalizedString})。 [1]:ステップ。 [2]:進行状態。
     * </pre>
     */
    static final String CODE_009 = "009";

}
