package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Stands for androidx.lifecycle.MutableLiveData. */
public class ObservableValue<T> extends MutableLiveData<T> {
}
