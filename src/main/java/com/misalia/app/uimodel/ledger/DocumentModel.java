package com.misalia.app.uimodel.ledger;

import java.util.Optional;

import com.misalia.app.common.structure.CellGrid;
import com.misalia.app.common.structure.SpecRef;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.docspec.ActionSpecModel;
import com.misalia.basis.model.entry.Named;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The design of a document as the design editor ({@code DocumentDesignPanel}) edits it: the grid of
 * its cell specs with the one selected, the kind of spec selected and the models of the pages that
 * edit each kind.
 */
public interface DocumentModel extends BindingNode {

    /** Builds the document spec that the design holds. */
    interface DocumentEditor {
        com.misalia.app.common.document.DocumentSpec buildDocumentSpec();
    }

    /** Whether the design has changes to apply. */
    ChangeState getChangeState();

    DocumentEditor getDocumentEditor();

    /** The group whose listeners (the editor's page switcher) follow the selection. */
    ActionGroup getActionGroup();

    boolean isEditable();

    /** The document designed. */
    Named getDocument();

    /** The rows and columns of the document's cell specs. */
    CellGrid getGrid();

    boolean containsCell(SpecRef cell);

    SpecRef getSelectedCell();

    void selectCell(SpecRef cell);

    boolean isAxisSpec();

    boolean isEmptyCellSlotSelected();

    boolean isDataSpec();

    boolean isTextSpecSelected();

    boolean isTableSpecSelected();

    StyleSpec getStyleSpec();

    Optional<?> getStyleSelection();

    HeaderSpec getHeaderSpec();

    Optional<?> getHeaderSelection();

    ImageSpec getImageSpec();

    Optional<?> getImageSelection();

    ColumnConfigModel getColumnConfig();

    Optional<?> getColumnConfigSelection();

    TextSpec getTextSpec();

    /** The text spec selected; another one rebuilds the text page. */
    com.misalia.app.common.cells.ObjectRef getSelectedTextRef();

    TableSpec getTableSpec();

    /** The table spec selected. */
    com.misalia.app.common.cells.SpecRef getSelectedTableRef();

    LedgerFormModel getLedgerFormModel();

    /** The element whose data spec is shown; another one rebuilds the data page. */
    com.misalia.app.common.data.ObjectRef getCurrentElement();

    /** The actions run when the document's cells change. */
    ActionSpecModel getTriggerModel();

    /** Whether the document has a trigger spec. */
    BooleanBinding getTriggerSpec();

    ExportSpecModel getExportSpecModel();

    /** Whether the document has an export spec. */
    BooleanBinding getExportSpec();

    /** The errors of the design: what keeps the document from being shown or printed (the design panel's checks). */
    java.util.List<com.misalia.basis.message.Message> getErrors();

    /** The document as it prints, laid out for the context; null when there is nothing to print. */
    com.misalia.app.common.document.PrintableDocument createDocument(com.misalia.app.swing.common.PrintContext context);
}
