/*
 * Animatable Property that treats one alpha value as applying to every child of a ViewGroup. set
 * stores the value as a view tag and pushes it to each child, and get reads that tag back. So get
 * reports the last value set, not the children's current alpha.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.util.Property;
import android.view.ViewGroup;

/* 表示 ViewGroup 所有子组件透明度的属性 */
public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    /**
     * Shared instance; "childrenAlpha" is the name this Property reports.
     */
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    @Override // 未设置标签时返回 1.0
    public Float get(ViewGroup object) {
        Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (alpha != null) {
            return alpha;
        }
        return Float.valueOf(1.0f);
    }

    @Override // set 方法将透明度值存储在 object 的 mtrl_internal_children_alpha_tag 标签中，并设置其所有子组件的透明度
    public void set(ViewGroup object, Float value) {
        // A null value throws NullPointerException here, before the tag is written.
        float alpha = value.floatValue();
        object.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        // Only children present now are updated; children added later keep their own alpha.
        int count = object.getChildCount();
        for (int i = 0; i < count; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }

    public ChildrenAlphaProperty(Class<Float> type, String name) {
        super(type, name);
    }
}
