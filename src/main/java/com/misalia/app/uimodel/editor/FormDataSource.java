/*
 * Supplies a FormModel with three things: the form items for a repository and window, the action
 * that opens a chosen form, and the preference key under which that model stores its selection.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ButtonAction;

import java.util.List;

public interface FormDataSource {
    List<com.misalia.app.common.form.FormItem> loadItems(com.misalia.app.model.design.access.RecordRepository record, com.misalia.app.data.model.core.WindowInfo window);
    ButtonAction openSession(com.misalia.app.common.form.FormRef key, Runnable newFormAction, Runnable switchAction);
    String getStorageKey();
}
