/*
 * Checks a View's structure and returns at most one message: code006 if a periodical view has an
 * accumulate-by label, and code007 if a non-periodical view has none. It returns code008 if the
 * table finds no unit for the label, and code009 if the unit is the one MapUtil.last returns for
 * the table's units. The checks run in that order and the first failure wins; a view passing all
 * of them yields null.
 */
package com.misalia.app.common.period;

import com.misalia.basis.message.Message;

import com.misalia.basis.meta.AbstractAnnotation;
import com.misalia.basis.util.collection.MapUtil;

/**
 * modelの構造としての整合性を検査する。
 */
class ViewValidator extends AbstractAnnotation {
  public Message[] validate(Object value, Object context) {
    View view = (View) value;
    if ((view.isPeriodical()) && (view.accumulateBy != null)) {
      return new Message[] { Messages.logger.message(
          Messages.code006, new Object[] { view }) };
    }
    if ((!view.isPeriodical()) && (view.accumulateBy == null)) {
      return new Message[] { Messages.logger.message(
          Messages.code007, new Object[] { view }) };
    }
    if (view.accumulateBy != null) {
      PeriodUnit unit = view.model.findUnitByLabel(
          view.accumulateBy);
      if (unit == null) {
        return new Message[] { Messages.logger.message(
            Messages.code008, new Object[] { view,
                view.accumulateBy }) };
      }
      if (MapUtil.last(view.model
          .getUnits()) == unit) {
        return new Message[] { Messages.logger.message(
            Messages.code009, new Object[] { view,
                view.accumulateBy }) };
      }
    }
    return null;
  }
}
