package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import com.google.gson.stream.JsonReader;

/** Name under which the code uses gson's JsonReader; close() reports a failure unchecked. */
public class JsonReader2 extends JsonReader {
    public JsonReader2(Reader in) {
        super(in);
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
