/*
 * Editor model for the label set of one design document. load fetches the set through a
 * LoadLabelsCommand and save sends it in a SaveLabelsCommand. Each replaces labelData with the
 * returned set, clears the modified state and notifies listeners. The table binding is made on
 * demand from the registry and reads labelData through LabelSource and LabelTableModel.
 */
package com.misalia.app.uimodel.labels;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.domain.design.model.LabelSet;
import com.misalia.app.common.binding.BindingRegistry;
import com.misalia.app.common.binding.AccessContext;
import com.misalia.app.common.binding.SourceFactory;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.service.design.commands.LoadLabelsCommand;
import com.misalia.app.service.design.commands.SaveLabelsCommand;
import com.misalia.app.uimodel.editor.EditorModel;

public final class LabelModel extends EditorModel {

    public static final String          labelColumn = "Label";
    public static final String          nameColumn = "Name";
    /**
     * Order must match LabelTableModel's indexes: 0 is the label, 1 the name.
     */
    static final String[]               columnNames = { labelColumn, nameColumn };

    private final SourceFactory sourceFactory = new LabelFactory(this);

    private final TaskFactory executor;
    private final DesignDocument project;
    private final BindingRegistry bindings = new BindingRegistry();
    /**
     * Shared with LabelSource through package access; null until load has run.
     */
    LabelSet labelData;

    public LabelModel(TaskFactory session, DesignDocument document, AccessContext parent) {
        super(parent);
        this.executor = session;
        this.project = document;
        initialize();
        register(bindings);
    }

    /**
     * The registry binds the factory's table source; its rows come from labelData, so load should
     * run first.
     */
    public TableSource getDataSource() { return (TableSource) bindings.bind(sourceFactory); }

    private void initialize() {

    }

    @Override
    public void load() {
        labelData = executor.execute(new LoadLabelsCommand(project)).getResult();
        initialize();
        setModified(false);
        fireChanged();
    }

    @Override
    public void save(boolean noSessionCheck) {
        labelData = executor.execute(new SaveLabelsCommand(labelData,noSessionCheck)).getResult();
        initialize();
        setModified(false);
        fireChanged();
    }

    /** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
    public void refreshState() {
        load();
    }
}
