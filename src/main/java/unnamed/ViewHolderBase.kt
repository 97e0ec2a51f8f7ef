package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Row holder of the headquarters list with a main-thread scope for the row's countdown and update
 * jobs (they are cancelled one by one when the row is rebound or recycled).
 */
open class ViewHolderBase(view: View) : RecyclerView.ViewHolder(view) {
    val coroutineScope: CoroutineScope = MainScope()
}
