/*
 * Mapper contract that exposes its output type and its input object; BaseMapper is an abstract
 * Object-to-Object base that adds no members.
 */
package unnamed;

public interface Mapper2<IN, OUT>
{
    public abstract ValueType getOutputType();

    public abstract Object getInput();

    /*
    /**********************************************************************
    /* Sub-types
    /**********************************************************************
     */

    public static abstract class BaseMapper
            implements Mapper2<Object, Object> { }
}
