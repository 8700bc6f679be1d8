/*
 * Turns each Descriptor into an Item whose state lives in one shared StateProperty. Every
 * translated item is a new ParameterFixer built over the same source and selector. The items tell
 * each other apart only by the descriptor id each one writes as the property's extra value.
 */
package com.misalia.app.swing.common;

import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.app.uimodel.editor.ValueHolder;
import com.misalia.basis.meta.descriptors.Descriptor;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.core.models.Item;

/**
Function used to translate Descriptors into Item components bound to a model value.
**/

public final class ModelItemTranslator<S> implements Translator<Descriptor,Item>
{
   private final StateProperty<S> source;
   private final ValueHolder<S> selector;

   public ModelItemTranslator(StateProperty<S> source,ValueHolder<S> selector)
   {
      this.source=source;
      this.selector=selector;
   }

   public Item create(Descriptor descriptor)
   {
      // A new ParameterFixer is created on every call; nothing is cached, so translating the same
      // descriptor twice yields two distinct items.
      return new ParameterFixer<S>(source,selector,descriptor);
   }

   @Override
   public Item translate(Descriptor descriptor)
   {
      return create(descriptor);
   }
}
