/*
 * Names the four ways labels and names can be shown, alone or paired.
 */
package com.misalia.app.swing.common;

/**
 * ラベル・名称の表示方法。
 */
public enum DisplayMethod {

    LABELS,

    NAMES,

    LABELS_AND_NAMES,

    NAMES_AND_LABELS;

}
