package com.misalia.base.text.i18n;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;

/**
 * The label and the name that a label-and-name form edits ({@code mlgadgets.LayoutUtils}).
 */
public interface LanguageSettings extends Labelled, Named {
}
