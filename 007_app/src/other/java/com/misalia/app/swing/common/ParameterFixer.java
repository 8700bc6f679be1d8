package com.misalia.app.swing.common;

import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.app.uimodel.editor.ValueHolder;
import com.misalia.basis.meta.descriptors.Descriptor;
import com.misalia.basis.meta.descriptors.DescriptorLabel;
import com.misalia.basis.meta.descriptors.DescriptorValue;
import com.misalia.basis.meta.descriptors.Indicator;
import com.misalia.basis.util.lang.Equality;
import com.misalia.framework.core.models.Item;

/**
 * Binds one Descriptor to a shared StateProperty and checks it against a ValueHolder that both
 * judges values and supplies a fallback. fix writes a value tagged with the descriptor id, and
 * isValid later requires that same tag to be present.
 */
class ParameterFixer<S> implements Indicator,Item
{

   private final StateProperty<S> source;
   private final ValueHolder<S> predicate;
   private final Descriptor descriptor;

   public ParameterFixer(StateProperty<S> source,ValueHolder<S> predicate,Descriptor descriptor)
   {
      this.source=source;
      this.predicate=predicate;
      this.descriptor=descriptor;
   }

   public DescriptorValue getDescriptorValue()
   {
      return DescriptorValue.of(descriptor);
   }

   @Override
   public DescriptorLabel label()
   {
      return DescriptorLabel.of(descriptor);
   }

   /**
    
    * keep the current selection if it is acceptable, otherwise replace it
    * with the fallback value of the predicate.
    
    */
   @Override
   public void fix()
   {
      // After either branch setValue is always called, so fix writes to the source even when the
      // accepted selection is unchanged.
      S selection=source.getValue();

      S value;

      if (predicate.accept(selection))
      {
         value=selection;
      }
      else
      {
         value=predicate.getValue();
      }

      // Passing the descriptor id as the extra value lets isValid tell which fixer last wrote the
      // property.
      source.setValue(value,descriptor.getId());
   }

   @Override
   public boolean isValid()
   {
      // A null value is invalid whatever the predicate would say about it.
      if (source.getValue()==null)
         return false;

      // Suppose fixer A last wrote an accepted value under id "a"; fixer B with id "b" then
      // reports invalid, because getExtra() is "a", not "b".
      return (predicate.accept(source.getValue()) && Equality.same(source.getExtra(),descriptor.getId()));
   }
}
