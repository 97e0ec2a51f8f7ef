package unnamed;

/** Stands for kotlin.Unit where decompiled code keeps its value in a local (Unit2 x = Unit2.INSTANCE). */
public final class Unit2 {
    public static final Unit2 INSTANCE = new Unit2();

    @Override
    public String toString() { return kotlin.Unit.INSTANCE.toString(); }
}
