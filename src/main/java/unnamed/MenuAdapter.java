/*
 * Backs a grid of menu entries in a RecyclerView and supports drag reordering. Each row shows a
 * name, an icon loaded from a URL or a drawable resource, and a badge; in edit mode it also plays
 * a looping rotation. Touch callbacks scale a row up while it is held. onResize moves an item
 * through the list by adjacent swaps, and onReset writes the items' positions into the stored menu
 * order as JSON. items must be assigned before the adapter is used, because getItems throws while
 * it is null.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAdapter extends RecyclerView.Adapter implements DimensionListener {

    public final AppInfo appResources;
    public final Context context;
    public ArrayList<MenuItem> items;
    /**
     * Scale set on a row when its touch ends. pressedScale (1.3) is set while the row is held.
     */
    public final float normalScale;
    public final float pressedScale;
    public final MenuPageFragment primaryStore;
    public final MenuPageFragment secondaryStore;
    public final int rows;
    public final int columns;
    public final TranslationManager translator;
    public final Preferences preferences;

    /**
     * Row view holder. Its selection callbacks enlarge the row to pressedScale, and clearing
     * restores normalScale.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public final ImageView icon;
        public final TextView badge;
        public final AppCompatTextView name;

        public MenuViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.ivMenuIcon);
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tvMenuName);
            TextView textView = (TextView) view.findViewById(R.id.tvMenuBadge);
            this.icon = imageView;
            this.name = appCompatTextView;
            this.badge = textView;
        }

        @Override
        public final void onItemClear() {
            float f = MenuAdapter.this.normalScale;
            this.itemView.setScaleX(f);
            this.itemView.setScaleY(f);
        }

        @Override
        public final void onItemSelected() {
            float f = MenuAdapter.this.pressedScale;
            this.itemView.setScaleX(f);
            this.itemView.setScaleY(f);
        }
    }

    /**
     * The fourth argument is the column count and the fifth is the row count. Both feed the
     * position offset in onReset.
     */
    public MenuAdapter(Context context, MenuPageFragment menuPageFragment, MenuPageFragment menuPageFragment2, int i, int i2, TranslationManager translationManager, AppInfo appInfo, Preferences preferenceStore) {
        this.context = context;
        this.primaryStore = menuPageFragment;
        this.secondaryStore = menuPageFragment2;
        this.columns = i;
        this.rows = i2;
        this.translator = translationManager;
        this.appResources = appInfo;
        this.preferences = preferenceStore;
        this.pressedScale = 1.3f;
        this.normalScale = 1.0f;
    }

    @Override
    public final void onResize(int i, int i2) {
        // Moves the item at i to i2 by swapping neighbours one step at a time, so every item in
        // between shifts by one. Example: i=1, i2=3 swaps (1,2) then (2,3), leaving the item at
        // index 3.
        if (i < i2) {
            int i3 = i;
            while (i3 < i2) {
                int i4 = i3 + 1;
                Collections.swap(getItems(), i3, i4);
                i3 = i4;
            }
        } else {
            // Backward move: for i=3, i2=1 the loop swaps (3,2) then (2,1) and stops once i6
            // reaches i2+1. When i equals i2, i5 exceeds i and nothing is swapped.
            int i5 = i2 + 1;
            if (i5 <= i) {
                int i6 = i;
                while (true) {
                    Collections.swap(getItems(), i6, i6 - 1);
                    if (i6 == i5) {
                        break;
                    } else {
                        i6--;
                    }
                }
            }
        }
        // A single move notification is sent, because only one item changed position overall; the
        // shifted neighbours follow from it.
        notifyItemMoved(i, i2);
    }

    @Override
    public final void onReset() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<MenuItem> it = getItems().iterator();
        // i counts positions, and the negative check catches overflow of that counter.
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each key gets its index offset by columns * rows, stored as a string. Example: 4
            // columns, 3 rows and items a, b give a→"12" and b→"13".
            linkedHashMap.put(((MenuItem) next).key, String.valueOf((this.columns * this.rows) + i));
            i = i2;
        }
        // Merge the new positions into the stored order and save it as JSON
        Preferences preferenceStore = this.preferences;
        Gson converter = new Gson();
        Map storedOrder = preferenceStore.getMenuOrder();
        // Keys already in the stored order are overwritten with the new positions. Keys not in the
        // current list keep their old values.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            storedOrder.put(entry.getKey(), entry.getValue());
        }
        String json = converter.toJson(storedOrder);
        preferenceStore.save("key_menu_order", json);
    }

    @Override
    public final int getItemCount() {
        return getItems().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
        Object obj = getItems().get(i);
        MenuItem menuEntry = (MenuItem) obj;
        View view = menuViewHolder.itemView;
        menuViewHolder.name.setText(menuEntry.name);
        ImageView imageView = menuViewHolder.icon;
        String str = menuEntry.iconName;
        if (StringsKt.startsWith(str, "https://", false)) {
            imageView.setImageURI(Uri.parse(str));
        } else {
            AppInfo appInfo = this.appResources;
            String strReplaceAll = str.replace(".png", "");
            Resources resources = appInfo.resources;
            int identifier = resources.getIdentifier(strReplaceAll, "drawable", appInfo.packageName);
            // getIdentifier returns 0 for an unknown name, which leaves the icon empty instead of
            // failing.
            imageView.setImageDrawable(identifier <= 0 ? null : resources.getDrawable(identifier));
        }
        TextView textView = menuViewHolder.badge;
        int i2 = menuEntry.badgeCount;
        // Badge priority: a positive count comes first, then an "event_" key shows the translated
        // "Event!". Otherwise the badge is hidden with INVISIBLE, so the row layout keeps its
        // space.
        if (i2 > 0) {
            textView.setText(String.valueOf(i2));
            textView.setVisibility(View.VISIBLE);
        } else if (StringsKt.startsWith(menuEntry.key, "event_", false)) {
            textView.setText(this.translator.translate("Event!"));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        if (menuEntry.editMode) {
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.menu_rotate);
            // A repeat count of -1 (Animation.INFINITE) keeps the edit-mode rotation running until
            // a later bind calls clearAnimation.
            animationLoadAnimation.setRepeatCount(-1);
            view.startAnimation(animationLoadAnimation);
        } else {
            view.clearAnimation();
        }
        // Listeners are replaced on every bind, so they refer to the entry this recycled row now
        // shows.
        view.setOnClickListener(new MenuItemClickListener(menuEntry, this, menuViewHolder));
        view.setOnLongClickListener(new MenuItemLongClickListener(menuEntry, this, menuViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MenuViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu, viewGroup, false)));
    }

    /**
     * Returns the list itself, so swaps made in onResize change what later binds display.
     */
    public final ArrayList<MenuItem> getItems() {
        ArrayList<MenuItem> itemsConstrained = this.items;
        if (itemsConstrained == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
        }
        return itemsConstrained;
    }
}
