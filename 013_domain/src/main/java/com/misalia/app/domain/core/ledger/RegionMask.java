package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.ledger.model.TemplateContent;
import com.misalia.app.api.ledger.model.TextBlock;
import com.misalia.app.common.range.DocumentScope;
import com.misalia.app.common.range.RangeBlock;
import com.misalia.app.common.range.RangeCalculator;
import com.misalia.app.common.range.TextRange;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.LabeledValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Per-application open-status table: whether masking is enabled, the table version, and the
 * bindings keyed by edition scope.
 */
public final class RegionMask {

    private static final TypeCache<RegionMask> cache = TypeCache.getOrCreate(RegionMask.class, RegionMask::createHolder);

    static CachedValue<RegionMask> forApplication(ApplicationId application) {
        return cache.get(application);
    }

    private static CachedValue<RegionMask> createHolder(ApplicationId application) {
        final RegionMaskFactory factory = new RegionMaskFactory(application);
        return new CachedValue<>(scope, factory, 2);
    }

    static RegionMask load(ApplicationId application) {
        final LedgerOpenStatusTable table = LedgerOpenStatusTable.requireByApplication(application);
        final List<LedgerOpenStatus> items = LedgerOpenStatus.findByTable(table.getId());
        // The table version is stored as size, and getSize returns it.
        return new RegionMask(application, table.getVersion(), table.isEnabled(), items);
    }

    @Inject
    static LedgerProvider scope;

    private RegionMask(ApplicationId application, int size, boolean enabled, List<LedgerOpenStatus> items) {
        this.application = application;
        this.enabled = enabled;
        this.size = size;
        this.itemsByKey = new HashMap<>(items.size());
        for (final LedgerOpenStatus item : items) {
            final ScenarioBinding itemDT = new ScenarioBinding(
                application, item.getId(),
                item.getTypeKey(),
                item.getTextBlockId(),
                item.getStartIndex(),
                item.getRevisionNumber());
            // Keyed by the binding's reference. A later item with the same reference replaces the
            // earlier one.
            this.itemsByKey.put(itemDT.getScope(), itemDT);
        }
    }

    private static final int initialCapacity = 2;
    private final ApplicationId application;
    private final int size;
    private final boolean enabled;
    private final Map<EditionScope, ScenarioBinding> itemsByKey;

    int getSize() {
        return size;
    }

    /**
     * マスキング機能を備えているか否かを返します。
     */
    boolean isEnabled() {
        return enabled;
    }

    ScenarioBinding findByKey(EditionScope typeKey) {
        return itemsByKey.get(typeKey);
    }

    /**
     * Returns the document range a type key may see, limited to the given text block. A disabled
     * table gives the whole document. An unknown type key, or no overlap with the block, gives an
     * empty range.
     */
    TextRange resolveRange(DocumentScope documentScope, EditionScope typeKey, EditionRole textBlockMask) {
        //マスキング機能が無効の場合、文書全範囲を返す。
        if (!enabled) {
            return documentScope.all();
        }
        final ChangeEvent ledger = ServiceLocator.get(EditionInterceptor.class).findApplication(application);
        final ScenarioBinding ledgerType = itemsByKey.get(typeKey);
        if (ledgerType == null) {
            return documentScope.none();
        }

        final TemplateContent content = ledger.getContent();
        final List regions = ledger.getDimensions().getVersionKeys();
        final List positions = content.getPositions();

        //テキストテンプレートを取得
        final TextBlock textBlock = content.findBlock(ledgerType.getRole());
        // The binding's version serves as an index into the dimension version keys, so it must lie
        // within that list.
        final LabeledValue startMark = (LabeledValue) regions.get(ledgerType.getIndex());
        final RangeCalculator rangeWriter = new RangeCalculator(positions, regions);
        final RangeBlock regionBlock = rangeWriter.blockRange(textBlock, startMark, ledgerType.getTotal());
        // Restricts the type's block range to the position range of the requested mask block.
        final RangeBlock regionMask = regionBlock.intersect(rangeWriter.positionOf(content.findBlock(textBlockMask)));
        if (regionMask.isEmpty()) {
            return documentScope.none();
        }
        final int location = rangeWriter.positionOf(regionMask.getStart());
        // The end is the start plus the length minus one, so both bounds are included. A start of
        // 10 with a length of 5 gives 10 to 14.
        return documentScope.between(location, location + regionMask.getLength() - 1);
    }

}
