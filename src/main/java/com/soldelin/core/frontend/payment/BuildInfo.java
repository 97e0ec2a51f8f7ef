/*
 * Loads key-value build metadata from the app asset PackageBuildInfo.txt once, at construction,
 * and answers the build version from it. Each line is split at its first colon into a trimmed key
 * and value; lines starting with # and lines without a colon are skipped.
 */
package com.soldelin.core.frontend.payment;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class BuildInfo {

    final Map<String, String> values;

    public BuildInfo(Context context) {
        values = readFromFile(context);
    }

    private static Map<String, String> readFromFile(Context context) {
        final Map<String, String> values = new HashMap<>();
        AssetManager assetManager = context.getAssets();
        if (assetManager != null) {
            // Any failure opening or reading the asset is printed and swallowed, leaving whatever
            // entries were read so far, possibly none.
            try (InputStream in = assetManager.open("PackageBuildInfo.txt")) {
                try (final BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                    String readLine;
                    while ((readLine = reader.readLine()) != null) {
                        if (readLine.startsWith("#")) continue;
                        // Limit 2 keeps later colons in the value: "BuildVersion: 1.2:3" gives key
                        // BuildVersion and value 1.2:3.
                        final String[] split = readLine.split(":", 2);
                        if (split.length == 2) {
                            values.put(split[0].trim(), split[1].trim());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    public String getBuildVersion() {
        String value = values.get("BuildVersion");
        return value == null ? "unknown (HEAD)" : value;
    }
}
