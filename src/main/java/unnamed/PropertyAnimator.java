// Stands for androidx.core.view.ViewPropertyAnimatorCompat (the value type of ViewCompat's per-view animator map).
package unnamed;

public final class PropertyAnimator {
}
