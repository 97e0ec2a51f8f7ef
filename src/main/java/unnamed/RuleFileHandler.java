/*
 * Serves three unrelated callbacks through one object and casts the single target differently in
 * each. It becomes a list of rule definitions when a file is read, a LoginResultHandler for
 * records and a HostActivity for results, so a callback on the wrong kind of target throws
 * ClassCastException. Reading a file parses a binary bundle into named float tensors, renames them
 * through Rules.aliases and builds a Rules set. That set is then paired with each rule definition,
 * whose own file is either downloaded first or read at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleFileHandler implements Callbacks.Listener, Observer2, Downloader.DownloadCallback {
    @NonNull
    public final Object target;

    public RuleFileHandler(@NonNull Object target) {
        this.target = target;
    }

    @Override
    public void onFileRead(@NonNull final File file) {
        ArrayList rules = (ArrayList) this.target;
        HashMap defaultAliases = Rules.aliases;
        Files files = Files.instance;

        // The file holds a little-endian JSON length, the JSON shape table and then the float data.
        @Nullable HashMap parsed = null;
        // When Files is in the disabled set, parsing is skipped, parsed stays null and the method
        // ends without effect.
        if (!ErrorReporter2.disabledClasses.contains(Files.class)) {
            try {
                InputStream stream = new FileInputStream(file);
                // available() is taken as the file length, and exactly that many bytes are read.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int jsonLength = header.getInt();
                    // Float data starts right after the 4-byte header and the JSON, so a 100-byte
                    // JSON puts it at offset 104.
                    int offset = jsonLength + 4;
                    if (available >= offset) {
                        JSONObject json = new JSONObject(new String(bytes, 4, jsonLength, TextCharsets.STANDARD));
                        JSONArray names = json.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int i = 0; i < count; i++) {
                            keys[i] = names.getString(i);
                        }
                        // Tensors are laid out in sorted name order, so with names "b" and "a" the
                        // bytes for "a" are read first.
                        if (count > 1) {
                            Arrays.sort(keys);
                        }

                        HashMap weights = new HashMap();
                        boolean complete = true;
                        for (String name : keys) {
                            if (name == null) {
                                continue;
                            }
                            JSONArray shapeArray = json.getJSONArray(name);
                            int dims = shapeArray.length();
                            int[] shape = new int[dims];
                            // Element count is the product of the shape, so [2, 3] gives 6 floats
                            // or 24 bytes; an empty shape gives a single value.
                            int size = 1;
                            for (int i = 0; i < dims; i++) {
                                shape[i] = shapeArray.getInt(i);
                                size *= shape[i];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // A tensor running past the end abandons the whole file: complete
                            // becomes false and no map is kept.
                            if (end > available) {
                                complete = false;
                                break;
                            }
                            ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, byteCount);
                            buffer.order(ByteOrder.LITTLE_ENDIAN);
                            FloatTensor tensor = new FloatTensor(shape);
                            buffer.asFloatBuffer().get(tensor.values, 0, size);
                            weights.put(name, tensor);
                            offset = end;
                        }
                        if (complete) {
                            parsed = weights;
                        }
                    }
                }
            } catch (Exception e) {
                // An unreadable file yields no rules.
            } catch (Throwable throwable) {
                // Errors and other throwables that are not Exceptions are reported against Files
                // and also leave parsed null.
                ErrorReporter2.report(throwable, Files.class);
            }
        }

        @Nullable Rules ruleSet = null;
        if (parsed != null) {
            @Nullable Map aliasMap = null;
            // Aliases apply only while Rules is not disabled; a throwable while reading them is
            // reported and leaves names unchanged.
            if (!(ErrorReporter2.disabledClasses.contains(Rules.class))) {
                try {
                    aliasMap = Rules.aliases;
                } catch (Throwable throwable) {
                    ErrorReporter2.report(throwable, Rules.class);
                }
            }

            HashMap normalized = null;
            HashMap result = new HashMap();

            for (Object entryObj : parsed.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObj;
                String key = (String) entry.getKey();
                // A name listed with a null alias voids the whole result, so no Rules are built;
                // when two names share an alias, whichever the HashMap iterates last is kept.
                if (aliasMap != null && aliasMap.containsKey(entry.getKey())) {
                    String mapped = (String) aliasMap.get(entry.getKey());
                    if (mapped == null) {
                        result = null;
                        break;
                    }

                    key = mapped;
                }

                result.put(key, entry.getValue());
            }

            normalized = result;

            if (normalized != null) {
                try {
                    // A failing Rules constructor is swallowed, which leaves ruleSet null and
                    // skips every rule below.
                    ruleSet = new Rules(normalized);
                } catch (Exception e) {
                }
            }
        }

        if (ruleSet != null) {
            final Rules rules2 = ruleSet;

            Iterator rulesIterator = rules.iterator();

            while (rulesIterator.hasNext()) {
                RuleDefs.Rule d = (RuleDefs.Rule) rulesIterator.next();

                // The local file name joins the id, an underscore, the name and "_rule".
                String fileName = Strings.build(
                    (new StringBuilder()).append(d.id).append('_'),
                    d.name,
                    "_rule"
                );

                String url = d.url;
                RuleHolder holder = new RuleHolder(d, rules2);
                File destinationFile = new File(Files.rulesDirectory(), fileName);

                // A download happens only when there is a url and no existing file; otherwise the
                // file goes straight to the holder, even when it is absent because the url is
                // null.
                boolean shouldDownload = url != null && !destinationFile.exists();

                if (shouldDownload) {
                    new Downloader(url, destinationFile, holder).execute(new String[0]);
                } else {
                    holder.onFileRead(destinationFile);
                }
            }
        }
    }

    /**
     * Forwards the record, cast to Message3, to the LoginResultHandler target.
     */
    @Override
    public void onRecord(@NonNull final Object incoming) {
        ((LoginResultHandler) this.target).invoke((Message3) incoming);
    }

    /**
     * Always reports RESULT_OK with the bundle as extras, or empty extras for a null bundle, then
     * finishes; a null activity makes the call do nothing.
     */
    @Override
    public void onResultSet(@Nullable final Bundle bundle, @Nullable final AppException error) {
        Activity activity = ((HostActivity) this.target).getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtras(bundle == null ? new Bundle() : bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
