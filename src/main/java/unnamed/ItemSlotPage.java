/*
 * Base class over AnnotatedBase for types that expose items by position; createSlot pairs the item
 * from getItemAt with the annotation set at the same position.
 */
package unnamed;

public abstract class ItemSlotPage extends AnnotatedBase
{
    public final AnnotationSet[] slots;

    public ItemSlotPage( ResolutionContext parent, AnnotationSet anim, AnnotationSet[] slots)
    {
        super(parent, anim);
        this.slots = slots;
    }

    public final ParameterSlot createSlot(int posInList)
    {
        JavaType item = getItemAt(posInList);

        AnnotationSet[] slots = this.slots;
        // A null array or an out-of-range position gives null, for example two slots and position
        // 2. getItemAt still runs first with that position.
        AnnotationSet anim = ((slots != null) && (posInList >= 0) && (posInList < slots.length)) ? slots[posInList] : null;

        return new ParameterSlot(this, item, this.resolutionContext, anim, posInList);
    }

    public abstract JavaType getItemAt(int position);
}
