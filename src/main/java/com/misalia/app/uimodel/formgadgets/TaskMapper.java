/*
 * Maps each source provider to a new GatedLoadTask, which passes this mapper's shared access
 * object to its superclass.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.PendingTask;
import com.misalia.core.util.lang.Mapper;
import com.misalia.basis.util.codec.Provider;

final class TaskMapper implements Mapper<PendingTask, Provider> {
   final FormGadgetsAccess access;

   TaskMapper(FormGadgetsAccess access) {
      this.access = access;
   }

   public PendingTask map(Provider source) {
      return new GatedLoadTask(this, source);
   }
}
