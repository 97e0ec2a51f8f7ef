package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Stand for androidx.lifecycle.MutableLiveData.setValue / LiveData.getValue (names used by decompiled callers). */
fun <T> MutableLiveData<T>.set(value: T?) {
    this.value = value
}

fun <T> LiveData<T>.get(): T? = value
