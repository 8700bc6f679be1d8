package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.common.command.Action;
import com.misalia.platform.core.data.Ref;

/**
 * The model whose form previews a process instance (a section's browser model).
 */
public interface FormClient {

    /** The step that previews the instance; start runs once it may. Null where none may run. */
    Action createPreview(Ref<ProcessInstance> instance, Runnable start);
}
