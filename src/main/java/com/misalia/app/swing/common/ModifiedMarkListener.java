/*
 * On each model change, acts only when the model is a DocumentFormModel with unsaved changes. It
 * then passes a dot marker to updateStatusText and pushes the resulting status text to the window
 * title as its subtitle. Other models and models without unsaved changes are ignored, and this
 * listener never clears the subtitle.
 */
package com.misalia.app.swing.common;

import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.framework.ui.model.UiModel;
import com.misalia.framework.ui.model.UiModelListener;

public class ModifiedMarkListener implements UiModelListener {

  private final WindowTitleUpdater target;

  public ModifiedMarkListener(WindowTitleUpdater actionList) {
    target = actionList;
  }

  @Override
  public void modelChanged(UiModel model) {
    if (!(model instanceof DocumentFormModel) || !((DocumentFormModel) model).hasUnsavedChanges())
      return;

    ((DocumentFormModel) model).updateStatusText("⚫ ");

    target.setSubtitle(((DocumentFormModel) model).getStatusText());
  }
}
