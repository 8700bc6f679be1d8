/*
 * Immutable view of one dimension line item of an application, built from its owner ID, index,
 * compressed model, kind and hidden, inherited and parent values. At construction it derives a
 * labelled reference from the model's label and value type and a type mapping from its options.
 * toEditor converts it into an editable DTO whose flags come from having a parent and from the
 * kind, and it reads the application's full line-item list through the EditionInterceptor service
 * to collect visible references, borrower references by label and the parent's reference.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.DimensionFlags;
import com.misalia.app.common.dimension.DimensionType;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.editor.dto.model.LineItemDto;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.model.api.entity.LineItemEditor;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.data.item.EntityKey;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.lang.TypeMapping;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

//代表维度项

final class DimensionItem implements LineItem, java.io.Serializable
{
	// =========================================================================================================================
	// 实例变量项
	// =========================================================================================================================

	private final ApplicationId application;
	private final OwnerDimensionId owner;
	private final int index;
	private final CompressedDimensionModel dimension;
	private final LabeledValue<OwnerDimensionId> valueCache;
	private final DimensionType dimensionKind;
	private final boolean hidden;
	private final boolean inherited;
	private final OwnerDimensionId parentRecord;
	private final TypeMapping mapper;

	DimensionItem(ApplicationId application, OwnerDimensionId owner, int index, CompressedDimensionModel dimension, DimensionType dimensionKind, boolean hidden, boolean inherited, OwnerDimensionId parentRecord)
	{
		this.application = application;
		this.owner = owner;
		this.index = index;
		this.dimension = dimension;
		// Must stay after the dimension assignment, since label() and valueSpec() read
		// this.dimension and would throw a NullPointerException before it is set.
		this.valueCache = new LabeledValue(owner, label(), valueSpec());
		this.dimensionKind = dimensionKind;
		this.hidden = hidden;
		this.inherited = inherited;
		this.parentRecord = parentRecord;
		// Also depends on dimension being assigned first; the mapping is fixed for the item's
		// lifetime.
		this.mapper = TypeMapping.forType(this.dimension.getOptions());
	}

	// =========================================================================================================================
	// 存取
	// =========================================================================================================================

	@Override
	public ApplicationId getApplication()
	{
		return application;
	}

	@Override
	public OwnerDimensionId getOwner()
	{
		return owner;
	}

	@Override
	public int getIndex()
	{
		return index;
	}

	@Override
	public Label label()
	{
		return dimension.label();
	}

	public LocalizedString valueSpec()
	{
		return dimension.getValueType();
	}

	@Override
	public LabeledValue<OwnerDimensionId> getReference()
	{
		return valueCache;
	}

	@Override
	public DimensionType getKind()
	{
		return dimensionKind;
	}

	@Override
	public LineItemEditor toEditor()
	{
		LineItemDto xfer = new LineItemDto();
		xfer.setOwner(getOwner());
		xfer.setIndex(getIndex());
		xfer.setApplication(getApplication());
		xfer.setLabel(label());
		xfer.setGeometry(valueSpec());
		xfer.setType(getDimension().getOptions());
		// The first four flags follow one rule: an item with a parent gets true, true, true, true;
		// a CUSTOM item without one gets all false; a VIRTUAL item without one gets true, true,
		// false, true.
		xfer.setFlags(new DimensionFlags(isLabelFixed(), isTypeFixed(), isDerived(), isOrderFixed(), visibleReferences(), referencesByLabel()));
		// The parent is set only when there is one, so setParent is never called with null here.
		if (hasParent())
		{
			xfer.setParent(parentCache());
		}
		return xfer;
	}

	private LabeledValue<OwnerDimensionId> parentCache()
	{
		if (parentRecord == null)
		{
			return null;
		}
		// Finds the parent among the application's current line items and returns that item's
		// reference.
		DimensionDefinitions collection = resolveStore();
		LineItem item = collection.getItem(parentRecord);
		return item.getReference();
	}

	private List<EntityKey> visibleReferences()
	{
		// Only BUILTIN and CUSTOM items count as visible, so VIRTUAL (system) items are left out.
		Set<DimensionType> kinds = visibleKinds();

		// The result keeps the order of getItems and is unmodifiable.
		return resolveStore()
			.getItems().stream()
			.filter(item -> kinds.contains(item.getKind()))
			.<EntityKey>map(LineItem::getReference)
			.collect(Collectors.toUnmodifiableList());
	}

	private Set<DimensionType> visibleKinds()
	{
		return EnumSet.of(DimensionType.BUILTIN, DimensionType.CUSTOM);
	}

	private Map<Label, List<EntityKey>> referencesByLabel()
	{
		List<LineItem> lineItems = resolveStore().getItems();
		// Keyed by label, the references of the items that borrow each item. If two items share a
		// label, the later one in the list replaces the earlier one's keys.
		Map<Label, List<EntityKey>> editionDimensionIdsByDimensionLabels = new HashMap<>(lineItems.size());
		for (LineItem item : lineItems)
		{
			// Example: if item A owns a, and B and C both have parent a, label(A) maps to the
			// references of B and C, while B and C map to empty lists. Each item rescans the whole
			// list, so n items cost n times n comparisons.
			List<EntityKey> editionDimensionIds = lineItems.stream().filter(other -> item.getOwner().equals(other.getParent())).<EntityKey>map(LineItem::getReference).collect(Collectors.toList());
			editionDimensionIdsByDimensionLabels.put(item.label(), editionDimensionIds);
		}

		return Collections.unmodifiableMap(editionDimensionIdsByDimensionLabels);
	}

	private DimensionDefinitions resolveStore()
	{
		// Every call repeats the service and application lookup, so one toEditor call resolves the
		// store up to three times.
		EditionInterceptor transform = ServiceLocator.get(EditionInterceptor.class);
		var document = transform.findApplication(application);
		return document.getLineItems();
	}

	@Override
	public boolean isHidden()
	{
		return hidden;
	}

	@Override
	public CompressedDimensionModel getDimension()
	{
		return dimension;
	}

	@Override
	public TypeMapping getMapper()
	{
		return mapper;
	}

	@Override
	public boolean isReadOnly()
	{
		// Only VIRTUAL items are read-only; a parent does not make an item read-only.
		return getKind() == DimensionType.VIRTUAL;
	}

	@Override
	public com.misalia.basis.blob.BlobId getBlobId()
	{
		// Loads the Dimension entity for the owner from the ledger session on each call; nothing
		// is cached.
		return ParticipantAuthority.getSession().loadEntity(Dimension.class, owner).getDimensionBlob();
	}

	@Override
	public DimensionChange getChange()
	{
		// Builds a new change DTO from the application, owner, index and dimension only; kind and
		// flags are not carried.
		return new DimensionChangeDto(application, owner, index, dimension);
	}

	public boolean isPinned()
	{
		return inherited;
	}

	@Override
	public OwnerDimensionId getParent()
	{
		return parentRecord;
	}

	// =========================================================================================================================
	// 功能
	// =========================================================================================================================

	private boolean hasParent()
	{
		return parentRecord != null;
	}

	/**
	 * Any item with a parent has a fixed label, type and order. Without a parent, only VIRTUAL
	 * (system) items do.
	 */
	private boolean isLabelFixed()
	{
		if (hasParent())
		{
			return true;
		}
		return getKind() == DimensionType.VIRTUAL;
	}

	private boolean isTypeFixed()
	{
		if (hasParent())
		{
			return true;
		}
		return getKind() == DimensionType.VIRTUAL;
	}

	private boolean isDerived()
	{
		// Unlike the other three flags, this one ignores the kind, so a VIRTUAL item without a
		// parent is not derived.
		return hasParent();
	}

	private boolean isOrderFixed()
	{
		if (hasParent())
		{
			return true;
		}
		return getKind() == DimensionType.VIRTUAL;
	}
}
