/*
 * Coroutine body that drops the view model's pending web-socket subscription. invoke builds a
 * fresh instance through create, runs invokeSuspend with Unit and returns Unit. invokeSuspend
 * passes viewModel.pendingSubscription to webSocket.unsubscribe without suspending.
 */
package app.timeline;

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimelineClearSubscriptionContinuation extends SuspendLambda
        implements Function2 {

    public final TimelineViewModel viewModel;

    public TimelineClearSubscriptionContinuation(TimelineViewModel viewModel,
                                                 Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object first,
                                     Continuation continuation) {
        TimelineViewModel viewModel = this.viewModel;
        return new TimelineClearSubscriptionContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object first,
                               Object second) {
        // Both casts must succeed or invoke throws ClassCastException; after that, whatever
        // invokeSuspend returns is dropped and Unit is returned in its place, while an exception
        // still propagates.
        TimelineClearSubscriptionContinuation cast = (TimelineClearSubscriptionContinuation) create((CoroutineScope) first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        cast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown before unsubscribing, so in that case no unsubscribe call is
        // made.
        ResultKt.throwOnFailure(result);
        TimelineViewModel viewModel = this.viewModel;
        viewModel.webSocket.unsubscribe(viewModel.pendingSubscription);
        return Unit.INSTANCE;
    }
}
