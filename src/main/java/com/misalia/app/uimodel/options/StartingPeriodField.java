/*
 * Read-only text of the list's period start, formatted with the owner's date pattern. It is
 * followed, in parentheses, by the time zone's display name in the locale service's locale.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.uimodel.ValueField;

class StartingPeriodField extends ValueField<String> {

  final ContractListModel owner;
  
  StartingPeriodField(ContractListModel owner) {
    this.owner = owner;
  }
  
  @Override
  public String getText() {
    if (owner.contractList == null) {
      return "";
    } else {
      if (owner.contractList.getPeriod() == null) {
        return "";
      }
      // Spaces pad both ends. An empty string means there is no list or no period.
      String start = " " + owner.dateFormat.format(owner.contractList.getPeriod().getStart().getTime()) + " (" + owner.contractList.getPeriod().getTimeZone().getDisplayName(owner.localeService.getLocale()) + ") ";
      return start;
    }
  }
  
  @Override
  public String getValue() {
    return getText();
  }
}
