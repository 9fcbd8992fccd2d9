/*
 * Coroutine body that subscribes to comment updates for one timeline item, keyed without a
 * user-specific destination. A token that is not blank leads to a WebSocketTopicSubscription key
 * made from the real target id, the TIMELINE_ITEM type value, the token and
 * SubscriptionTargetNone.INSTANCE. If the view model has no entry for that key, the topic is
 * observed with a TimelineObserver built with code 4, and that observer is stored in the
 * subscriptions map. create and invoke give each run a fresh instance that carries the same item
 * and view model. invokeSuspend completes without suspending.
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

import app.messaging.SubscriptionTargetNone;
import app.messaging.WebSocketTopicSubscription;
import app.model.TimelineItem;
import app.storage.TimelineUiListItem;

public final class SubscribeCommentsDefaultContinuation extends SuspendLambda
        implements Function2 {

    public final TimelineUiListItem item;

    public final TimelineViewModel viewModel;

    public SubscribeCommentsDefaultContinuation(TimelineViewModel viewModel,
                                                TimelineUiListItem item,
                                                Continuation continuation) {
        // Arity 2 covers the scope and continuation handed to invoke.
        super(2, continuation);
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        TimelineUiListItem local = this.item;
        TimelineViewModel viewModel = this.viewModel;
        return new SubscribeCommentsDefaultContinuation(viewModel, local, continuation);
    }

    @Override
    public final Object invoke(Object first,
                               Object second) {
        return ((SubscribeCommentsDefaultContinuation) create((CoroutineScope) first, (Continuation) second))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The marker is read and dropped; with no suspending call, the method returns Unit
        // directly.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown before any subscription work starts.
        ResultKt.throwOnFailure(result);
        TimelineUiListItem wrapper = this.item;
        String token = wrapper.timelineItem.getCommentSubscriptionToken();
        Unit returnValue = Unit.INSTANCE;
        // Subscription needs a real token: null, "" and whitespace such as "\t" all fall through
        // to the Unit return.
        if (token != null && !StringsKt.isBlank(token)) {
            TimelineItem target = wrapper.timelineItem;
            String targetId = target.getRealTargetId();
            String targetType = TargetTypeEnum.TIMELINE_ITEM.getValue();
            String subscriptionToken = target.getCommentSubscriptionToken();
            // This fourth key argument is the only input that differs from
            // SubscribeCommentsContinuation's key, where a destination derived from the user id is
            // used instead.
            SubscriptionTargetNone subscriptionTarget = SubscriptionTargetNone.INSTANCE;
            WebSocketTopicSubscription key = new WebSocketTopicSubscription(targetId,
                                                                            targetType,
                                                                            subscriptionToken,
                                                                            subscriptionTarget);
            TimelineViewModel viewModel = this.viewModel;
            // Each topic is observed only once.
            if (viewModel.subscriptions.containsKey(key)) {
                return returnValue;
            }
            LinkedHashMap store = viewModel.subscriptions;
            // The key was just found absent, so get returns null and the branch below creates the
            // observer.
            Observer handler = (Observer) store.get(key);
            if (handler == null) {
                handler = new TimelineObserver(viewModel, 4);
            }
            // Observing comes first and recording second, so an exception from observe leaves the
            // map without the key.
            viewModel.topicSubscriptions.topic(key).observe(handler);
            store.put(key, handler);
        }
        return returnValue;
    }
}
