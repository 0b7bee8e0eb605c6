/*
 * Serializes JSON-style values into a compact tagged byte stream held in memory. Callers open a
 * root object or array, may write a string dictionary right after opening it, then alternate
 * writeKey and writeValue inside objects or call writeValue repeatedly inside arrays, and close
 * with the matching end call before toByteArray. A state character plus a stack of open container
 * kinds enforces this order, and each write checks it before emitting bytes. encodeObject and
 * encodeArray run the whole sequence, first collecting distinct keys and string values so later
 * occurrences are written as one-byte dictionary indexes.
 */
package com.zenralor.arrayone.serviceone.serializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinaryJsonWriter {
    /**
     * Dictionary indexes and the entry count are each written as a single byte, so a dictionary
     * holds at most this many strings.
     */
    public static final int MAX_DICT_SIZE = 255;
    private ByteArrayOutputStream out;
    /**
     * States: 'i' before the root container, 'a' inside an array, 'k' inside an object awaiting a
     * key, 'o' awaiting the value for the key just written, 'd' after the root closed. Value
     * writers accept only 'a' and 'o', and a value written in 'o' moves the state back to 'k'.
     */
    private char state = 'i';
    /**
     * Stays null unless setStringDict receives a non-empty list; while null, every string and key
     * is written inline.
     */
    private ArrayList<String> stringDict = null;
    /**
     * One char per open container, 'a' for an array and 'k' for an object; its top is the state
     * restored when an inner container closes.
     */
    private final StringBuilder nestingStack = new StringBuilder(4);

    public BinaryJsonWriter() {
        this(4000);
    }

    public BinaryJsonWriter(int initialCapacity) {
        out = new ByteArrayOutputStream(initialCapacity);
    }

    @SneakyThrows
    public BinaryJsonWriter setStringDict(ArrayList<String> dict) {
        // Only one dictionary is accepted, but an empty list returns early without assigning
        // stringDict, so a later call still succeeds.
        if (this.stringDict != null) {
            throw new IOException("string dict already settle, cannot append more");
        } else if (state != 'k' && state != 'a') {
            throw new IOException("Misplaced string dictionary.");
        } else {
            int size = dict.size();
            if (size == 0) {
                return this;
            } else if (size > MAX_DICT_SIZE) {
                throw new IOException("string dict too large");
            } else {
                // Layout: tag 12, one count byte, then for each entry a 4-byte big-endian byte
                // length followed by the encoded bytes.
                out.write(12);
                out.write(size & MAX_DICT_SIZE);
                for (int i = 0; i < size; i++) {
                    byte[] bytes = dict.get(i).getBytes(BinaryJsonReader.DEFAULT_CHARSET);
                    writeInt32(out, bytes.length);
                    out.write(bytes, 0, bytes.length);
                }
                // The list is kept as passed and indexes are its positions, so every key and
                // string written after this point can become an index.
                this.stringDict = dict;
            }
        }
        return this;
    }

    @SneakyThrows
    public BinaryJsonWriter beginArray() {
        // Moving from 'i' to 'a' is what lets a root array pass the check below.
        if (state == 'i') {
            state = 'a';
        }

        if (state != 'o' && state != 'a') {
            throw new JSONException("Misplaced array.");
        } else {
            return openContainer('a', '[');
        }
    }

    @SneakyThrows
    private BinaryJsonWriter writeString(String value) {
        if (value == null) {
            throw new JSONException("Null pointer");
        } else {
            // A dictionary hit costs two bytes (tag 14, index); a miss writes tag 1, a 4-byte
            // length and the encoded bytes. Indexes above 127 keep their low 8 bits when cast to
            // byte.
            int index = stringDict != null ? stringDict.indexOf(value) : -1;
            if (index > -1) {
                return writeRaw(14, new byte[]{(byte) index}, false);
            }
            try {
                return writeRaw(1, value.getBytes(BinaryJsonReader.DEFAULT_CHARSET), true);
            } catch (Exception e) {
                throw new JSONException(e.getMessage());
            }
        }
    }

    @SneakyThrows
    public BinaryJsonWriter writeValue(Object value) {
        // value.equals(null) also matches org.json's JSONObject.NULL, so Java null and JSON null
        // both become tag 10 with no payload.
        if (value == null || value.equals(null)) {
            return writeRaw(10, null, false);
        } else if (value instanceof Byte) {
            return writeRaw(2, new byte[]{(Byte) value}, false);
        } else if (value instanceof Short) {
            return writeShortTag((Short) value);
        } else if (value instanceof Integer) {
            // Smallest form wins: 0..127 take one byte (tag 2), e.g. 100 gives 02 64; negatives
            // and magnitudes up to 32767 take two (tag 3), e.g. -5 gives 03 FF FB; larger values
            // take four (tag 4), e.g. 70000 gives 04 00 01 11 70.
            int intVal = (Integer) value;
            int absVal = Math.abs(intVal);
            if (intVal >= 0 && absVal <= Byte.MAX_VALUE) {
                return writeRaw(2, new byte[]{(byte) intVal}, false);
            } else if (absVal <= Short.MAX_VALUE) {
                return writeShortTag((short) intVal);
            }
            return writeIntTag((Integer) value);
        } else if (value instanceof Long) {
            // Long, Float, Double and Character get tags 5 to 8 with fixed-width big-endian
            // payloads, so a long is always 8 bytes however small.
            return writeNumber(value, Long.class, 8);
        } else if (value instanceof Float) {
            return writeNumber(value, Float.class, 4);
        } else if (value instanceof Double) {
            return writeNumber(value, Double.class, 8);
        } else if (value instanceof Character) {
            return writeNumber(value, Character.class, 2);
        } else if (value instanceof Boolean) {
            return writeBoolean((Boolean) value);
        } else if (value instanceof String) {
            return writeString((String) value);
        } else if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            Iterator<String> it = obj.keys();
            beginObject();
            while (it.hasNext()) {
                String key = it.next();
                writeKey(key).writeValue(obj.get(key));
            }
            return endObject();
        } else if (value instanceof JSONArray) {
            JSONArray lst = (JSONArray) value;
            int N = lst.length();
            beginArray();
            for (int i = 0; i < N; i++) {
                writeValue(lst.opt(i));
            }
            return endArray();
        } else if (value instanceof Map) {
            // Maps and collections are wrapped in org.json containers and re-dispatched, so their
            // elements follow the same rules.
            Map<Object, Object> hmap = (Map<Object, Object>) value;
            return writeValue(new JSONObject(hmap));
        } else if (value instanceof Collection) {
            Collection lst = (Collection) value;
            return writeValue(new JSONArray(lst));
        } else if (value.getClass().isArray()) {
            int N = Array.getLength(value);
            ArrayList<Object> lst = new ArrayList<>(N);
            for (int i = 0; i < N; i++) {
                lst.add(Array.get(value, i));
            }
            JSONArray jary = new JSONArray(lst);
            return writeValue(jary);
        } else if (value instanceof Enum) {
            return writeString(((Enum<?>) value).name());
        }
        return this;
    }

    @SneakyThrows
    private BinaryJsonWriter writeShortTag(short val) {
        // Tag 3 and two big-endian bytes, with the same state check and 'o' to 'k' move as
        // writeRaw; writeIntTag does the same with tag 4 and four bytes.
        if (state != 'o' && state != 'a') {
            throw new JSONException("Value out of sequence.");
        } else {
            try {
                out.write(3);
                writeInt16(out, val);
            } catch (Exception e) {
                throw new JSONException(e.getMessage());
            }
        }
        if (state == 'o') {
            state = 'k';
        }
        return this;
    }

    @SneakyThrows
    private BinaryJsonWriter writeIntTag(int val) {
        if (state != 'o' && state != 'a') {
            throw new JSONException("Value out of sequence.");
        } else {
            try {
                out.write(4);
                writeInt32(out, val);
            } catch (Exception e) {
                throw new JSONException(e.getMessage());
            }
        }
        if (state == 'o') {
            state = 'k';
        }
        return this;
    }

    @SneakyThrows
    public BinaryJsonWriter writeKey(String key) {
        if (key == null) {
            throw new JSONException("Null key.");
        } else if (state != 'k') {
            throw new JSONException("Misplaced key.");
        } else {
            // A dictionary hit writes tag 13 and the index; otherwise tag 11, a single length byte
            // and the key bytes. Both paths set 'o', so the next call must write the value.
            int index = stringDict != null ? stringDict.indexOf(key) : -1;
            if (index > -1) {
                out.write(13);
                out.write(index);
                this.state = 'o';
            } else {
                byte[] b = key.getBytes(BinaryJsonReader.DEFAULT_CHARSET);
                out.write(11);
                out.write(b.length);
                out.write(b, 0, b.length);
                this.state = 'o';
            }
            return this;
        }
    }

    @SneakyThrows
    public BinaryJsonWriter beginObject() {
        // Moving from 'i' to 'o' admits a root object; openContainer then pushes 'k', so the first
        // call inside must be writeKey.
        if (state == 'i') {
            state = 'o';
        }

        if (state != 'o' && state != 'a') {
            throw new JSONException("Misplaced object.");
        } else {
            return openContainer('k', '{');
        }
    }

    public BinaryJsonWriter endArray() {
        return closeContainer('a', ']');
    }

    public BinaryJsonWriter endObject() {
        // Requires state 'k', so it fails right after a key whose value was never written.
        return closeContainer('k', '}');
    }

    public BinaryJsonWriter writeFloat(float value) {
        return writeValue(value);
    }

    public BinaryJsonWriter writeDouble(double value) {
        return writeValue(value);
    }

    public BinaryJsonWriter writeInt(int value) {
        return writeValue(value);
    }

    public BinaryJsonWriter writeLong(long value) {
        return writeValue(value);
    }

    public BinaryJsonWriter writeShort(short value) {
        return writeValue(value);
    }

    public BinaryJsonWriter writeByte(byte value) {
        return writeValue(value);
    }

    public BinaryJsonWriter writeChar(char value) {
        return writeValue(value);
    }

    public BinaryJsonWriter writeBoolean(boolean value) {
        return writeRaw(9, new byte[]{(byte) (value ? 1 : 0)}, false);
    }

    @SneakyThrows
    private BinaryJsonWriter writeNumber(Object value, Class<?> kls, int size) {
        // ByteBuffer is big-endian by default, e.g. Character 'A' gives tag 8 then 00 41. size
        // must equal the type's width: smaller throws BufferOverflowException, larger leaves
        // trailing zero bytes.
        ByteBuffer buffer = ByteBuffer.allocate(size);
        int index = 0;
        if (kls == Byte.class) {
            buffer.put((Byte) value);
            index = 2;
        } else if (kls == Short.class) {
            buffer.putShort((Short) value);
            index = 3;
        } else if (kls == Integer.class) {
            buffer.putInt((Integer) value);
            index = 4;
        } else if (kls == Long.class) {
            buffer.putLong((Long) value);
            index = 5;
        } else if (kls == Float.class) {
            buffer.putFloat((Float) value);
            index = 6;
        } else if (kls == Double.class) {
            buffer.putDouble((Double) value);
            index = 7;
        } else if (kls == Character.class) {
            buffer.putChar((Character) value);
            index = 8;
        } else {
            throw new JSONException("unsupported number class");
        }

        return writeRaw(index, buffer.array(), false);
    }

    @SneakyThrows
    private BinaryJsonWriter writeRaw(int index, byte[] content, boolean contentLength) {
        // Shared emitter for scalars: checks that a value is expected, writes the tag, prefixes
        // the payload with a 4-byte length when contentLength is set, and writes the tag alone
        // when content is null.
        if (state != 'o' && state != 'a') {
            throw new JSONException("Value out of sequence.");
        } else {
            try {
                out.write(index);
                if (content != null) {
                    if (contentLength) {
                        writeInt32(out, content.length);
                    }
                    out.write(content, 0, content.length);
                }
            } catch (Exception e) {
                throw new JSONException(e.getMessage());
            }
        }
        if (state == 'o') {
            state = 'k';
        }
        return this;
    }

    @SneakyThrows
    private BinaryJsonWriter openContainer(char kind, char c) {
        // Writes '[' or '{' as one byte and pushes the new kind, which also becomes the current
        // state.
        if (state != 'o' && state != 'a') {
            throw new JSONException("Value out of sequence.");
        } else {
            out.write(c);
            pushState(kind);
        }
        return this;
    }

    @SneakyThrows
    private BinaryJsonWriter closeContainer(char kind, char c) {
        // After popping, the state is the enclosing kind, so closing a container nested in an
        // object leaves 'k', ready for the next key.
        if (state != kind) {
            throw new JSONException(kind == 'a' ? "Misplaced endArray." : "Misplaced endObject.");
        } else {
            popState(kind);
            out.write(c);
            return this;
        }
    }

    private void pushState(char newState) {
        nestingStack.append(newState);
        this.state = newState;
    }

    @SneakyThrows
    private void popState(char state) {
        // The top must match the kind being closed; once the root closes the stack is empty and
        // the state becomes 'd', after which every write throws.
        if (nestingStack.length() <= 0) {
            throw new JSONException("Nesting error.");
        } else if (nestingStack.charAt(nestingStack.length() - 1) != state) {
            throw new JSONException("Nesting error.");
        } else {
            nestingStack.deleteCharAt(nestingStack.length() - 1);
            this.state = nestingStack.length() == 0 ? 'd' : nestingStack.charAt(nestingStack.length() - 1);
        }
    }

    @SneakyThrows
    private static void writeInt32(OutputStream stream, int value) {
        // Big-endian, e.g. 300 becomes 00 00 01 2C.
        stream.write((value >> 24) & 0xff);
        stream.write((value >> 16) & 0xff);
        stream.write((value >> 8) & 0xff);
        stream.write(value & 0xff);
    }

    @SneakyThrows
    private static void writeInt16(OutputStream stream, short value) {
        stream.write((value >> 8) & 0xff);
        stream.write(value & 0xff);
    }

    /**
     * Depth-first walk adding each distinct key and string value in the order met; numbers and
     * other scalars are ignored, entries whose get throws are logged and skipped, and each
     * recursion level returns once an add brings the size to max.
     */
    private static void collectStrings(JSONObject json, ArrayList<String> stringDict, int max) {
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!stringDict.contains(key)) {
                stringDict.add(key);
                if (stringDict.size() >= max) {
                    return;
                }
            }
            Object v = null;
            try {
                v = json.get(key);
            } catch (JSONException exception) {
                exception.printStackTrace();
                continue;
            }
            if (v instanceof String) {
                String vstr = (String) v;
                if (!stringDict.contains(vstr)) {
                    stringDict.add(vstr);
                    if (stringDict.size() >= max) {
                        return;
                    }
                }
            } else if (v instanceof JSONObject) {
                collectStrings((JSONObject) v, stringDict, max);
            } else if (v instanceof JSONArray) {
                collectStrings((JSONArray) v, stringDict, max);
            }
        }
    }

    private static void collectStrings(JSONArray json, ArrayList<String> stringDict, int max) {
        int N = json.length();
        for (int i = 0; i < N; i++) {
            Object v = null;
            try {
                v = json.get(i);
            } catch (JSONException exception) {
                exception.printStackTrace();
                continue;
            }
            if (v instanceof String) {
                if (!stringDict.contains((String) v)) {
                    stringDict.add((String) v);
                    if (stringDict.size() >= max) {
                        return;
                    }
                }
            } else if (v instanceof JSONObject) {
                collectStrings((JSONObject) v, stringDict, max);
            } else if (v instanceof JSONArray) {
                collectStrings((JSONArray) v, stringDict, max);
            }
        }
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    @SneakyThrows
    public static final byte[] encodeObject(JSONObject obj) {
        // The root object is opened first because setStringDict needs state 'k'; output is '{',
        // the dictionary block, the entries, '}', and an empty object gets no dictionary block.
        BinaryJsonWriter w = new BinaryJsonWriter();
        Iterator<String> it = obj.keys();
        w.beginObject();
        ArrayList<String> strDict = new ArrayList<>();
        collectStrings(obj, strDict, MAX_DICT_SIZE);

        try {
            w.setStringDict(strDict);
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }

        while (it.hasNext()) {
            String key = it.next();
            Object value = obj.get(key);
            w.writeKey(key).writeValue(value);
        }
        w.endObject();
        return w.toByteArray();
    }

    @SneakyThrows
    public static final byte[] encodeArray(JSONArray ary) {
        BinaryJsonWriter w = new BinaryJsonWriter();
        // Same sequence for a root array; if no strings occur anywhere, no dictionary block is
        // written.
        w.beginArray();
        ArrayList<String> strDict = new ArrayList<>();
        collectStrings(ary, strDict, MAX_DICT_SIZE);
        try {
            w.setStringDict(strDict);
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }

        int N = ary.length();
        for (int i = 0; i < N; i++) {
            Object v = ary.opt(i);
            w.writeValue(v);
        }
        w.endArray();
        return w.toByteArray();
    }
}
