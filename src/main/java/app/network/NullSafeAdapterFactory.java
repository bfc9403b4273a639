/*
 * Gson factory applied to every type it is asked for. It lets a String target receive a JSON
 * object as its text, while all other reads and all writes go to Gson's next adapter for the type.
 * The nullSafe wrapper handles JSON null before the custom adapter runs, so read never sees a null
 * token.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NullSafeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return new JsonStringAdapter<>(gson, type, this).nullSafe();
    }


    public class JsonStringAdapter<T> extends TypeAdapter<T> {


        public Class<?> rawType;//数据类型
        public TypeAdapter<T> delegateAdapter;//委托的TypeAdapter
        public TypeAdapter<JsonElement> elementAdapter;//用于按Json的基本类型解析

        public JsonStringAdapter(Gson gson, TypeToken<T> type, TypeAdapterFactory factory) {
            rawType = type.getRawType();
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
            // without it, and create does not recurse.
            delegateAdapter = gson.getDelegateAdapter(factory, type);
            elementAdapter = gson.getAdapter(JsonElement.class);//解析json
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            delegateAdapter.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonElement jsonElement = elementAdapter.read(in);
            // Reading {"a":1} into a String returns the text {"a":1}. For any other type the
            // object is serialized and parsed again by the delegate.
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                //目标类型为String时直接返回JSON对象文本
                if (String.class.getName().equals(rawType.getName())) {
                    return (T) jsonObject.toString();
                } else {
                    return delegateAdapter.fromJson(jsonObject.toString());
                }
            } else {
                // Arrays and primitives go straight to the delegate from the parsed tree.
                return delegateAdapter.fromJsonTree(jsonElement);
            }
        }
    }
}
