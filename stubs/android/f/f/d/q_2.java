// Stand-in for Gson's JsonObject (obfuscated copy): Gson fills it with the parsed body, and
// toString() gives that body's JSON text.
package f.f.d;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(q_2.Adapter.class)
public final class q_2 {
    public final JsonElement element;

    public q_2(JsonElement element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return element.toString();
    }

    public static final class Adapter extends TypeAdapter<q_2> {
        @Override
        public q_2 read(JsonReader in) throws IOException {
            return new q_2(TypeAdapters.JSON_ELEMENT.read(in));
        }

        @Override
        public void write(JsonWriter out, q_2 value) throws IOException {
            TypeAdapters.JSON_ELEMENT.write(out, value == null ? null : value.element);
        }
    }
}
