/*
 * Declares access to a participant translation-tables model together with whether that holder is
 * active.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.uimodel.translation.ParticipantTranslationTablesUiModel;

public interface OptionsHolder {
   boolean isActive();

   ParticipantTranslationTablesUiModel getOptions();
}
