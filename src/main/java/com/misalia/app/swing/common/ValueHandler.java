package com.misalia.app.swing.common;

import com.misalia.base.model.types.Definition;
import com.misalia.base.model.types.DefinitionRef;
import com.misalia.basis.text.label.Language;
import com.misalia.base.model.types.TypeCode;

/** Receives the values entered in the fields dialog. */
public interface ValueHandler {
  /**
   * Handle the new type and language.
   *
   * @param type selected type code.
   * @param language selected language.
   * @param choice first choice value
   * @param candidate second choice value
   */
  void handle(TypeCode type,
      Language language,
      DefinitionRef<? extends Definition> choice,
      Object candidate);
}
