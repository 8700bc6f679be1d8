package com.misalia.app.edit.command.design;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.csvexport.ApplicationCommand2;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.document.model.element.DesignDocument;
import com.misalia.app.document.model.element.DesignElement;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.entity.core.DimensionDef;
import com.misalia.app.ops.tree.query.TreeDocumentQuery;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.core.data.value.DataType;

/**
 * Adds an item table to an application from the Manager's design tree: a dimension of the group's
 * type (account or change) with the label and name given, created and logged as the domain's
 * dimension definitions create one ({@code createDimensionLogged}). The design tree is read again
 * after it, and the created item is the one the tree then shows.
 */
public class AddItemEdit extends ApplicationCommand2 {

    private static final long serialVersionUID = 1L;

    private final Label label;

    private final LocalizedString name;

    private final DesignElement group;

    private TreeDocumentQuery document;

    private TreeItem createdElement;

    /**
     * @param document the application
     * @param label the new item table's label
     * @param name its names
     * @param group the group of item tables that it is added to
     */
    public AddItemEdit(final DesignDocument document, final Identifier label, final DataType name,
            final DesignElement group) {
        super(document.getApplicationId());
        this.label = Label.of(label);
        this.name = name == null ? null : name.getName();
        this.group = group;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final ChangeEvent app = ServiceLocator.get(ApplicationService.class)
                .findApplication(application);
        addLogDetail("APPLICATION=" + app.label() + ",DIMENSION-DEF=" + label);
        final LineItem created = app.getDimensions().createDimensionLogged(label, name, null, group.getType());
        createdElement = new DimensionDef(created.getReference());
        document = new TreeDocumentQuery(() -> application);
        document.execute(context);
    }

    /** The design tree as it is after the item table was added. */
    public TreeDocumentQuery getDocument() {
        return document;
    }

    /** The added item table, as the design tree lists it. */
    public TreeItem getCreatedElement() {
        return createdElement;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] { { "en", "Add Item Table" }, { "ja", "科目表追加" } });
    }

    @Override
    protected String getLogTarget() {
        return application + "," + label;
    }
}
