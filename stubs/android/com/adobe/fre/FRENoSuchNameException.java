// Stand-in for the Adobe AIR runtime's FlashRuntimeExtensions API, which no registry serves.
package com.adobe.fre;

public class FRENoSuchNameException extends Exception {
    public FRENoSuchNameException(String message) {
        super(message);
    }
}
