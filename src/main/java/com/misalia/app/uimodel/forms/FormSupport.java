package com.misalia.app.uimodel.forms;

import com.misalia.app.common.document.DocumentModel;

/**
 * A form's model as the views that show its document see it: the document it holds, whether a
 * request of the form is running, and whether the form is ready for the next action.
 */
public interface FormSupport extends com.misalia.app.uimodel.editor.DocumentHolder {

    DocumentModel getDocument();

    boolean isRunning();

    boolean isReady();
}
