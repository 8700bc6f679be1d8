/*
 * A step command that TaskMapper makes for each source provider. It acts only on a history cursor
 * that reports itself valid, and acting means committing that cursor.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.history.HistoryCursor;
import com.misalia.basis.util.codec.Provider;

class GatedLoadTask extends TransactionalStepCommand {
   final TaskMapper mapper;

   GatedLoadTask(TaskMapper mapper, Provider source) {
      super(mapper.access, source);
      this.mapper = mapper;
   }

   @Override
   protected boolean isApplicable(HistoryCursor<FormState> task) {
      return task.isValid();
   }

   @Override
   protected void apply(HistoryCursor<FormState> task) {
      task.commit();
   }
}
