/*
 * Coroutine body that subscribes the view model's web socket to one subscription id captured at
 * construction. invoke builds a fresh instance with create, runs invokeSuspend with Unit and
 * returns Unit. invokeSuspend calls webSocket.subscribe with the id and finishes without
 * suspending.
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

public final class TimelineSubscribeIdContinuation extends SuspendLambda
        implements Function2 {

    public final TimelineViewModel viewModel;
    /**
     * Passed unchanged to webSocket.subscribe; create copies it into each new instance.
     */
    public final String subscriptionId;

    public TimelineSubscribeIdContinuation(TimelineViewModel viewModel,
                                           String string,
                                           Continuation continuation) {
        // Arity 2 covers the scope and continuation that invoke receives.
        super(2, continuation);
        this.viewModel = viewModel;
        this.subscriptionId = string;
    }

    @Override
    public final Continuation create(Object first,
                                     Continuation continuation) {
        TimelineViewModel viewModel = this.viewModel;
        String subId = this.subscriptionId;
        return new TimelineSubscribeIdContinuation(viewModel, subId, continuation);
    }

    @Override
    public final Object invoke(Object first,
                               Object second) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException; the value from invokeSuspend is dropped in favour of Unit.
        TimelineSubscribeIdContinuation cast = (TimelineSubscribeIdContinuation) create((CoroutineScope) first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        cast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown before subscribe, so in that case no subscription is
        // attempted.
        ResultKt.throwOnFailure(result);
        this.viewModel.webSocket.subscribe(this.subscriptionId);
        return Unit.INSTANCE;
    }
}
