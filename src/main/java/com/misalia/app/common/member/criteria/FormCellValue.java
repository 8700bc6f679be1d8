package com.misalia.app.common.member.criteria;

/**
 * A member of a dimension as the member dialogs of the dimension search panel hand it back (a peg
 * member, the member of a point of view).
 */
public interface FormCellValue {
}
