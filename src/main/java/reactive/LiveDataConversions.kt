package reactive

import androidx.lifecycle.LiveData
import org.reactivestreams.Publisher
import androidx.lifecycle.toLiveData as publisherToLiveData

/** The library's Publisher-to-LiveData conversion, under the name the settings screen imports. */
fun <T> Publisher<T>.toLiveData(): LiveData<T> = publisherToLiveData()
