/*
 * Decodes a compact, tag-prefixed binary encoding into org.json JSONObject and JSONArray trees.
 * Each value starts with one tag byte that readValue dispatches on: readObject or readList for the
 * '{' and '[' bytes, readString for strings, and readInt, readShort or readPrimitive for
 * big-endian numbers. Containers loop over readValue until it reports the matching close byte
 * through the hasTag out-parameter. A string dictionary, sent once per reader, lets later keys and
 * values be one-byte indices, and decoded strings are cached by their bytes. parseObject and
 * parseArray build a fresh reader per stream.
 */
package com.zenralor.arrayone.serviceone.serializer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinaryJsonReader {

  /**
   * Equals what InputStream.read returns at end of stream, so readValue reports end of input when
   * no tag byte is left.
   */
  public static final int NO_VALUE = -1;

  /**
   * The closing markers have no case in readValue and fall to default, which returns null while
   * hasTag carries the byte to the enclosing loop.
   */
  public static final int OPEN_BRACE = 0x7b;    //  {
  public static final int CLOSE_BRACE = 0x7d;    //  }
  public static final int OPEN_BRACKET = 0x5b;    //  [
  public static final int CLOSE_BRACKET = 0x5d;    //  ]

  public static final int TAG_STRING = 1;
  public static final int TAG_UNSIGNED_BYTE = 2;
  public static final int TAG_SHORT = 3;
  public static final int TAG_INT = 4;
  public static final int TAG_LONG = 5;
  public static final int TAG_FLOAT = 6;
  public static final int TAG_DOUBLE = 7;
  public static final int TAG_CHAR = 8;
  public static final int TAG_BOOLEAN = 9;
  public static final int TAG_NULL = 10;
  public static final int TAG_SHORT_STRING = 11;
  public static final int TAG_STRING_DICT = 12;
  public static final int TAG_DICT_KEY = 13;
  public static final int TAG_DICT_VALUE = 14;

  public static final Charset DEFAULT_CHARSET = Charset.defaultCharset();
  /**
   * Scratch bytes shared by every readPrimitive call: eight fit the widest primitive, and the
   * wrapping buffer reads them big-endian, so an instance decodes one stream at a time.
   */
  private byte[] valueBytes = new byte[8];
  private ByteBuffer valueBuffer = ByteBuffer.wrap(valueBytes);
  /**
   * Set once by a TAG_STRING_DICT value; a second dictionary in the same reader is rejected.
   */
  private String[] stringDict = null;
  private ArrayList<CachedString> stringCache = new ArrayList<CachedString>();


  private ReaderOptions options;

  public BinaryJsonReader(ReaderOptions options) {
    // A null argument gets the defaults: the stream is closed after parsing and strings are
    // limited to 65535 bytes.
    this.options = (options == null ? new ReaderOptions() : options);
  }

  public static JSONArray parseArray(InputStream stream, ReaderOptions options) throws JSONException {
    BinaryJsonReader currentReader = new BinaryJsonReader(options);
    Object result = currentReader.readValue(stream, null);
    if (currentReader.options.closeStream) {
      try {
        stream.close();
      } catch (IOException ignore) {
      }
    }
    // reset drops the cache and dictionary and nulls options, so the reader is not used after this
    // call.
    currentReader.reset();
    if (result instanceof JSONArray) {
      return (JSONArray) result;
    } else {
      // Any other top-level value is rejected; a stream holding only TAG_INT 5 gives "5 is not a
      // JSONArray".
      throw new JSONException(result + " is not a JSONArray");
    }
  }

  public static JSONObject parseObject(InputStream stream, ReaderOptions options) throws JSONException {
    BinaryJsonReader currentReader = new BinaryJsonReader(options);
    Object result = currentReader.readValue(stream, null);
    if (currentReader.options.closeStream) {
      try {
        stream.close();
      } catch (IOException ignore) {
      }
    }
    currentReader.reset();
    if (result instanceof JSONObject) {
      return (JSONObject) result;
    } else {
      throw new JSONException(result + " is not a JSONObject");
    }
  }

  private JSONObject readObject(InputStream stream) throws JSONException {
    Map result = new HashMap();

    // One-slot array that readValue fills with the tag it saw, letting the loop tell names from
    // close bytes and dictionary entries.
    int[] hasTag = new int[1];
    while (true) {
      Object name = readValue(stream, hasTag);
      if (hasTag[0] == CLOSE_BRACE) {
        break;
      } else if (hasTag[0] == TAG_STRING_DICT) {
        continue;
      } else if (hasTag[0] != TAG_SHORT_STRING) {
        if (name == null) {
          throw newError("Names cannot be null");
        } else {
          throw newError("Names must be strings, but " + name + " is of type " + name.getClass().getName());
        }
      }

      Object value = readValue(stream, hasTag);

      // A repeated name keeps the later value, because HashMap.put replaces the earlier one.
      result.put((String) name, value);
    }

    return new JSONObject(result);
  }

  private short readShort(InputStream stream) throws JSONException {
    try {
      // High byte first: bytes 0xFF 0xFE give 0xFFFE, which the short cast turns into -2.
      return (short) ((((short) stream.read()) << 8) | stream.read());
    } catch (IOException e) {
      throw new JSONException(e.getMessage());
    }
  }

  private int readByte(InputStream stream) {
    try {
      return stream.read();
    } catch (IOException e) {
      e.printStackTrace();
      return NO_VALUE;
    }
  }

  private int readInt(InputStream stream) throws JSONException {
    try {
      // Four bytes, most significant first: 00 00 01 02 gives 258.
      return (((((stream.read() << 8) | stream.read()) << 8) |
          stream.read()) << 8) | stream.read();
    } catch (IOException e) {
      throw new JSONException(e.getMessage());
    }
  }

  /**
   * Call only when finished: options becomes null, and readString reads it for every string.
   */
  public void reset() {
    stringCache.clear();
    stringDict = null;
    options = null;
  }

  public Object readValue(InputStream stream, int[] hasTag) throws JSONException {
    int tag = readByte(stream);
    if(hasTag != null){
      // Set before dispatch so container loops see the raw tag; the dictionary cases overwrite it
      // below.
      hasTag[0] =  tag;
    }
    switch (tag) {
      case NO_VALUE:
        throw newError("End of input");
      case OPEN_BRACE:
        return readObject(stream);
      case OPEN_BRACKET:
        return readList(stream);
      case TAG_STRING:
        return readString(stream, readInt(stream), true);
      case TAG_UNSIGNED_BYTE:
        try {
          return stream.read();
        } catch (IOException e) {
          throw new JSONException(e.getMessage());
        }
      case TAG_SHORT:
        return readShort(stream);
      case TAG_INT:
        return readInt(stream);
      case TAG_LONG:
        return readPrimitive(stream, Long.class, 8);
      case TAG_FLOAT:
        return readPrimitive(stream, Float.class, 4);
      case TAG_DOUBLE:
        return readPrimitive(stream, Double.class, 8);
      case TAG_CHAR:
        return readPrimitive(stream, Character.class, 2);
      case TAG_BOOLEAN:
        return readPrimitive(stream, Boolean.class, 1);
      case TAG_SHORT_STRING:
        try {
          return readString(stream, stream.read(), true);
        } catch (IOException e) {
          throw new JSONException(e.getMessage());
        }
      case TAG_STRING_DICT:
        if (this.stringDict != null) {
          throw new JSONException("duplicated string dict");
        }
        try {
          // The count is one byte, so at most 255 entries; each entry has a four-byte length and
          // skips the cache lookup, but is still added to the cache.
          int len = stream.read();
          if (len > -1) {
            this.stringDict = new String[len];
          }
          for (int i = 0; i < len; i++) {
            this.stringDict[i] = readString(stream, readInt(stream), false);
          }
        } catch (IOException e) {
          throw new JSONException(e.getMessage());
        }
        // Leaves the switch and returns null; the dictionary itself is not a value.
        break;
      case TAG_DICT_VALUE:
      case TAG_DICT_KEY:{
        if (this.stringDict == null) {
          throw new JSONException("misplaced key, no dict available");
        }
        if(hasTag != null){
          // Reports a key as a short string, so readObject accepts it as a name, and a value as a
          // long string.
          hasTag[0] =  tag == TAG_DICT_KEY? TAG_SHORT_STRING : TAG_STRING;
        }
        try {
          int index = stream.read();
          // The index is one byte and is checked against the dictionary size before use.
          if (index < 0 || index >= this.stringDict.length) {
            throw new JSONException("dict index " + index + " out of range");
          }
          return this.stringDict[index];
        } catch (IOException e) {
          throw new JSONException(e.getMessage());
        }
      }
      case TAG_NULL:
      default:
        return null;
    }
    return null;
  }

  private JSONArray readList(InputStream stream) throws JSONException {
    ArrayList result = new ArrayList();

    int[] hasTag = new int[1];
    while (true) {
      Object value = readValue(stream, hasTag);
      if (hasTag[0] == CLOSE_BRACKET) {
        break;
      }
      result.add(value);
    }

    return new JSONArray(result);
  }

  private String readString(InputStream stream, int strLen, boolean strCache) throws JSONException {
    if (strLen < 0) {
      throw new JSONException("invalid string bytes length " + strLen);
    }
    // Checked before allocating, so a declared length cannot allocate more than the configured
    // limit.
    if (strLen > options.maxStringLength) {
      throw new JSONException("string bytes length " + strLen + " exceeded configured value " + options.maxStringLength);
    }
    try {
      byte[] strBytes = new byte[strLen];

      int read = 0, readLen = strLen;
      // read may return fewer bytes than asked, so the loop continues until the length is met or
      // the stream ends.
      while(read < strLen && readLen > 0){
        readLen = stream.read(strBytes, read, strLen - read);
        if(readLen > 0){
          read += readLen;
        }else{
          break;
        }
      }
      String result = null;
      if (strCache) {
        // Byte-for-byte scan of every cached entry; a hit returns the same String instance as the
        // earlier occurrence.
        for (int i = 0, len = stringCache.size(); i < len; i++) {
          if (stringCache.get(i).matches(strBytes)) {
            result = stringCache.get(i).value;
            break;
          }
        }
      }
      if (result == null) {
        // Decodes with the platform default charset, so the text depends on the device setting.
        result = new String(strBytes, 0, strLen, DEFAULT_CHARSET);
        stringCache.add(new CachedString(strBytes, result));
      }

      return result;
    } catch (Exception e) {
      e.printStackTrace();
      throw newError(e.getMessage());
    }
  }


  public JSONException newError(String message) {
    // Appends the reader's string form directly after the message, with no separator.
    return new JSONException(message + this);
  }

  private Object readPrimitive(InputStream stream, Class type, int length) throws JSONException {
    try {
      int read = 0;
      while (read < length) {
        // Bytes land at the start of the shared buffer; for lengths under eight only the first
        // length bytes are read back.
        int n = stream.read(valueBytes, read, length - read);
        if (n <= 0) {
          break;
        }
        read += n;
      }
      ((Buffer) valueBuffer).rewind();

      if (type == Byte.class) {
        return valueBuffer.get();
      } else if (type == Short.class) {
        return valueBuffer.getShort();
      } else if (type == Integer.class) {
        return valueBuffer.getInt();
      } else if (type == Long.class) {
        return valueBuffer.getLong();
      } else if (type == Float.class) {
        return valueBuffer.getFloat();
      } else if (type == Double.class) {
        return valueBuffer.getDouble();
      } else if (type == Character.class) {
        return valueBuffer.getChar();
      } else if (type == Boolean.class) {
        // One byte; any non-zero value is true.
        return valueBuffer.get() != 0;
      }
    } catch (Exception e) {
      throw newError(e.getMessage());
    }

    return null;
  }


  /**
   * Options for parsing JSON.
   */
  public static class ReaderOptions {

    /**
     * Indicates whether the input stream should be closed automatically after parsing has finished. The default is
     * true.
     */
    public boolean closeStream = true;

    /**
     * Maximum length for a string in bytes that can be decoded.
     */
    public int maxStringLength = 65535;

    /**
     * The setters return this so that options can be chained.
     */
    public ReaderOptions setCloseStream(boolean closeStream) {
      this.closeStream = closeStream;
      return this;
    }

    public ReaderOptions setMaxStringLength(int maxStringLength) {
      this.maxStringLength = maxStringLength;
      return this;
    }

  }


  /**
   * Pairs raw string bytes with their decoded String so readString can reuse it when the same
   * bytes recur.
   */
  private static class CachedString {
    byte[] raw;
    String value;

    public CachedString(byte[] raw, String value) {
      this.raw = raw;
      this.value = value;
    }

    public boolean matches(byte[] comp) {
      if (this.raw.length != comp.length) {
        return false;
      }

      for (int i = 0, len = this.raw.length; i < len; i++) {
        if (this.raw[i] != comp[i]) {
          return false;
        }
      }

      return true;
    }
  }

}
