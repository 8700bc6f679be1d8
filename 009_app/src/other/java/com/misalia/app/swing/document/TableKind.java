package com.misalia.app.swing.document;

/**
 * テーブルの種類を表す列挙型。
 */
public enum TableKind {
    /** 主テーブル。 */
    PRIMARY_TABLE,

    /** 従テーブル。 */
    SECONDARY_TABLE,
}
