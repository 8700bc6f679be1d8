/*
 * Exposes the owning ContribUiModel's primaryForms, secondaryForms and tertiaryForms as the first,
 * second and third PeriodContext values, reading each field on every call so later changes to the
 * owner show through.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.model.form.FiscalYear;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.base.model.dimension.MemberRef;

class PeriodSource implements PeriodContext
{
  private final ContribUiModel owner;

  PeriodSource(ContribUiModel owner)
  {
    this.owner = owner;
  }

  @Override
  public MemberRef<ProcessDefId> getFirst()
  {
    return owner.primaryForms;
  }

  @Override
  public MemberRef<FiscalYear> getSecond()
  {
    return owner.secondaryForms;
  }

  @Override
  public MemberRef getThird()
  {
    return owner.tertiaryForms;
  }
}
