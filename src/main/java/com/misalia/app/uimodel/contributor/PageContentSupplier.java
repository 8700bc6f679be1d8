/*
 * Each get call builds a model with FormModel.pairState. It pairs the repository and window given
 * at construction with a Pair of the owner's selected package index, boxed, and its workspaceInfo.
 * The index is read at call time, not at construction.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.basis.util.codec.Pair;

class PageContentSupplier implements ModelScope<Object>
{
  private final ContribUiModel owner;
  private final RecordRepository key;
  private final WindowInfo period;

  PageContentSupplier(ContribUiModel owner, RecordRepository key, WindowInfo period)
  {
    this.owner = owner;
    this.key = key;
    this.period = period;
  }

  @Override
  public Object get()
  {
    return FormModel
      .pairState(key, period, new Pair(Integer.valueOf(owner.getSelectedPackageIndex()),
                                            owner.workspaceInfo));
  }
}
