package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.form.OptionItem;
import com.misalia.app.common.form.PackageRef;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.domain.model.form.FormPeriod;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.FormDataSource;

import java.util.List;

class ContributorFormView implements FormDataSource
{
  final ContribUiModel owner;

  ContributorFormView(ContribUiModel owner)
  {
    this.owner = owner;
  }

  @Override
  public List<OptionItem> loadItems(RecordRepository periods, FormPeriod passthrough)
  {
    // Both arguments are ignored; the items always come from the owner.
    return owner.buildOptionList();
  }

  @Override
  public ButtonAction openSession(PackageRef ref, Runnable preAction, Runnable postAction)
  {
    // ref is unused. The post-change slot gets null; the caller's postAction goes in both as the
    // reject action and as the action handed to the dialog.
    return new ComparativeEditionAction(this, owner.view, preAction, null, postAction, postAction);
  }

  @Override
  public String getStorageKey()
  {
    return "comparative_submission_edition_key";
  }
}
