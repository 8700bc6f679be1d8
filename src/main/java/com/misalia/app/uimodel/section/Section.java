package com.misalia.app.uimodel.section;

import java.util.List;

import com.misalia.app.common.model.Model;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.domain.model.view.ViewType;
import com.misalia.app.swing.tasks.SwingTaskExecutor;
import com.misalia.basis.error.Issue;
import com.misalia.basis.i18n.messages.MessageSources;
import com.misalia.basis.util.codec.Pair;
import com.misalia.client.command.CommandBus;
import com.misalia.client.session.Session;
import com.misalia.platform.core.context.Context;
import com.misalia.platform.core.data.Settings;
import com.misalia.platform.source.Source;
import com.misalia.platform.source.SourceOptions;

/**
 * A section of a client's window (a browser section): it opens on a process model that it finds
 * valid, sends its requests through the session, and refreshes its models on the event thread. The
 * subclass checks a process model, shows it again and clears what it showed.
 */
public abstract class Section extends Model {

    /** What the section's models run their steps with. */
    public interface Environment {
        SwingTaskExecutor getTaskExecutor();
    }

    private final Session session;
    private final String name;
    private final Context context;
    private final String templateKey;
    private final Source source;
    private final SourceOptions formOptions;
    private final SwingTaskExecutor executor = new SwingTaskExecutor(() -> refresh(false));
    private ProcessModel processModel;
    private Issue issue;
    private Settings settings;
    private boolean active;

    protected Section(final Session session, final String name, final Context context, final String templateKey,
            final Source source, final SourceOptions formOptions) {
        super(null, null, MessageSources.get(Section.class));
        this.session = session;
        this.name = name;
        this.context = context;
        this.templateKey = templateKey;
        this.source = source;
        this.formOptions = formOptions;
    }

    /** The checks of a process model: whether the section may open on it, and why not. */
    protected abstract Pair<Boolean, Issue> validate(ProcessModel process);

    /** Shows the section's models again; forceClean drops what they hold first. */
    public abstract void refresh(boolean forceClean);

    public abstract List<ViewType> getViewTypes();

    /** Forgets what the section showed. */
    protected abstract void clearState();

    /**
     * Opens the section on the process model where it is valid; otherwise the section closes and
     * keeps the issue that the check found.
     *
     * @return whether the section opened
     */
    public boolean open(final ProcessModel process, final Settings processSettings) {
        final Pair<Boolean, Issue> result = validate(process);
        if (!Boolean.TRUE.equals(Pair.firstOf(result))) {
            issue = Pair.secondOf(result);
            close();
            return false;
        }
        issue = null;
        processModel = process;
        settings = processSettings;
        active = true;
        clearState();
        refresh(true);
        return true;
    }

    /** Closes the section and forgets what it showed. */
    public void close() {
        active = false;
        processModel = null;
        settings = null;
        clearState();
    }

    @Override
    public CommandBus getRequestExecutor() {
        return session;
    }

    public final Environment getEnvironment() {
        return () -> executor;
    }

    /** The section's name (its identifier among the window's sections). */
    public final Object getIdentifier() {
        return name;
    }

    public final Context getContext() {
        return context;
    }

    /** The key of the section's template. */
    public final String getTemplateKey() {
        return templateKey;
    }

    /** Where the section's form reads its starting values. */
    public final Source getSource() {
        return source;
    }

    public final SourceOptions getFormOptions() {
        return formOptions;
    }

    public final ProcessModel getProcessModel() {
        return processModel;
    }

    public final Settings getSettings() {
        return settings;
    }

    /** What the last check of a process model found; null where it passed. */
    public final Issue getIssue() {
        return issue;
    }

    public final boolean isActive() {
        return active;
    }
}
