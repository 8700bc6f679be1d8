package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.common.model.Model;
import com.misalia.app.swing.tasks.SwingTask;
import com.misalia.app.swing.tasks.SwingTaskExecutor;
import com.misalia.app.uimodel.section.Section;
import com.misalia.app.uimodel.section.SectionState;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.platform.core.context.Context;
import com.misalia.platform.core.data.Ref;
import com.misalia.platform.source.Source;
import com.misalia.platform.source.SourceOptions;

/**
 * The form of a process instance that a section shows: the instance and the edit it is shown under,
 * which its model applies or clears, and which it reloads from the section's settings.
 */
public class EditionForm extends Model {

    /** The key under which the section remembers the instance shown. */
    static final String INSTANCE_KEY = "instance";

    private final Section host;
    private final SwingTaskExecutor executor;
    private final FormRequestFactory factory;
    private final Source source;
    private final SectionState state;
    private final Context context;
    private final SourceOptions options;
    private final boolean enabled;
    private final boolean reloadOnOpen;
    private Ref<ProcessInstance> instance;
    private EditOperation operation;

    public EditionForm(Section host, MessageSource messages, SwingTaskExecutor executor,
            FormRequestFactory factory, Source source, SectionState state, Context context,
            SourceOptions options, boolean enabled, boolean reloadOnOpen) {
        super(host, host.getContainer(), messages);
        this.host = host;
        this.executor = executor;
        this.factory = factory;
        this.source = source;
        this.state = state;
        this.context = context;
        this.options = options;
        this.enabled = enabled;
        this.reloadOnOpen = reloadOnOpen;
    }

    /** The edit that the form is browsed under while no other is chosen: the factory's current one. */
    public EditOperation getDefaultOperation() {
        return factory.getCurrentOperation();
    }

    public Ref<ProcessInstance> getInstanceRef() {
        return instance;
    }

    public ProcessInstance getInstance() {
        return Ref.getOrNull(instance);
    }

    /** The edit that the instance is shown under. */
    public EditOperation getInstanceState() {
        return operation;
    }

    /** The most rows that the form shows at once. */
    public int getLimit() {
        return options == null ? 0 : options.getLimit();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Shows the instance under the edit, and remembers it in the section's state. */
    public void apply(Ref<ProcessInstance> instanceRef, EditOperation edit) {
        this.instance = instanceRef;
        this.operation = edit;
        state.put(INSTANCE_KEY, instanceRef);
        factory.onChanged();
        fireChanged();
    }

    /** Shows no instance. */
    public void clear() {
        apply(null, null);
    }

    /** Shows no instance, and forgets what was remembered of it. */
    public void reset() {
        clear();
    }

    /**
     * The step that reads the instance again from the section's settings, or from what the
     * section remembers, and then runs the callback.
     */
    public SwingTask reload(Runnable callback) {
        return new SwingTask(executor) {
            @Override
            @SuppressWarnings("unchecked")
            protected void perform() {
                Ref<ProcessInstance> found = factory.resolveInstance(host.getSettings());
                if (found == null && reloadOnOpen) {
                    found = (Ref<ProcessInstance>) source.get(INSTANCE_KEY);
                }
                apply(found, operation);
                if (callback != null) {
                    callback.run();
                }
            }
        };
    }
}
