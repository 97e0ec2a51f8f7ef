// Stand-in for the Adobe AIR runtime's FlashRuntimeExtensions API, which no registry serves.
package com.adobe.fre;

public class FREReadOnlyException extends Exception {
    public FREReadOnlyException(String message) {
        super(message);
    }
}
