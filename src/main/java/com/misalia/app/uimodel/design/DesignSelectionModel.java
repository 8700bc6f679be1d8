/*
 * Presentation model for one design settings object supplied by a DesignSelectionSource. Every
 * query reads the settings afresh from the source, so it follows whatever the source currently
 * holds. Four properties and two list selections, dimension type and item type, are built over it.
 * The list providers hand user choices back to setDimension and setItemType, which change the
 * settings, mark the model modified and fire a change. Most queries return false or null while no
 * settings exist, but the setters and getValidatedItem expect settings to be present.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.binding.HolderSelectionModel;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.model.PresentationModel;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.model.DimensionDescriptor;
import com.misalia.app.common.model.design.DesignSettings;
import com.misalia.app.common.dimension.DimensionType;
import com.misalia.app.common.model.design.ItemType;
import com.misalia.app.common.model.dimension.Dimension;
import com.misalia.app.common.model.dimension.DimensionValue;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.validation.ValidationException;

import java.util.List;

public final class DesignSelectionModel extends PresentationModel
{
	
    private final SelectionModel dimensionSelection;
    private final SelectionModel itemTypeSelection;
    private final DesignSelectionSource provider;
	private final ListSelectionHolder<DimensionType> dimensionSlot;
    private final ListSelectionHolder<ItemType> itemTypeSlot;

    public SelectionModel getDimensionSelection()
    {
        return dimensionSelection;
    }

    public SelectionModel getItemTypeSelection()
    {
        return itemTypeSelection;
    }

    private final BooleanProperty enabledProperty;
    private final BooleanProperty visibleProperty;
    private final ValueProperty selectedItemProperty;
    private final ValueProperty nameProperty;

    public BooleanProperty getEnabledProperty()
    {
        return enabledProperty;
    }

    public BooleanProperty getVisibleProperty()
    {
        return visibleProperty;
    }

    public ValueProperty getSelectedItemProperty()
    {
        return selectedItemProperty;
    }

    public ValueProperty getNameProperty()
    {
        return nameProperty;
    }

    public DesignSelectionModel(PresentationModel parent, DesignSelectionSource presentable)
    {
        // ModelSupplier gives the superclass the source's current settings on each get rather than
        // a copy taken here.
        super(parent, new ModelSupplier(presentable));
        // Each property receives this model twice: once as the model it reads from and once as its
        // parent PresentationModel.
        enabledProperty = new ActiveProperty(this, this);
        visibleProperty = new VisibleProperty(this, this);
        selectedItemProperty = new SelectedItemProperty(this);
        nameProperty = new NameProperty(this, this);
        provider = presentable;
        // The dimension list is wrapped in a holder registered with this model and then in a
        // selection model; its provider builds the list and routes each choice back to
        // setDimension.
        dimensionSlot = new ListSelectionHolder(new DimensionListProvider(this));
        registerHolder(dimensionSlot);
        dimensionSelection = new HolderSelectionModel(this, dimensionSlot);
        // Built the same way as the dimension list, with choices routed to setItemType.
        itemTypeSlot = new ListSelectionHolder(new ItemTypeListProvider(this));
        registerHolder(itemTypeSlot);
        itemTypeSelection = new HolderSelectionModel(this, itemTypeSlot);
    }

    public DesignSettings getContent()
    {
        return provider.getContent();
    }

    public Dimension getDimension()
    {
        return provider.getDimension();
    }

    /** The kind of members that the criteria choose among (see {@link DesignSelectionSource}). */
    public com.misalia.app.common.member.lookup.MemberType getMemberType()
    {
        return provider.getMemberType();
    }

    /** The lookup that lists the members that the criteria choose. */
    public com.misalia.app.common.member.lookup.MemberLookup getMemberLookup()
    {
        return provider.getMemberLookup();
    }

    /**
     * Returns null when no settings are present, and setDimension compares the new choice against
     * that value.
     */
    final DimensionType getCurrentDimension()
    {
        if(getContent() == null)
            return null;
        else
            return getContent().getDimensionType();
    }

    final ItemType getItemType()
    {
        if(getContent() == null)
            return null;
        else
            return getContent().getItemType();
    }

    @Override
    public boolean isModifiable()
    {
        return provider.isModifiable();
    }

    /**
     * Backs the enabled property's selected state and returns the settings' active flag, or false
     * without settings.
     */
    final boolean isReady()
    {
        if(getContent() == null)
            return false;
        else
            return getContent().isActive();
    }

    /**
     * Backs the visible property's selected state and returns the settings' visible flag, or false
     * without settings.
     */
    public boolean isEditable()
    {
        if(getContent() == null)
            return false;
        else
            return getContent().isVisible();
    }

    /**
     * True whenever settings are present, whether or not a selection is allowed or set.
     */
    public boolean hasSelection()
    {
        return getContent() != null;
    }

    /**
     * Valid only when settings exist, the source provides a dimension, and the settings allow a
     * selection. With settings present but no dimension, the result is false without asking the
     * settings.
     */
    public boolean isValidSelection()
    {
        if(getContent() == null)
            return false;
        if(provider.getDimension() == null)
            return false;
        else
            return getContent().isSelectionAllowed();
    }

    public Identifier getDesignSelection()
    {
        if(getContent() == null)
            return null;
        else
            return getContent().getSelection();
    }

    /**
     * Validates the settings against the dimension's entries and throws a ValidationException
     * carrying every error if any were found. Only an empty error list leads to a new
     * DimensionValue, and both settings and a dimension are needed.
     */
    public DimensionValue getValidatedItem()
    {
        List errors = getContent().validate(getDimension().getEntries());
        if(errors.size() > 0)
            throw new ValidationException(errors);
        else
            return getContent().createValue();
    }

    /**
     * Throws IllegalStateException instead of building a descriptor when the source holds no
     * dimension.
     */
    public DimensionDescriptor createDimensionModel()
    {
        if(provider.getDimension() == null)
            throw new IllegalStateException("Dimension not provided.");
        else
            return new DimensionDescriptor(provider.getDimension());
    }

    /**
     * A choice equal to the current dimension returns at once, so re-selecting the same entry
     * neither marks the model modified nor fires a change.
     */
    void setDimension(DimensionType dimension)
    {
        if(Equality.areEqual(dimension, getCurrentDimension()))
        {
            return;
        } else
        {
            getContent().setDimensionType(dimension);
            setModified(true);
            fireChanged();
            return;
        }
    }

    /**
     * Skips an unchanged item type the same way setDimension skips an unchanged dimension.
     */
    void setItemType(ItemType type)
    {
        if(Equality.areEqual(type, getItemType()))
        {
            return;
        } else
        {
            getContent().setItemType(type);
            // clear the selection when the new item type does not allow one
            if(!getContent().isSelectionAllowed())
                setSelection(null);
            // When the selection was cleared, setSelection has already marked the model and fired,
            // so listeners receive two change events in that case.
            setModified(true);
            fireChanged();
            return;
        }
    }

    /**
     * Called both from outside and by setItemType. Unlike the two setters above it does not skip
     * an unchanged value, so each call marks the model modified and fires.
     */
    public void setSelection(Identifier selection)
    {
        getContent().setSelection(selection);
        setModified(true);
        fireChanged();
    }



}
