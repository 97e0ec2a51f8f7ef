/*
 * Plain holder for an Object array, a size and an owner.
 */
package unnamed;

public final class ObjectBuffer {
    public Object[] values;
    public int size;
    public BufferOwner owner;

}
