package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The same LiveData, exposed read-only. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
