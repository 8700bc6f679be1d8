package com.misalia.app.common.document;

import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.list.TargetSpecifier;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.localledger.LedgerUpdater;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.lang.IndexRange;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.collections.Translator;

import java.awt.FontMetrics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Base class for the models of a document table.
 */
public abstract class DocumentTableBase extends UiModel
{
    /*========================================================================*\
    ||                                Constants                               ||
    \*========================================================================*/

    /**
     * The class of this class.
     */
    private static final Class ownerClass = DocumentTableBase.class;

    /**
     * The object for managing log messages.
     */
    static final LocalizedName log = new LocalizedName(ownerClass);

    /*========================================================================*\
    ||                         Fields and Properties                          ||
    \*========================================================================*/

    /**
     * The document shown in the table.
     */
    private final DocumentModel document;

    /**
     * A flag to prevent editing of values in the list.
     */
    private final boolean readOnly;

    /**
     * A list of rows for the table
     */
    protected final List<ColumnRow> rows;

    /**
     * The list of table columns.
     */
    protected final List<ElementDefinition> columns;

    /**
     * The object that listens for row changes in the global document and
     *  updates the local copy.
     */
    private final RowChangeListener rowListener;

    /**
     * The object that listens for structural changes in the global document
     * and updates the local list.
     */
    private final StructureChangeListener structureListener;

    /**
     * Document table model.
     */
    DocumentTableModel rowModel;

    /**
     * The model for all of the types in the list.
     */
    AbstractTableModel columnModel;

    /**
     * The map of flags for each column in the list.
     */
    final Map<ElementDefinition,boolean[]> columnFlags = new IdentityHashMap<ElementDefinition,boolean[]>();

    /*========================================================================*\
    ||                             Initialization Methods                     ||
    \*========================================================================*/

    DocumentTableBase(UiModel owner, TargetSpecifier target, DocumentModel document, boolean readOnly)
    {
        super(owner, target);
        // initialize fields
        rows = new ArrayList<ColumnRow>();
        // The row and column lists are created once and are only ever cleared and refilled, so the
        // table models and listeners that hold these same instances see every rebuild.
        columns = new ArrayList<ElementDefinition>();
        this.rowListener = new RowChangeListener(this);
        this.structureListener = new StructureChangeListener(this);
        this.document = document;
        this.readOnly = readOnly;
        // This dereferences the document, so construction fails without one and the document is
        // non-null for the life of the model.
        document.getLedger().setOptions(document.getSpec().getCellConstants());
    }

    /**
     * Rows and columns are loaded first because initFlags and both models read them; rowModel and
     * columnModel stay null until this runs.
     */
    protected void initialize()
    {
        rebuildRows();
        rebuildColumns();
        // initialize the flags for the types
        initFlags(columnFlags);
        // add the listener
        document.registerColumnListener(rowListener);
        // Column events go to rowListener, which rebuilds the columns list; row events go to
        // structureListener, which rebuilds the rows list.
        document.registerRowListener(structureListener);
        // create the models
        rowModel = new DocumentTableModel(this,document, rows, columns, readOnly);
        // The row model above was given rows as its columns and columns as its rows, so
        // rowModel.columns is this table's rows list and rowModel.rows is its columns list
        // everywhere below.
        columnModel = createTableModel(document, readOnly, columns, columnFlags);
    }

    protected abstract AbstractTableModel createTableModel(DocumentModel document, boolean readOnly, List<ElementDefinition> columns, Map<ElementDefinition,boolean[]> columnFlags);

    /*========================================================================*\
    ||                           External Control Methods                     ||
    \*========================================================================*/

    /**
     * Determines whether this model is editable.
     */
    @Override
    public boolean isEditable()
    {
        // Editing also needs an editable parent, and it is refused once the document's ledger is
        // loaded, even when the model is not read-only.
        if(getParent() != null && !getParent().isEditable()) return false;
        if(document == null) return false;
        return !readOnly && !document.isLedgerLoaded();
    }

    @Override
    public boolean isDirty()
    {
        if(document == null) return false;
        return document.getLedger().isModified();
    }

    /**
     * Get the document for this model.
     */
    protected DocumentModel getDocument()
    {
        return document;
    }

    public boolean isSupported()
    {
        return true;
    }

    public DocumentDefinition getDefinition()
    {
        return document.getSpec();
    }

    public String getLabel()
    {
        if(document == null) return "";
        return document.getLabel();
    }

    public String getDescription()
    {
        if(document == null) return "";
        return document.getDisplayName();
    }

    public String getPath()
    {
        if(document == null) return "";
        return document.buildTitle();
    }

    public String getFileName()
    {
        if(document == null) return "";
        return document.getDocumentTitle();
    }

    public String getUnitDescription()
    {
        return document.getUnitDescription();
    }

    public int getCount()
    {
        return document.getDimensionCount();
    }

    public String getRowName(int y)
    {
        return document.getColumnHeader(y);
    }

    public String getColumnName(int x)
    {
        return document.getDimensionItemLabel(x);
    }

    public void setLocale(Locale locale)
    {
        if(document != null) {
            document.setLocale(locale);
        }
        return;
    }

    public void setDisplayUnit(Translator units)
    {
        if(document == null) return;
        getDocument().setFunctions(units);
    }

    /**
     * Rebuild the list of rows (when new node added)
     */
    final void rebuildRows()
    {
        // Cleared in place rather than replaced, because rowModel holds this same list as its
        // columns.
        rows.clear();
        rows.addAll(loadRows(document));
    }

    /**
     * Load the rows for a given document.
     * @param document The document to load.
     * @return The list of rows to display.
     */
    protected abstract List<ColumnRow> loadRows(DocumentModel document);

    /**
     * Rebuild the list of columns (when new node added)
     */
    final void rebuildColumns()
    {
        // Cleared in place, because rowModel holds this list as its rows and columnModel was built
        // from it.
        columns.clear();
        columns.addAll(loadColumns(document));
    }

    /**
     * Load the columns for a given document.
     * @param document The document to load.
     * @return The list of columns to display.
     */
    protected abstract List<ElementDefinition> loadColumns(DocumentModel document);

    /**
     * Gets the names of objects linked to a given row.
     */
    private Set<String> getLinkedNames(int row)
    {
        // Collects the label and the name of the ledger that the cell between this row's field
        // and every column-axis field is linked to, the lines of the row's title and the texts of
        // its cells; repeated strings collapse into one entry.
        if(document == null) return Collections.emptySet();
        // otherwise check the columns
        DocumentField field = rows.get(row).getSpec2();
        // build the mapping
        List<DocumentField> list = document.getColumnAxis().getGroup().getFields();
        // Two strings per field, so the set is sized for none repeating; with 5 fields the
        // capacity is 10.
        Set<String> result = new HashSet<String>(2*list.size());
        for(DocumentField other : list)
        {
            CellContext coords = document.getCellMatrix().findCell(field, other);
            LedgerMetadata linked = document.getLedger().getSource().getLedger(coords.getKey());
            if(linked == null) continue;
            result.add(linked.label().toString());
            String name = LocalizedString.format(linked.name(), document.getLocale());
            if(name != null) result.add(name);
        }
        result.addAll(Arrays.asList(getRowDescription(row).split("\n")));
        for(int y = 0; y < rowModel.getRowCount(); y++)
        {
            if(rowModel.getValueAt(y, row) instanceof DocumentTemplate cell) result.add(String.valueOf(cell.getTitle()));
        }
        // and exit
        return Collections.unmodifiableSet(result);
    }

    public IndexRange[] getLeftRanges(int firstColumn, int lastColumn)
    {
        // Ranges are taken over rowModel.columns, which is this table's rows list.
        return findRanges(rowModel.columns, firstColumn, lastColumn);
    }

    public IndexRange[] getRightRanges(int firstRow, int lastRow)
    {
        return findRanges(rowModel.rows, firstRow, lastRow);
    }

    /**
     * Returns the maximal runs of indexes in fromIndex..toIndex, both ends inclusive, whose
     * elements are not optional; the local flag is true while inside such a run. With isOptional
     * false, false, true, false, true, true for 0..5, the result is [0..1] and [3..3]. If toIndex
     * is below fromIndex the array is empty.
     */
    private static IndexRange[] findRanges(List list, int fromIndex, int toIndex)
    {
        List<IndexRange> result = new ArrayList<IndexRange>();
        // scan the types
        boolean frozen = false;
        int start = 0;
        for(int i = fromIndex; i <= toIndex; i++)
        {
            if(frozen)
            {
                if(isFrozen(list, i))
                {
                    IndexRange range = new IndexRange(start,i-1);
                    result.add(range);
                    frozen = false;
                }
            }else
            {
                if(!isFrozen(list, i))
                {
                    start = i;
                    frozen = true;
                }
            }                
        }
        // finish the range
        if(frozen)
        {
            IndexRange range = new IndexRange(start, toIndex);
            result.add(range);
        }
        // build the list
        return result.toArray(new IndexRange[result.size()]);
    }

    public boolean isRightFrozen(int index)
    {
        return isFrozen(rowModel.rows, index);
    }

    public boolean isLeftFrozen(int index)
    {
        return isFrozen(rowModel.columns, index);
    }

    /**
     * Every element of the list must be an ElementDefinition, or the cast throws
     * ClassCastException.
     */
    private static boolean isFrozen(List list, int index)
    {
        ElementDefinition object = (ElementDefinition)list.get(index);
        return object.isOptional();
    }

    /**
     * Initialize the flags for each type element.
     * @param flags The map of flags to initialize.
     */
    protected abstract void initFlags(Map<ElementDefinition,boolean[]> flags);

    public TableModel getRowModel()
    {
        return rowModel;
    }

    public TableModel getColumnModel()
    {
        return columnModel;
    }

    public String getRowText(int row)
    {
        return getDocument().getColumnAxis().getLabelName(row);     
    }

    public String getRowDescription(int row)
    {
        return rows.get(row).getCriteriaContext();
    }

    public int indexOfLeftKey(DocumentTemplate key)
    {
        // Gives -1 when the key's first element is not among the rows.
        return rowModel.columns.indexOf(key.getFirstElement());
    }

    public int indexOfRightKey(DocumentTemplate key)
    {
        return rowModel.rows.indexOf(key.getLastElement());
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public boolean isRowHidden(int row)
    {
        ColumnRow spec = rows.get(row);
        // A null entry counts as visible.
        if(spec == null) return false;
        return spec.lastLeaf();
    }

    public int[] getColumnWidths(FontMetrics fonts)
    {
        // rowModel's column count is rows.size(), so each x passed below is a valid row index.
        int[] widths = new int[getRowModel().getColumnCount()];
        for(int x = 0; x < widths.length; x++)
        {
            widths[x] = getColumnWidth(x, fonts);
        }
        // and exit
        return widths;
    }

    /**
     * The width is that of the widest linked name, measured in the given font; it is 0 when there
     * are none.
     */
    public int getColumnWidth(int row, FontMetrics fonts)
    {
        // return the width needed to display the widest linked name
        Set<String> others = getLinkedNames(row);
        int result = 0;
        for(String self : others)
        {
            result = Math.max(result, fonts.stringWidth(self));
        }
        // and exit
        return result;
    }

    /**
     * Get the indexes of rows that contain the same type as a given row.
     * @param row The row to look for.
     * @return The indexes of all rows in this table that have the same type as the given row.
     */
    public List<Integer> getSiblingRows(int row)
    {
        // The result always contains row itself and lists indexes in ascending order; an
        // out-of-range row throws.
        ColumnRow spec = rows.get(row);
        int id = spec.getSpec2().getDepth();
        // scan to find it
        List<Integer> result = new ArrayList<Integer>();
        int i = 0;
        for(ColumnRow other : rows)
        {
            if(other.getSpec2().getDepth() == id) result.add(i);
            i++;
        }
        // and exit
        return result;
    }

    /**
     * Get the type id shared by rows of the same type as a given row.
     * @param row The row to look for.
     * @return The type id of the row.
     */
    public int getGroupIndex(int row)
    {
        return rows.get(row).getSpec2().getDepth();
    }

    public int getLayoutCount()
    {
        return getDefinition().getRowLimit();
    }

    public abstract int getLeftCount();

    public abstract int getRightCount();

    public abstract int getIndexAt(int index);

    /**
     * Add a listener to the ledger of the document.
     * @param listener The listener to add.
     */
    public void addLedgerListener(LedgerUpdater listener)
    {
        document.getLedger().addListener(listener);
    }

    /**
     * Remove a listener from the ledger of the document.
     * @param listener The listener to remove.
     */
    public void removeLedgerListener(LedgerUpdater listener)
    {
        document.getLedger().removeListener(listener);
    }

    /**
     * Get the key that corresponds to a pair of indexes.
     * @param rowIndex The index of the row in the list of rows.
     * @param columnIndex The index of the column in list of columns.
     * @return The key for that pair of indexes (with a null part for a negative index).
     */
    public Object getCellKey(int rowIndex, int columnIndex)
    {
        // find the nodes
        DocumentElement rowNode = (rowIndex < 0) ? null : rowModel.columns.get(rowIndex);
        // rowIndex indexes rowModel.columns, which is the rows list, and columnIndex indexes
        // rowModel.rows, the columns list; a negative index leaves that half of the pair null.
        DocumentElement colNode = (columnIndex < 0) ? null : rowModel.rows.get(columnIndex);
        // build the key
        return new Pair(getPathOf(rowNode),getPathOf(colNode));
    }

    private static List<IndexedLabel> getPathOf(DocumentElement node)
    {
        if(node == null) return null;
        return node.getRows();
    }

    /**
     * Get the coordinates that corresponds to a given key object.
     * @param key The key to look for.
     * @return The indexes of the object in this table.
     */
    public Point getCellPosition(Object key)
    {
        // The key must be a Pair of two paths, as built by getCellKey, or the cast throws; a path
        // whose element is not in the table yields -1 in that coordinate.
        Pair location = (Pair)key;
        // find the nodes
        List rowPath = (List)location.first;
        DocumentElement rowNode = document.getRowAxis().resolveRoot(rowPath);
        int rowIndex = rowModel.columns.indexOf(rowNode);
        List columnPath = (List)location.second;
        DocumentElement colNode = document.getColumnAxis().resolveRoot(columnPath);
        int columnIndex = rowModel.rows.indexOf(colNode);
        // and exit
        return new Point(rowIndex,columnIndex);
    }    

    /**
     * Matching uses isSameAs rather than equals; the argument and every column must be a
     * DocumentNode for the casts to succeed. Returns -1 when nothing matches.
     */
    public int indexOf(ElementDefinition struct)
    {
        int index = 0;
        for(ElementDefinition existing : columns)
        {
            if(((DocumentNode)existing).isSameAs((DocumentNode)struct))
            {
                return index;
            }
            index++;
        }
        // no matching structure was found      
        return -1;
    }
}
