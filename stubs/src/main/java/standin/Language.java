// Stand-in for Minecraft's language table (the host); see README.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/** English texts from every {@code assets/<namespace>/lang/en_us.json} on the classpath. */
public final class Language {
    private static Map<String, String> table;

    private Language() {}

    /** The key's text with {@code %s} and {@code %1$s} filled in; a missing key reads as itself. */
    public static String format(String key, Object... args) {
        String template = table().getOrDefault(key, key);
        try {
            // Java's full format syntax is applied here, so conversions such as %d or %x also fill
            // in, whereas Minecraft's translatable text accepts only %s, %1$s-style indexed %s and
            // %%.
            return String.format(Locale.ROOT, template, args);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        Map<String, String> texts = new HashMap<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // Opened before: Path.of finds it.
                    }
                }
                List<Path> namespaces;
                try (Stream<Path> list = Files.list(Path.of(uri))) {
                    namespaces = list.toList();
                }
                for (Path namespace : namespaces) {
                    Path file = namespace.resolve("lang/en_us.json");
                    if (!Files.isRegularFile(file)) continue;
                    try (Reader reader = Files.newBufferedReader(file)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        table = texts;
        return table;
    }
}
