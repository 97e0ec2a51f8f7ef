/*
 * Persists one object as pretty-printed JSON in a file inside the app's private files directory
 * and reads it back with Gson. The file name is fixed at construction, and exists, load and save
 * all work on that one name. Load and save never throw: failures are logged, and load returns
 * null. Callers must therefore treat null as missing, unreadable or corrupt content.
 */
package com.soldelin.core.frontend.payment.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocalLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

public class AndroidFileStorage implements FileStorage {

    private final Context context;

    private final String fileName;
    /**
     * All instances share this Gson, built once in the static block; newJsonWriter applies its
     * pretty-printing setting, so saved files are indented.
     */
    private static final Gson gson;
    private final static LocalLogger logger = new LocalLogger("AndroidFileStorage");

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
    }

    public AndroidFileStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public boolean exists() {
        // Uses the same files directory that openFileInput and openFileOutput work in, so it
        // checks the very file that load and save touch.
        final String fullPath = this.context.getFilesDir().getAbsolutePath() +
                "/" +
                this.fileName;
        File file = new File(fullPath);
        return file.exists();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T load(Type type) {
        FileInputStream in;
        try {
            in = this.context.openFileInput(this.fileName);
        } catch (FileNotFoundException e) {
            logger.error("Failed to load storage file: " + e);
            return null;
        }
        // Closing the reader also closes the input stream opened above.
        try (InputStreamReader reader = new InputStreamReader(in)) {
            TypeToken<?> typeToken = TypeToken.get(type);
            return (T) gson.fromJson(reader, typeToken);
        } catch (JsonParseException e) {
            ErrorReporting.getCurrent().log("Failed to deserialize storage file: " + e);
        } catch (IOException e) {
            ErrorReporting.getCurrent().log("Failed to read storage file stream: " + e);
        }
        return null;
    }

    @Override
    public void save(Object content) {
        // MODE_PRIVATE replaces any earlier contents. Closing the writer at the end of the block
        // flushes its buffer; without that flush, the file could be left incomplete.
        try (FileOutputStream out = this.context.openFileOutput(this.fileName, Context.MODE_PRIVATE);
             OutputStreamWriter writer = new OutputStreamWriter(out)) {
            if (content != null) {
                try {
                    gson.toJson(content, content.getClass(), gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            } else {
                // Null content still writes JSON null, so the file exists afterwards and exists()
                // returns true.
                JsonNull serialized = JsonNull.INSTANCE;
                try {
                    gson.toJson(serialized, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        } catch (Exception e) {
            // Catches every failure, including the IOExceptions rethrown above as JsonIOException,
            // so save never throws and the caller cannot tell that it failed.
            logger.error("Failed to save storage file: " + e);
        }
    }
}
