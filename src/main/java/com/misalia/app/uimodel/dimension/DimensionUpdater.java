/*
 * Applies the values entered in a details model to the panel's current catalog entry. applyChanges
 * validates the input against the entry's known contents and used partitions. Only when validation
 * succeeds does it run a ChangeDimensionCommand through the owner's command processor. It then
 * stores the returned dimension data, notifies views and selects the changed member node in the
 * design view. setDetailsModel must be called before applyChanges, which reads the details model
 * directly.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ActionBase;

import java.util.List;

/** Action that applies the entered details to the current dimension.
  */
public class DimensionUpdater
  extends ActionBase
{

  /** Creates the model.
    */
  public DimensionUpdater(DimensionsPanelModel owner)
  {
    super();
    this.owner = owner;
  }

  /** Sets the corresponding details source.
    */
  public void setDetailsModel(com.misalia.app.uimodel.editor.DimensionDetailsModel model)
  {
    detailsModel = model;
  }

  @Override
  public boolean isExecutable()
  {
    // Executable only when the owner's format provider reports that a value is available.
    return owner
        .formatProvider.isAvailable();
  }

  @Override
  protected void applyChanges()
  {
    List knownContents =
        owner.currentData.getKnownContents();
    List usedPartitions =
        owner.currentData.getUsedPartitions();
    boolean success = detailsModel.validate(usedPartitions,
        com.misalia.app.common.dimension.DimensionValue.createDefault(),   knownContents);
    if (success)
      applyDimensionChange(detailsModel.getDefaultDimension(),
          detailsModel.getDimensionType(), detailsModel.getDimensionMember(),
          (com.misalia.app.common.dimension.DimensionValue) detailsModel.getValue());
  }

  private void applyDimensionChange(com.misalia.basis.core.types.Content defaultDimension,
      com.misalia.basis.core.types.ContentType dimensionType,
      com.misalia.basis.core.types.Reference<? extends com.misalia.basis.core.types.Element> dimensionMember,
      com.misalia.app.common.dimension.DimensionValue value)
  {
    com.misalia.app.design.nodes.ContainerNode parentNode =
        (com.misalia.app.design.nodes.ContainerNode) owner.getNode();
    // A missing member reference reaches the command as a null node.
    com.misalia.app.design.nodes.MemberNode node = (dimensionMember == null)
        ? null : (com.misalia.app.design.nodes.MemberNode) dimensionMember.get();
    com.misalia.app.commands.design.ChangeDimensionCommand command =
        new com.misalia.app.commands.design.ChangeDimensionCommand(parentNode, defaultDimension, dimensionType, node, value);
    // The executed command comes back from the processor. Its dimension data replaces the owner's
    // cached details directly, so getCurrentData does not read them again.
    command = owner.getCommandProcessor().execute(command);
    owner.currentData = command.getDimensionData();
    owner.fireChanged();
    owner.parent.select(com.misalia.app.uimodel.document.ViewSelection.DESIGN_DIMENSION_BASIC_INFO_SELECTED,
        command.getMemberNode());
  }

  /** Holds the input values. */
  private com.misalia.app.uimodel.editor.DimensionDetailsModel detailsModel;

  final DimensionsPanelModel owner;

}
