// Stand-in for the Adobe AIR runtime's FlashRuntimeExtensions API, which no registry serves.
// An ActionScript Vector of a named class.
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

public class FREArray extends FREObject {
    private final List<FREObject> items = new ArrayList<>();
    private final boolean fixed;

    private FREArray(String classname, int length, boolean fixed) {
        super(null, "Vector.<" + classname + ">");
        this.fixed = fixed;
        for (int i = 0; i < length; i++) {
            items.add(null);
        }
    }

    public static FREArray newArray(String classname, int numElements, boolean fixed)
            throws FREASErrorException, FRENoSuchNameException, FREWrongThreadException, IllegalStateException {
        // No class lookup happens here, so in this stub an unknown class name never raises
        // FRENoSuchNameException, unlike the AIR runtime.
        return new FREArray(classname, numElements, fixed);
    }

    public void setObjectAt(long index, FREObject value) throws FREInvalidObjectException, FRETypeMismatchException,
            FREWrongThreadException {
        if (fixed && index >= items.size()) {
            throw new IllegalArgumentException("index " + index + " beyond fixed length " + items.size());
        }
        while (items.size() <= index) {
            items.add(null);
        }
        items.set((int) index, value);
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        return items.size();
    }

    public FREObject getObjectAt(long index) throws FREInvalidObjectException, FRETypeMismatchException,
            FREWrongThreadException {
        return items.get((int) index);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
