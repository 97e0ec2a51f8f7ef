// Stands for androidx.lifecycle.MutableLiveData (publish = setValue).
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObservableState<T> extends MutableLiveData<T> {
    public void publish(T value) { setValue(value); }
}
