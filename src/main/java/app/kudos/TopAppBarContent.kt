package app.kudos

import a2.a3_2
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel

class TopAppBarContent(
    val state: br.p_2,
    val titleState: c2.q3_2<*>,
    val recipientState: c2.q3_2<*>,
    val model: CreateKudosViewModel,
    val isEnabled: Boolean,
    val messageState: c2.q3_2<*>,
    val sendState: c2.q3_2<*>,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as c2.n_2
        val changed = (changedArg as Number).toInt()
        // When changed masked with 0x11 equals 16 and A() is true, only P() runs and no bar
        // content is emitted.
        if ((changed and 0x11) == 16 && (composer as c2.r_2).A()) {
            composer.P()
        } else {
            val composerImpl = composer as c2.r_2
            composerImpl.V(1623352612)
            // messageState and sendState are not checked here, so a change to them alone keeps the
            // stored handler.
            val invalid = composerImpl.g(state) or composerImpl.g(titleState) or
                composerImpl.g(recipientState) or composerImpl.i(model)
            // Remembered click handler, recreated when its inputs change.
            var remembered = composerImpl.K()
            // The handler is rebuilt when a tracked input changed or the slot holds c2.m_2.e.
            // Otherwise the stored instance is reused.
            if (invalid || remembered === c2.m_2.e) {
                remembered = TopAppBarActionHandler(state, model, messageState, titleState, recipientState)
                composerImpl.f0(remembered)
            }
            val onClick = remembered as () -> Unit
            composerImpl.r(false)
            val enabled = isEnabled
            a3_2.a(
                onClick,
                null,
                enabled,
                null,
                k2.h_2.b(547256754, TopAppBarActionContent(enabled, sendState), composerImpl),
                composerImpl,
                24576,
                10
            )
        }
        return Unit
    }
}
