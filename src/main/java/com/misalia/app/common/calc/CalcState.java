/*
 * View of the values one rule works on, with reads relative to a position, writes from one period
 * index to another, and at() to move to a change point.
 */
package com.misalia.app.common.calc;

import com.misalia.basis.label.Label;

public interface CalcState  {

    long getLong(int relativeIndex);

    Object getObject(int relativeIndex);

    ValueVector getVector();

    void setObject(int periodIndex, Object newValue);

    void setLong(int periodIndex, int newIndex, long newBalanceValue);

    CalcRule rule();

    CalcState at(Label change, int relativeNewIndex);

    boolean hasChanges();

}
