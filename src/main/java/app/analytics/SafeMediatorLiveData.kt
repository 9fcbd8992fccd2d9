package app.analytics

import androidx.lifecycle.o0_2
import androidx.lifecycle.s0_2
import app.lifecycle.ChangeObserver

public class SafeMediatorLiveData : s0_2() {
    /**
     * Adds source to this mediator, with onChanged as its callback.
     */
    public fun observeSource(source: o0_2, onChanged: ChangeObserver) {
       n(source, onChanged)
    }
}
