/*
 * Exposes MediatorLiveData's addSource through a public method so any caller can attach a source
 * and its observer.
 */
package app.analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

public class SafeMediatorLiveData : MediatorLiveData<Any?>() {
    public fun observeSource(source: LiveData<Any?>, onChanged: Observer<Any?>) {
       addSource(source, onChanged)
    }
}
