/*
 * Receives the label and localized string that an entry dialog saves.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.label.Label;

public interface DialogCallback {

    void save(Label title, LocalizedString userFactory);
}
