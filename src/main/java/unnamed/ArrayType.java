/*
 * Describes an array type as a component type plus a sample array instance. The sample's runtime
 * class becomes the raw class passed to the superclass. Each with* method returns this when
 * nothing changes and otherwise builds a new ArrayType, so instances are never modified after
 * construction. Signature output and handler or generic queries defer to the component type.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayType extends TypeSignatures {

    public final xk1 componentType;

    public final Object sample;

    public static final int DEFAULT_FLAGS = 0;

    public ArrayType(xk1 componentType, wi3 typeFactory, Object sample, Object valueHandler, Object typeHandler, boolean asStatic) {
        // The raw class comes from the sample array rather than from the component, so the sample
        // must really be an array of the component's raw class. The hash is taken over unchanged
        // from the component.
        super(sample.getClass(), typeFactory, null, null, componentType.hash, valueHandler, typeHandler, asStatic);
        this.componentType = componentType;
        this.sample = sample;
    }

    @Override
    public xk1 withContentTypeHandler(TypeBinding th) {
        // The check compares against the component's handler, not this type's handler, because the
        // new handler is applied to the component.
        if (th == this.componentType.typeHandler) {
            return this;
        }
        // Only the component is rebuilt; this array's own value and type handlers and its static
        // flag carry over unchanged.
        return new ArrayType(this.componentType.withTypeHandler(th), typeFactory, sample, this.valueHandler, this.typeHandler, this.staticTyping);
    }

    @Override
    public xk1 withStaticTyping() {
    	if (this.staticTyping) return this;
        return new ArrayType(componentType.withStaticTyping(),
                typeFactory, sample, valueHandler, typeHandler, true);
    }

    @Override
    public xk1 withTypeHandler(Object th) {
    	if (th == typeHandler) return this;
        return new ArrayType(componentType, typeFactory, sample, valueHandler, th, this.staticTyping);
    }

    @Override
    public xk1 withValueHandler(Object vh) {
    	if (vh == valueHandler) return this;
        return new ArrayType(componentType, typeFactory, sample, vh, this.typeHandler, this.staticTyping);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != ArrayType.class) return false;
        // Only the component type is compared. Two array types with the same component but
        // different handlers or static flags are therefore equal.
        return componentType.equals(((ArrayType) o).componentType);
    }

    /*
    /**********************************************************
    /* Public API
    /**********************************************************
     */

    @Override
    public StringBuilder appendSignature(StringBuilder sb) {
        // Each array level adds one '['. A two-dimensional array writes "[[" followed by whatever
        // the innermost component writes.
        sb.append('[');
        return componentType.appendSignature(sb);
    }

    @Override
    public StringBuilder appendErasedSignature(StringBuilder sb) {
        sb.append('[');
        return componentType.appendErasedSignature(sb);
    }

    @Override public xk1 getContentType() { return this.componentType; }
    
    @Override public boolean isArrayType() { return true; }
    @Override
    public xk1 refine(Class<?> parent, wi3 tf,
 xk1 shortcutSuper, xk1[] shortcutInterfaces) {
    	return null;
	}
    @Override public xk1 withContentType(xk1 vt) {
    	// A zero-length array of the new component's raw class supplies the matching array class
    	// for the superclass constructor without allocating any elements.
    	Object newSample = Array.newInstance(vt.rawClass, 0);

        Object typeHandler = this.typeHandler;
		return new ArrayType(vt, typeFactory, newSample, valueHandler, typeHandler, staticTyping);
    }
    @Override public boolean hasGenericTypes() { return componentType.hasGenericTypes(); }
    @Override public boolean hasHandlers() { return super.hasHandlers() || componentType.hasHandlers(); }

    @Override
    public String toString() {
        return "[array type, component type: "+componentType+"]";
    }
}
