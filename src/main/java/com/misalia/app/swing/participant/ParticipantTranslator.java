/*
 * Converts a cell value for display: the panel's preferences translate it first, and a
 * LabeledValue result is shown as the text of its name, while any other result passes through
 * unchanged.
 */
package com.misalia.app.swing.participant;

import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.TextUtil;

class ParticipantTranslator implements ViewContext {
  
  final AuthorityPanel owner;

  ParticipantTranslator(final AuthorityPanel owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Object translate(final Object entity) {
    Object tr = this.owner.getPreferences().translate(entity);
    if (tr instanceof LabeledValue) {
      LabeledValue participant = (LabeledValue) tr;
      return TextUtil.toText(participant.name());
    }
    
    return tr;
  }
  
}
