package com.misalia.app.common.member.criteria;

import java.util.List;

/**
 * The members that member criteria selected, in the order of the list ({@link FormCellItem}s).
 */
public interface FormCellResult {

    List<? extends FormCellItem> getItems();
}
