/*
 * Keeps one shared Gson whose reads skip values that fail to parse and yield null for them,
 * instead of failing the whole parse. getGson builds it lazily with double-checked locking on a
 * volatile field. The factory wraps the adapter of every type, so a bad nested value becomes null
 * while its siblings still load. fromJson2 runs a parse on that instance and returns null on any
 * exception.
 */
package com.elrovio.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenralor.browone.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonUtil {
    private static volatile Gson instance;

    public static Gson getGson() {
        initGson();
        return instance;
    }

    private static void initGson() {
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonBuilder()
                            .registerTypeAdapterFactory(new LenientReadAdapterFactory())
                            .create();
                }
            }
        }
    }

    /**
     * Gson asks a registered factory for every type, so the wrapping happens at each nesting
     * level. getDelegateAdapter(this, type) returns the adapter Gson would use without this
     * factory, which keeps the wrapper from wrapping itself.
     */
    public static class LenientReadAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    try {
                        return delegate.read(in);
                    } catch (Throwable e) {
                        skipValue(in);
                        return null;
                    }
                }

                private void skipValue(final JsonReader reader) throws IOException {
                    // Returns without consuming anything when the current array or object has no
                    // more elements, so the enclosing reader is left at its closing token.
                    if (!reader.hasNext()) {
                        return;
                    }
                    JsonToken nextToken = reader.peek();
                    if (nextToken == JsonToken.STRING) {
                        reader.nextString();
                    } else if (nextToken == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            skipValue(reader);
                        }
                        reader.endArray();
                    } else if (nextToken == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        while (reader.hasNext()) {
                            skipValue(reader);
                        }
                        reader.endObject();
                    } else if (nextToken == JsonToken.END_ARRAY) {
                        reader.endArray();
                    } else if (nextToken == JsonToken.END_OBJECT) {
                        reader.endObject();
                    } else if (nextToken == JsonToken.NUMBER) {
                        // A number is taken as its text, so no numeric conversion can fail while
                        // skipping.
                        reader.nextString();
                    } else if (nextToken == JsonToken.BOOLEAN) {
                        reader.nextBoolean();
                    } else if (nextToken == JsonToken.NAME) {
                        // A name is consumed together with its value, so the object is left at the
                        // next name or at its end.
                        reader.nextName();
                        skipValue(reader);
                    } else if (nextToken == JsonToken.NULL) {
                        reader.nextNull();
                    }
                }
            };
        }
    }

    /**
     * T is unchecked and takes whatever type the caller assigns the result to; after any exception
     * the stack trace is printed and null is returned.
     */
    public static <T> T fromJson2(String json, Type type) {
        T obj = null;
        try {
            obj = getGson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
