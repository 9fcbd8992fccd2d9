/*
 * Runs, as a coroutine body, the step that starts listening for comment updates on one timeline
 * item. When the item carries a comment subscription token that is not blank, it builds a
 * WebSocketTopicSubscription key from the item's real target id, the TIMELINE_ITEM type value,
 * that token and a destination derived from the session's user id. It then observes that topic
 * with a TimelineObserver and records the observer in the view model's subscriptions map. create
 * copies the captured item and view model into a fresh instance, and invoke runs invokeSuspend on
 * that instance at once.
 */
package app.timeline;

import androidx.lifecycle.Observer;

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;

import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import app.messaging.WebSocketTopicSubscription;
import app.model.TimelineItem;
import app.storage.TimelineUiListItem;

public final class SubscribeCommentsContinuation extends SuspendLambda
        implements Function2 {

    public final TimelineUiListItem item;

    public final TimelineViewModel viewModel;

    public SubscribeCommentsContinuation(TimelineViewModel viewModel,
                                         TimelineUiListItem item,
                                         Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, continuation);
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        TimelineUiListItem local = this.item;
        TimelineViewModel viewModel = this.viewModel;
        return new SubscribeCommentsContinuation(viewModel, local, continuation);
    }

    @Override
    public final Object invoke(Object first,
                               Object second) {
        return ((SubscribeCommentsContinuation) create((CoroutineScope) first, (Continuation) second))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The suspension marker is fetched but not used, and no call below suspends, so the body
        // runs straight through to a Unit return.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown here, before any map or topic is touched.
        ResultKt.throwOnFailure(result);
        TimelineUiListItem wrapper = this.item;
        String token = wrapper.timelineItem.getCommentSubscriptionToken();
        Unit returnValue = Unit.INSTANCE;
        // A null, empty or whitespace-only token, such as "  ", skips subscribing and returns
        // Unit.
        if (token != null && !StringsKt.isBlank(token)) {
            TimelineItem target = wrapper.timelineItem;
            String targetId = target.getRealTargetId();
            String targetType = TargetTypeEnum.TIMELINE_ITEM.getValue();
            String subscriptionToken = target.getCommentSubscriptionToken();
            // The map lookup below goes through this key's equals and hashCode, so a second run
            // with the same four values finds the entry from the first run.
            WebSocketTopicSubscription key = new WebSocketTopicSubscription(targetId,
                                                                            targetType,
                                                                            subscriptionToken,
                                                                            target.subscriptionDestination(this.viewModel.session.getUserId()));
            TimelineViewModel viewModel = this.viewModel;
            LinkedHashMap existing = viewModel.subscriptions;
            // Each topic is observed only once.
            if (existing.containsKey(key)) {
                return returnValue;
            }
            // containsKey was false, so get yields null here and a new TimelineObserver built with
            // the view model and 3 becomes the handler.
            Observer handler = (Observer) existing.get(key);
            if (handler == null) {
                handler = new TimelineObserver(viewModel, 3);
            }
            // observe runs before put, so if observing throws, nothing is recorded and a later run
            // can try again.
            viewModel.topicSubscriptions.topic(key).observe(handler);
            existing.put(key, handler);
        }
        return returnValue;
    }
}
