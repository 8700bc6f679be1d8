package com.misalia.app.common.ui;

/**
 * One choice of a group of exclusive choices (a radio item of a menu): choosing it applies its
 * value, and it tells whether its value is the one applied now.
 */
public interface ChoiceItem {

    void choose();

    boolean isChosen();
}
