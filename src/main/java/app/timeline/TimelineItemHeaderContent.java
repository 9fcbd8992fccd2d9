/*
 * Compose content for a timeline item, in three forms chosen by kind, drawing its handlers from a
 * TimelineItemViewHolder. Kind 0 renders the post body through PostRenderer from the item's praise
 * summary, text and senders. Kind 1 opens a group keyed by the item id and wraps a kind-0 instance
 * in a ComposeSurfaces surface. Any other kind wraps a ComposeLambda built from the parent item
 * and the holder. invoke unboxes the change flags and hands off to renderContent, so the outer
 * forms reach the post body through nesting.
 */
package app.timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.PraiseData;
import com.quaranix.messenger.android.io.persistence.data.TimelineData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import app.compose.ui.ComposeLambda;
import app.model.TimelineItem;
import app.post.PostRenderer;
import app.storage.TimelineUiListItem;
import app.surface.ComposeSurfaces;

public final class TimelineItemHeaderContent
        implements Function2 {

    /**
     * Chooses the renderContent branch: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final TimelineItem timelineItem;
    public final TimelineItemViewHolder settings;
    public final TimelineUiListItem parentItem;

    public TimelineItemHeaderContent(TimelineItem timelineItem, TimelineItemViewHolder settings, TimelineUiListItem parentItem, int kind) {
        this.kind = kind;
        this.timelineItem = timelineItem;
        this.settings = settings;
        this.parentItem = parentItem;
    }

    /**
     * Always sets kind 2. It takes the parent item before the holder, the reverse of the
     * four-argument constructor's order.
     */
    public TimelineItemHeaderContent(TimelineItem timelineItem, TimelineUiListItem parentItem, TimelineItemViewHolder settings) {
        this.kind = 2;
        this.timelineItem = timelineItem;
        this.parentItem = parentItem;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object composer,
                               Object changes) {
        Unit unitValue = Unit.INSTANCE;
        // Each case makes the same call, because the branching happens inside renderContent; a
        // changes value that is not a Number makes the cast throw.
        switch (kind) {
            case 0: {
                renderContent((Composer) composer, ((Number) changes).intValue());
                return unitValue;
            }
            case 1: {
                renderContent((Composer) composer, ((Number) changes).intValue());
                return unitValue;
            }
            default: {
                renderContent((Composer) composer, ((Number) changes).intValue());
                return unitValue;
            }
        }
    }

    public final void renderContent(Composer composer,
                                    int changed) {
        int selectedTab = this.kind;
        TimelineUiListItem parentItem2 = this.parentItem;
        TimelineItemViewHolder holder = this.settings;
        TimelineItem item = this.timelineItem;
        switch (selectedTab) {
            case 0: {
                // If changed has 2 in its low two bits and A() returns true, the branch calls only
                // P() and returns. For example, changed 2 or 6 can stop here, while changed 0, 1
                // or 3 always renders.
                if (!((changed & 3) != 2 || !((ComposerImpl) composer).A())) {
                    ((ComposerImpl) composer).P();
                    return;
                }
                TimelineData data = item.data;
                // Missing links turn into nulls: no data means null praise and null text, while
                // data without praise still supplies its text.
                PraiseData praiseData = data != null ? data.praise : null;
                TimelineData data2 = item.data;
                String praiseSummary = praiseData != null ? praiseData.summary : null;
                String textContent = data2 != null ? data2.text : null;
                Iterable iterable = item.senders;
                ArrayList collectionList;
                if (iterable != null) {
                    // Initial capacity is the size of senders when it is a Collection, else 10;
                    // every SenderItemResponse is mapped through toSender, keeping its order.
                    collectionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (SenderItemResponse response : (Iterable<SenderItemResponse>) iterable) {
                        collectionList.add(response.toSender());
                    }
                } else {
                    // Absent senders are passed on as null rather than an empty list.
                    collectionList = null;
                }
                // The author-click handler, image loader, URL formatter, link handler, Markwon
                // instance and translations come from the view holder; mentions are null when
                // there is no parent item.
                PostRenderer.render(praiseSummary,
                                    textContent,
                                    collectionList,
                                    holder.onClickAuthor,
                                    holder.coilImageLoader,
                                    holder.imageUrlFormatter,
                                    holder.linkClickHandler,
                                    holder.markwon,
                                    true,
                                    holder.translations,
                                    parentItem2 != null ? parentItem2.mentions : null,
                                    composer,
                                    100663296,
                                    0,
                                    0);
                break;
            }
            case 1: {
                if (!((changed & 3) != 2 || !((ComposerImpl) composer).A())) {
                    ((ComposerImpl) composer).P();
                    return;
                }
                // The group opened by T is keyed by the item id and is matched by the r(false)
                // that follows the surface.
                String itemId = item.id;
                // Group keyed by the item id.
                ((ComposerImpl) composer).T(405255952, itemId);
                // The surface's content is a kind-0 instance over the same item, holder and
                // parent, so this branch shows the post body inside it.
                ComposeSurfaces.surface(false,
                                        ComposableLambdaKt.b(-297987294,
                                                             new TimelineItemHeaderContent(item, holder, parentItem2, 0),
                                                             (ComposerImpl) composer),
                                        (ComposerImpl) composer,
                                        0x30,
                                        0x1);
                ((ComposerImpl) composer).r(false);
                break;
            }
            default: {
                if (!((changed & 3) != 2 || !((ComposerImpl) composer).A())) {
                    ((ComposerImpl) composer).P();
                    return;
                }
                // The id keys this group too, and the T call here is paired with the r(false)
                // after the surface.
                String stringValue = item.id;
                // Group keyed by the item id.
                ((ComposerImpl) composer).T(836439260, stringValue);
                // The ComposeLambda is built with selector 4, the parent item and the holder; what
                // it renders lives in that class.
                ComposeSurfaces.surface(false,
                                        ComposableLambdaKt.b(2006368125,
                                                             new ComposeLambda(4, parentItem2, holder),
                                                             (ComposerImpl) composer),
                                        (ComposerImpl) composer,
                                        0x30,
                                        0x1);
                ((ComposerImpl) composer).r(false);
                break;
            }
        }
    }
}
