package com.misalia.core.model.field;

/**
 * The kind of text that an input cell takes (the rule of the names that a screen hands its cell
 * editor).
 */
public enum InputType {
    /** 名称 */
    NAME,
    /** 文字列 */
    TEXT,
    /** 検証ルール */
    VALIDATION_RULE
}
