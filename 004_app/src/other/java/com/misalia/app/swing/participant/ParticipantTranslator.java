package com.misalia.app.swing.participant;

import com.misalia.app.domain.model.entity.ParticipantEntity;
import com.misalia.core.view.binding.ViewContext;
import com.misalia.core.view.text.TextUtil;

class ParticipantTranslator implements ViewContext {
  
  final AuthorityPanel owner;

  ParticipantTranslator(final AuthorityPanel owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Object translate(final Object entity) {
    // The preferences translate the value first. A participant entity becomes its name text, and
    // any other result passes through unchanged.
    Object tr = this.owner.getPreferences().translate(entity);
    if (tr instanceof ParticipantEntity) {
      ParticipantEntity participant = (ParticipantEntity) tr;
      return TextUtil.toText(participant.getName());
    }
    
    return tr;
  }
  
}
