/*
 * Converts values between Android Bundles, arrays and Lists and the React Native bridge's
 * WritableMap, WritableArray, ReadableMap and ReadableArray. toWritableMap, toWritableArray and
 * pushValue call each other to handle nested Bundles, Lists and Object arrays, and they throw
 * IllegalArgumentException on any unsupported type. toBundle goes the other way: it recurses into
 * nested maps and logs and skips arrays rather than failing. toStringList reads an array as
 * strings.
 */
package com.melbeza.steel.react;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

/**
 * React Native 参数转换帮助类
 * <p>
 * 在Bundle、数组、List与WritableMap、WritableArray之间转换，
 * 以及将ReadableMap、ReadableArray转换为Bundle和List。
 */
public class ReactBridgeUtils {

    /**
     * Log tag for the keys that toBundle skips.
     */
    private static final String TAG = "com.melbeza.steel.react.b";

    private ReactBridgeUtils() {
    }

    /**
     * 辅助方法，将String/Bundle/Byte/Integer/Float/Double/Boolean或null添加到WritableArray中
     */
    public static void pushValue(WritableArray writeableArray, Object object) {
        if (object == null) {
            writeableArray.pushNull();
            return;
        }
        // Matching is on the exact class, not instanceof. Other Number types such as Long or Short
        // therefore fall through to the exception.
        Class<?> klass = object.getClass();
        if (klass == String.class) {
            writeableArray.pushString((String) object);
        } else if (klass == Bundle.class) {
            writeableArray.pushMap(toWritableMap((Bundle) object));
        } else if (klass == Byte.class) {
            // Bytes are read as unsigned, so a byte of -1 is pushed as 255 rather than -1.
            writeableArray.pushInt(((byte) object) & 0xFF);
        } else if (klass == Integer.class) {
            writeableArray.pushInt((int) object);
        } else if (klass == Float.class) {
            // A Float is widened to double because the array has no float type, so 0.1f arrives as
            // about 0.10000000149 rather than exactly 0.1.
            writeableArray.pushDouble((float) object);
        } else if (klass == Double.class) {
            writeableArray.pushDouble((double) object);
        } else if (klass == Boolean.class) {
            writeableArray.pushBoolean((boolean) object);
        } else {
            throw new IllegalArgumentException("Unknown type " + object.getClass());
        }
    }

    /**
     * 支持String/Bundle/byte/int/float/double/boolean基本类型数组及Object数组
     */
    public static WritableArray toWritableArray(Object array) {
        WritableArray writableArray = Arguments.createArray();
        // String[] and Bundle[] are also Object[], so they are tested first. A null array matches
        // no branch and ends in a NullPointerException from array.getClass().
        if (array instanceof String[]) {
            for (String item : (String[]) array) {
                writableArray.pushString(item);
            }
        } else if (array instanceof Bundle[]) {
            for (Bundle item : (Bundle[]) array) {
                writableArray.pushMap(toWritableMap(item));
            }
        } else if (array instanceof byte[]) {
            for (byte item : (byte[]) array) {
                // This uses the same unsigned masking as pushValue, so bytes 0x80 to 0xFF come out
                // as 128 to 255.
                writableArray.pushInt(item & 0xFF);
            }
        } else if (array instanceof int[]) {
            for (int item : (int[]) array) {
                writableArray.pushInt(item);
            }
        } else if (array instanceof float[]) {
            for (float item : (float[]) array) {
                writableArray.pushDouble(item);
            }
        } else if (array instanceof double[]) {
            for (double item : (double[]) array) {
                writableArray.pushDouble(item);
            }
        } else if (array instanceof boolean[]) {
            for (boolean item : (boolean[]) array) {
                writableArray.pushBoolean(item);
            }
        } else if (array instanceof Object[]) {
            // Elements may be of mixed types or null, and each goes through pushValue. The first
            // unsupported element throws, and no partial array is returned.
            for (Object object : ((Object[]) array)) {
                pushValue(writableArray, object);
            }
        } else {
            throw new IllegalArgumentException("Unknown array type " + array.getClass());
        }
        return writableArray;
    }

    /**
     * 将Bundle转换为WritableMap。Integer转换为int，其他数值类型转换为double；
     * 数组、Bundle和List会被递归转换。
     */
    public static WritableMap toWritableMap(Bundle bundle) {
        WritableMap writableMap = Arguments.createMap();
        for (String key : bundle.keySet()) {
            Object object = bundle.get(key);
            if (object == null) {
                writableMap.putNull(key);
                continue;
            }
            Class<?> klass = object.getClass();
            // Any array, primitive or object, is handed to Arguments.fromArray instead of this
            // class's own toWritableArray.
            if (klass.isArray()) {
                writableMap.putArray(key, Arguments.fromArray(object));
                continue;
            }
            if (klass == String.class) {
                writableMap.putString(key, (String) object);
                continue;
            }
            // Only Integer keeps an integer type, and Long, Short, Byte, Float and Double all
            // become doubles. A Long above 2^53 therefore loses precision, and a Byte of -1 stays
            // signed as -1.0, unlike in pushValue.
            if (object instanceof Number) {
                if (klass == Integer.class) {
                    writableMap.putInt(key, (int) object);
                } else {
                    writableMap.putDouble(key, ((Number) object).doubleValue());
                }
                continue;
            }
            if (klass == Boolean.class) {
                writableMap.putBoolean(key, (boolean) object);
                continue;
            }
            if (klass == Bundle.class) {
                writableMap.putMap(key, toWritableMap((Bundle) object));
                continue;
            }
            // A List is copied to an Object array and goes through toWritableArray, so each
            // element must be a type that pushValue accepts.
            if (object instanceof List) {
                writableMap.putArray(key, toWritableArray(((List<?>) object).toArray()));
                continue;
            }
            // Any other value, such as a Parcelable, stops the whole conversion with an exception.
            throw new IllegalArgumentException("Could not convert " + object.getClass());
        }
        return writableMap;
    }

    /**
     * 转换ReadableArray为String的List对象
     */
    public static List<String> toStringList(ReadableArray readableArray) {
        // Each element is read with getString, so the array is expected to hold only strings.
        int size = readableArray.size();
        List<String> strings = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            strings.add(readableArray.getString(i));
        }
        return strings;
    }

    /**
     * 将ReadableMap转换为Bundle对象，嵌套Map会被递归转换，数组不支持。
     */
    public static Bundle toBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        // A null map yields an empty Bundle instead of an exception.
        if (readableMap == null) {
            return bundle;
        }
        ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
        while (keySetIterator.hasNextKey()) {
            String key = keySetIterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Null:
                    // A null value is kept as its key mapped to a null String, so containsKey
                    // still reports that key.
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // 取不到整数时改存double
                    try {
                        double value = readableMap.getDouble(key);
                        // Whole numbers become ints and the rest become doubles: 3.0 is stored as
                        // int 3, and 2.5 as double 2.5. The cast clamps values outside int range,
                        // so 3e10 compares unequal to (int) 3e10 and stays a double; NaN casts to
                        // 0 and also stays a double.
                        if (value == (int) value) {
                            bundle.putInt(key, (int) value);
                        } else {
                            bundle.putDouble(key, value);
                        }
                    } catch (Exception e) {
                        bundle.putDouble(key, readableMap.getDouble(key));
                    }
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    // Arrays are logged and skipped, so the key is simply missing from the result
                    // while the remaining keys are still converted.
                    Log.e(TAG, "Cannot put arrays of objects into bundles. Failed on: " + key + ".");
                    break;
                default:
                    Log.e(TAG, "Could not convert object with key: " + key + ".");
                    break;
            }
        }
        return bundle;
    }
}
