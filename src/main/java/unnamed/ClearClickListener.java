/*
 * Only kind 1 does anything: it clears the map search query. For any other kind the click has no
 * effect.
 */
package unnamed;

import android.view.View;

/**
 * Kind 1: the map search's clear button empties the query field.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClearClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // For kind 1 the target must be a MapSearchFragment. A null binding means there is no
            // view, so nothing is cleared.
            MapSearchBinding binding = ((MapSearchFragment) target).binding;
            if (binding != null) {
                binding.queryText.setText("");
            }
        }
    }
}
