// Stand-in for the Adobe AIR runtime's FlashRuntimeExtensions API, which no registry serves.
// An ActionScript value: a primitive, or an object of a named class with properties.
package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

public class FREObject {
    protected final Object value;
    protected final String asClass;
    protected final Map<String, FREObject> properties = new LinkedHashMap<>();

    protected FREObject(Object value, String asClass) {
        this.value = value;
        this.asClass = asClass;
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value, "Boolean");
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value, "int");
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value, "String");
    }

    /**
     * This stub ignores args and looks up no class: it returns an empty object tagged with
     * asClass. The AIR runtime instead runs the named ActionScript class's constructor with args.
     */
    public static FREObject newObject(String asClass, FREObject[] args) throws FRETypeMismatchException,
            FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException {
        return new FREObject(null, asClass);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (!(value instanceof String)) {
            throw new FRETypeMismatchException("not a String: " + this);
        }
        return (String) value;
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (!(value instanceof Number)) {
            throw new FRETypeMismatchException("not a number: " + this);
        }
        return ((Number) value).intValue();
    }

    public void setProperty(String name, FREObject property) throws FRETypeMismatchException, FREInvalidObjectException,
            FREASErrorException, FRENoSuchNameException, FREReadOnlyException, FREWrongThreadException {
        if (value != null) {
            throw new FREReadOnlyException(name);
        }
        properties.put(name, property);
    }

    public FREObject getProperty(String name) throws FRETypeMismatchException, FREInvalidObjectException,
            FREASErrorException, FRENoSuchNameException, FREWrongThreadException {
        return properties.get(name);
    }

    @Override
    public String toString() {
        return value != null ? String.valueOf(value) : asClass + properties;
    }
}
