/*
 * Declares a page layer tied to a PageMark and a PageId, with one replaceable current cell
 * reference and the list of all its cell references.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.PageId;
import com.misalia.basis.store.entity.Reference;

import java.util.List;

public interface PageLayer {
    
    public PageMark getMark();
    
    public PageId getPageId();
    
    public Reference<CellId> getCell();
    
    public void setCell(Reference<CellId> ref);
    
    public List<Reference<CellId>> getCells();
}
