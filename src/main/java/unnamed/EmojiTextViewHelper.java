/*
 * Turns emoji handling for one TextView on or off by adding or removing an EmojiInputFilter in its
 * filter array and by wrapping or unwrapping its transformation method. EmojiLoadedState is the
 * outer layer: it forwards each call to its EmojiEnabledState only while the static field
 * androidx.emoji2.text.d.j is non-null, and otherwise passes values through unchanged.
 * EmojiEnabledState holds the enabled flag and one filter instance, and setEnabledInternal pushes
 * both changes to the view. EmojiHelperBase declares the shared methods, and each of its bodies
 * throws.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper
{
    /**
     * Always an EmojiLoadedState, so every call goes through the d.j check first.
     */
    public final EmojiHelperBase helper;

    public EmojiTextViewHelper(final TextView textView) {
        this.helper = new EmojiLoadedState(textView);
    }

    public static final class EmojiEnabledState extends EmojiHelperBase
    {
        public final TextView textView;
        public boolean enabled;
        /**
         * A single filter instance is created per view; the enabled branch of applyFilters finds
         * it by identity to avoid adding it twice.
         */
        public final EmojiInputFilter filterHolder;

        public EmojiEnabledState(final TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.filterHolder = new EmojiInputFilter(textView);
        }

        @Override
        public final InputFilter[] applyFilters(final InputFilter[] array) {
            // Disabled: removes every EmojiInputFilter, not just this helper's own. Example:
            // filters [A, E, B] with E an EmojiInputFilter record index 1 and give a new array [A,
            // B].
            if (!this.enabled) {
                final SparseArray sparseArray = new SparseArray(1);
                for (int i = 0; i < array.length; ++i) {
                    final InputFilter inputFilter = array[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        sparseArray.put(i, (Object)inputFilter);
                    }
                }
                // With nothing to remove, the caller's array is returned as is rather than copied.
                if (sparseArray.size() == 0) {
                    return array;
                }
                final InputFilter[] array2 = new InputFilter[array.length - sparseArray.size()];
                int n = 0;
                // Copies every filter whose index was not recorded, keeping the original order.
                for (int length = array.length, j = 0; j < length; ++j) {
                    if (sparseArray.indexOfKey(j) < 0) {
                        array2[n] = array[j];
                        ++n;
                    }
                }
                return array2;
            }
            else {
                // Enabled: appends this helper's filter once. Example: [A, B] becomes [A, B,
                // filter], and calling again returns the same array because the filter is found by
                // reference.
                final int length2 = array.length;
                for (int k = 0; k < length2; ++k) {
                    // The match is by reference, so a different EmojiInputFilter instance already
                    // in the array does not stop this one from being appended.
                    if (array[k] == this.filterHolder) {
                        return array;
                    }
                }
                final InputFilter[] array3 = new InputFilter[array.length + 1];
                System.arraycopy(array, 0, array3, 0, length2);
                array3[length2] = (InputFilter)this.filterHolder;
                return array3;
            }
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void applyTransformation(final boolean b) {
            // Only true triggers re-wrapping; false leaves the current transformation method in
            // place.
            if (b) {
                final TextView textView = this.textView;
                textView.setTransformationMethod(this.wrapTransformation(textView.getTransformationMethod()));
            }
        }

        @Override
        public final void setEnabledInternal(final boolean enabled) {
            // The flag is set first because wrapTransformation and applyFilters both read it to
            // decide whether to add or strip the emoji parts.
            this.enabled = enabled;
            final TextView textView = this.textView;
            textView.setTransformationMethod(this.wrapTransformation(textView.getTransformationMethod()));
            textView.setFilters(this.applyFilters(textView.getFilters()));
        }

        @Override
        public final TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
            // Enabled: a method already wrapped or a password transformation is returned
            // unchanged; anything else, including null, is wrapped in an
            // EmojiTransformationMethod.
            if (this.enabled) {
                if (transformationMethod instanceof EmojiTransformationMethod) {
                    return transformationMethod;
                }
                if (transformationMethod instanceof PasswordTransformationMethod) {
                    return transformationMethod;
                }
                return new EmojiTransformationMethod(transformationMethod);
            }
            else if (transformationMethod instanceof EmojiTransformationMethod) {
                // Disabled: strips one layer of emoji wrapping and gives back the method it
                // wrapped.
                return ((EmojiTransformationMethod)transformationMethod).wrapped;
            }
            else {
                return transformationMethod;
            }
        }
    }

    public static final class EmojiLoadedState extends EmojiHelperBase
    {
        public final EmojiEnabledState enabledState;

        public EmojiLoadedState(final TextView textView) {
            this.enabledState = new EmojiEnabledState(textView);
        }

        @Override
        public final InputFilter[] applyFilters(final InputFilter[] array) {
            // While d.j is null, the filters pass through untouched even if the helper is enabled.
            if (androidx.emoji2.text.d.j == null) {
                return array;
            }
            return this.enabledState.applyFilters(array);
        }

        @Override
        public final boolean isEnabled() {
            return this.enabledState.enabled;
        }

        @Override
        public final void applyTransformation(final boolean b) {
            if (androidx.emoji2.text.d.j != null) {
                this.enabledState.applyTransformation(b);
            }
        }

        @Override
        public final void setEnabledInternal(final boolean b) {
            // With d.j set, the full update reaches the TextView; without it, only the flag is
            // stored, and later calls that run once d.j is set use the stored value.
            final boolean configured = androidx.emoji2.text.d.j != null;
            final EmojiEnabledState enabledState = this.enabledState;
            if (configured) {
                enabledState.setEnabledInternal(b);
            }
            else {
                enabledState.enabled = b;
            }
        }

        @Override
        public final TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
            if (androidx.emoji2.text.d.j != null) {
                return this.enabledState.wrapTransformation(transformationMethod);
            }
            return transformationMethod;
        }
    }

    /**
     * Base for both states; each method throws, so a subclass must override every method it is
     * used for.
     */
    public static class EmojiHelperBase
    {
        public InputFilter[] applyFilters(final InputFilter[] array) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void applyTransformation(final boolean b) {
            throw null;
        }

        public void setEnabledInternal(final boolean b) {
            throw null;
        }

        public TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
            throw null;
        }
    }
}
