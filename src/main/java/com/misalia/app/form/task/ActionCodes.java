/*
 * Holds package-wide constants for the form tasks. It has a message source created for this class,
 * which FormDocumentRetrieval wraps in its ENTRY_TYPE logger, and twenty-one action codes held as
 * zero-padded three-digit strings from "001" to "021".
 */
package com.misalia.app.form.task;

import com.misalia.basis.xmlmessages.Catalogs;
import com.misalia.basis.message.MessageSource;

/**
 * 操作コード名スペース。
 */
final class ActionCodes {

    /**
     * クラス。
     */
    private static final Class type =
        ActionCodes.class;

    /**
     * ロガー。
     */
    static final MessageSource logger =
        Catalogs.create(type, null);

    /** 操作コード */
    static final String ACTION_CODE_001 = "001";
    /**
     * The codes are Strings, so the leading zeros belong to the value: "002" and "2" are different
     * values. A new code keeps the pattern by taking the next three-digit string.
     */
    static final String ACTION_CODE_002 = "002";
    static final String ACTION_CODE_003 = "003";
    static final String ACTION_CODE_004 = "004";
    static final String ACTION_CODE_005 = "005";
    static final String ACTION_CODE_006 = "006";
    static final String ACTION_CODE_007 = "007";
    static final String ACTION_CODE_008 = "008";
    static final String ACTION_CODE_009 = "009";
    static final String ACTION_CODE_010 = "010";
    static final String ACTION_CODE_011 = "011";
    static final String ACTION_CODE_012 = "012";
    static final String ACTION_CODE_013 = "013";
    static final String ACTION_CODE_014 = "014";
    static final String ACTION_CODE_015 = "015";
    static final String ACTION_CODE_016 = "016";
    static final String ACTION_CODE_017 = "017";
    static final String ACTION_CODE_018 = "018";
    static final String ACTION_CODE_019 = "019";
    static final String ACTION_CODE_020 = "020";
    static final String ACTION_CODE_021 = "021";
}
