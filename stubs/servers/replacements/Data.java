// Replacement data: loads the data file the replacement servers answer from (system property vkstat.data).
package replacements;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class Data {
    private Data() {
    }

    public static JsonObject load() {
        // Answers come from a fixed local JSON file (the vkstat.data property, else the sample
        // file), not from live VK or backend data.
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("vkstat.data", "stubs/data/sample.json")), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
