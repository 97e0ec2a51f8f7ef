/*
 * Resolves color state lists for a context, caching XML-inflated ones per resources/theme pair and
 * resource id, and falling back to the framework when inflation is not possible or fails. Cache
 * reads and writes both synchronize on the shared lock in CompatResources. Each cached entry
 * records the configuration and theme it was built for, so stale entries are caught on lookup.
 * Drawable lookups go to the drawable manager singleton, and the reset, release and tag members
 * hold no state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public class ColorResources implements Resettable, Releasable, TagProvider {
    /**
     * Returns quietly when the condition holds; otherwise hands off to Preconditions.fail().
     */
    public static void checkState(boolean bl) {
        if (bl) {
            return;
        }
        Preconditions.fail();
    }

    public static ColorStateList getColorStateList(Context context, int n) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        CompatResources.CacheKey key = new CompatResources.CacheKey(resources, theme);
        Object lock;
        lock = CompatResources.lock;
        ColorStateList list;
        ColorStateList cached;
        // Look up a cached list that still matches the current configuration and theme
        lookup: {
            synchronized (lock) {
                SparseArray<CompatResources.CacheEntry> array = CompatResources.cache.get(key);
                list = null;
                if (array != null && array.size() > 0) {
                    CompatResources.CacheEntry entry = array.get(n);
                    if (entry != null) {
                        // An entry counts only if the configuration is unchanged and the theme
                        // hash matches, where a stored hash of 0 stands for no theme. A
                        // mismatching entry is removed so the list is rebuilt below.
                        if (entry.configuration.equals(resources.getConfiguration())
                                && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                            cached = entry.value;
                            break lookup;
                        }
                        array.remove(n);
                    }
                }
                cached = null;
            }
        }
        if (cached != null) {
            return cached;
        }
        // One TypedValue per thread is reused, which avoids an allocation per call without sharing
        // it between threads. Resolving references (the true argument) yields the final value
        // type.
        ThreadLocal<TypedValue> typedValues = CompatResources.typedValue;
        TypedValue value = typedValues.get();
        if (value == null) {
            value = new TypedValue();
            typedValues.set(value);
        }
        resources.getValue(n, value, true);
        int type = value.type;
        // Plain color values are not inflated from XML
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(n);
            try {
                list = ColorStateListInflater.inflate(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xml.close();
            }
        }
        if (list != null) {
            Object cacheLock;
            cacheLock = CompatResources.lock;
            synchronized (cacheLock) {
                WeakHashMap<CompatResources.CacheKey, SparseArray<CompatResources.CacheEntry>> cache = CompatResources.cache;
                SparseArray<CompatResources.CacheEntry> array = cache.get(key);
                if (array == null) {
                    array = new SparseArray<>();
                    cache.put(key, array);
                }
                // Only inflated lists are cached, while framework results are returned uncached.
                // append keys the entry by resource id n.
                array.append(n, new CompatResources.CacheEntry(list, key.resources.getConfiguration(), theme));
            }
        } else {
            // The theme-aware overload exists from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                list = resources.getColorStateList(n, theme);
            } else {
                list = resources.getColorStateList(n);
            }
        }
        return list;
    }

    public static Drawable getDrawable(Context context, int n) {
        return DrawableManager.get().getDrawable(context, n);
    }

    @Override
    public void reset() {}

    @Override
    public void release() {}

    @Override
    public String getTagText() {
        return "[ally][/ally]";
    }
}
