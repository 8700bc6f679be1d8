package com.misalia.app.uimodel.spec;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.OptionSource;
import com.misalia.app.uimodel.docspec.UnitFormatModel;
import com.misalia.app.uimodel.docspec.WatermarkOptionsPresenter;
import com.misalia.framework.ui.edit.EditContext;

/**
 * The model of a document's design settings that the design settings panel is bound to: the source
 * ledger and the assignments of its dimensions, the display of amounts, the report's appearance and
 * unit indication, and the sign type of imports.
 */
public abstract class DesignSettings extends FormGadgetBase implements EditContext {

    protected DesignSettings(FormGadgetBase parent) {
        super(parent);
    }

    /** The document spec whose settings these are. */
    public abstract Spec getDocumentSpec();

    /** The ledger that the document's values are read from. */
    public abstract ItemBinding getSourceLedger();

    /** Assigns the ledger's dimensions to the document's positions from the ledger. */
    public abstract FormCommand getAutoConfiguration();

    /** A row for each dimension: its position, order, member list, member and translation table. */
    public abstract Assignments getDimensionAssignments();

    public abstract ValueSource getPositionSource();

    public abstract ValueSource getMemberListSource();

    public abstract ValueSource getMemberSource();

    /** The members that the member column offers. */
    public abstract OptionSource getMemberOptions();

    public abstract ValueSource getTranslationTableSource();

    public abstract UnitFormatModel getAmountDisplay();

    public abstract WatermarkOptionsPresenter getAppearance();

    /** How the signs of imported values are read. */
    public abstract ItemBinding getImportSignType();

    /** The dimension assignments as a table, with the selected row. */
    public interface Assignments extends RowTableModel {

        void setSelectedIndex(int index);
    }

    /** A document spec, as the settings panel reads it. */
    public interface Spec {

        /** The type of the document. */
        Object getType();
    }
}
