/*
 * A condition that holds while the owner's choice list has at least one entry and the config is
 * not read-only; TextChoiceModel gives it to its combo model.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.uimodel.form.TextChoiceConfig;

class ListNotEmptyRule extends Condition {

   ListNotEmptyRule(TextChoiceModel owner, TextChoiceConfig config) {

      super();

      this.owner = owner;

      this.config = config;

   }

   final TextChoiceModel owner;

   final TextChoiceConfig config;

   @Override()

   public boolean isSatisfied() {

      return this.owner.choices.getSize() > 0 && !this.config.isReadOnly();

   }

}
