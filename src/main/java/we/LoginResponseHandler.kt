package we

import com.quaranix.messenger.android.feature.onboard.OnboardingViewModel
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * The sign-in step of a chain: once subscribed it signs in through the view model with the given
 * credentials and completes.
 */
class LoginResponseHandler(
    private val vm: OnboardingViewModel,
    private val callback: (Any?, Any?) -> Unit,
    private val username: String,
    private val password: String
) : ObservableSource<Any> {

    override fun subscribe(observer: Observer<in Any>) {
        observer.onSubscribe(Disposables.empty())
        vm.login(username, password, callback)
        observer.onComplete()
    }
}
