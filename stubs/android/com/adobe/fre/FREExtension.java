// Stand-in for the Adobe AIR runtime's FlashRuntimeExtensions API, which no registry serves.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String type);

    void dispose();
}
