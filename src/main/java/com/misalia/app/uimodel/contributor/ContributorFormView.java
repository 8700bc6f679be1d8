/*
 * Acts as the FormDataSource for the comparative submission edition. Items come from the owner's
 * buildOptionList, copied into a new ArrayList. Each opened session becomes a
 * ComparativeEditionAction that uses the owner's view as its VetoChain.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.FormDataSource;

import java.util.ArrayList;
import java.util.List;

class ContributorFormView implements FormDataSource
{
  final ContribUiModel owner;

  ContributorFormView(ContribUiModel owner)
  {
    this.owner = owner;
  }

  @Override
  public List<FormItem> loadItems(RecordRepository periods, WindowInfo passthrough)
  {
    return new ArrayList<FormItem>(owner.buildOptionList());
  }

  @Override
  public ButtonAction openSession(FormRef ref, Runnable preAction, Runnable postAction)
  {
    // The superclass gets null as its post action and postAction as its reject action. The same
    // postAction is also the runnable the action starts.
    return new ComparativeEditionAction(this, owner.view, preAction, null, postAction, postAction);
  }

  @Override
  public String getStorageKey()
  {
    return "comparative_submission_edition_key";
  }
}
