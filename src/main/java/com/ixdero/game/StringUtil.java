/*
 * Static helpers for reflective array length, resizing and slicing, for splitting, joining,
 * replacing and substrings, for char-code conversion, and for building a text dump from log and
 * logLines. lengthOf and both resize helpers treat a null array as empty, and string arrays built
 * here hold "" rather than null. substringRange and sliceArray accept negative indices counted
 * from the end and clamp out-of-range ones instead of throwing.
 */
package com.ixdero.game;

import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.util.Vector;

abstract class StringUtil
{
    static String log = "";
    static Vector logLines = new Vector();
    /**
     * Multiply degrees by degToRad to get radians, and radians by radToDeg to get degrees.
     */
    static float degToRad = 0.0174532923847532f;
    static float radToDeg = 57.29578f;
    static NumberFormat numberFormat = NumberFormat.getInstance();
    static boolean[] emptyBoolArray = new boolean[0];
    static int[] emptyIntArray = new int[0];
    static float[] emptyFloatArray = new float[0];
    static String[] emptyStringArray = new String[0];


    //<editor-fold defaultstate="collapsed" desc="Misc Functions">
    static int print(String message)
    {
        System.out.println(message);
        return 0;
    }

    /**
     * Returns null instead of throwing when instance is not a targetClass, and for a null
     * instance, since isInstance is false for null.
     */
    public static Object castTo(Class targetClass, Object instance)
    {
        return (targetClass.isInstance(instance)) ? targetClass.cast(instance) : null;
    }

    /**
     * Literal, non-regex replacement; the search resumes after the inserted text, so it is never
     * rescanned: replacing "a" with "aa" in "aa" gives "aaaa".
     */
    public static String replaceAll(String where, String what, String with)
    {
        int index = 0;
        for (;;)
        {
            index = where.indexOf(what, index);
            // Without the length test an empty what would match at every index, and the loop would
            // never end.
            if (index == -1 || what.length() == 0)
                return where;
            where = where.substring(0, index) + with + where.substring(index + what.length());
            index += with.length();
        }
    }

    /**
     * Array.getLength throws IllegalArgumentException for an object that is not an array.
     */
    static int lengthOf(Object arr)
    {
        return (arr != null) ? Array.getLength(arr) : 0;
    }

    /**
     * Copies the first min(old, new) elements into a new array of dataType, and grown slots keep
     * the type's default: length 3 to 5 copies 3 elements and leaves 2 defaults. arraycopy throws
     * ArrayStoreException when dataType does not fit arr's element type.
     */
    static Object resizeArray(Object arr, int newlength, Class dataType)
    {
        if (arr == null)
            return Array.newInstance(dataType, newlength);
        int prevlength = Array.getLength(arr);
        Object newarr = Array.newInstance(dataType, newlength);
        int cplen = Math.min(prevlength, newlength);
        if (cplen > 0)
            System.arraycopy(arr, 0, newarr, 0, cplen);
        return newarr;
    }

    /**
     * Unlike resizeArray, grown slots are filled with "": ["a","b"] resized to 4 gives
     * ["a","b","",""].
     */
    static String[] resizeStrings(String[] arr, int newlength)
    {
        if (arr == null)
            return newStringArray(newlength);
        int prevlength = arr.length;
        String[] newarr = new String[newlength];
        int cplen = Math.min(prevlength, newlength);
        if (cplen > 0)
            System.arraycopy(arr, 0, newarr, 0, cplen);
        while (prevlength < newlength)
            newarr[prevlength++] = "";
        return newarr;
    }

    public static String[] newStringArray(int length)
    {
        String[] arr = new String[length];
        for (int i = 0; i < length; i++)
            arr[i] = "";
        return arr;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Log">
    static String getLog()
    {
        // An empty log returns "" even when logLines holds entries.
        if (log.length() == 0)
            return "";
        String result = log + "\n";
        // Entries are appended in reverse index order, so the last element of logLines comes
        // first, each followed by a newline.
        for (int i = logLines.size() - 1; i >= 0; i--)
            result += (String)logLines.elementAt(i) + "\n";
        return result;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Char Conversion">
    public static String charsToString(int[] chars)
    {
        // The cast keeps only the low 16 bits, so both 65 and 0x10041 become 'A'.
        int len = chars.length;
        char[] carr = new char[len];
        for (int i = 0; i < len; i++)
            carr[i] = (char)chars[i];
        return new String(carr, 0, len);
    }

    /**
     * Yields UTF-16 code units, so a surrogate pair becomes two entries.
     */
    static int[] toCharCodes(String str)
    {
        int len = str.length();
        int[] arr = new int[len];
        for (int i = 0; i < str.length(); i++)
            arr[i] = str.charAt(i);
        return arr;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="String Manipulation">
    static int fail(String message)
    {
        // Always throws; the int return type lets a call stand where an int value is expected.
        throw new RuntimeException(message);
    }

    static String substringFrom(String s, int start)
    {
        return substringRange(s, start, s.length());
    }

    /**
     * Negative start or end counts from the end, start is clamped to [0, length], and an empty or
     * reversed range yields "": "hello" with -3 and -1 gives start 2, end 4, so "ll".
     */
    static String substringRange(String s, int start, int end)
    {
        int slen = s.length();
        if (start < 0)
        {
            start += slen;
            if (start < 0)
                start = 0;
        }
        else if (start > slen)
            start = slen;
        if (end < 0)
            end += slen;
        else if (end > slen)
            end = slen;
        if (end > start)
            return s.substring(start, end);
        else
            return "";
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Split/Join">
    static Object sliceArray(Object arr, int from, int to)
    {
        if (arr == null)
            return null;
        int size = Array.getLength(arr);
        if (from < 0)
        {
            from += size;
            if (from < 0)
                from = 0;
        }
        else if (from > size)
            from = size;
        if (to < 0)
            to += size;
        else if (to > size)
            to = size;
        if (to < from)
            to = from;
        size = to - from;
        Object newArr = Array.newInstance(arr.getClass().getComponentType(), size);
        if (size > 0)
            System.arraycopy(arr, from, newArr, 0, size);
        return newArr;
    }

    /**
     * An empty separator gives one string per char, and an empty s then gives a zero-length array.
     * Otherwise leading, trailing and adjacent separators produce empty entries: ",a,,b" split on
     * "," gives ["", "a", "", "b"].
     */
    public static String[] split(String s, String separator)
    {
        int start = 0;
        int end;
        String[] result;
        if (separator.length() == 0)
        {
            result = new String[s.length()];
            for (int i = 0; i < s.length(); i++)
                result[i] = String.valueOf(s.charAt(i));
        }
        else
        {
            // The first pass counts non-overlapping matches to size the array exactly, and the
            // second pass cuts at the same positions.
            int n = 1;
            int pos = 0;
            for (;;)
            {
                start = s.indexOf(separator, pos);
                if (start == -1)
                    break;
                n++;
                pos = start + separator.length();
            }
            result = new String[n];
            start = 0;
            for (int i = 0; i < n; i++)
            {
                end = s.indexOf(separator, start);
                if (end == -1)
                    end = s.length();
                result[i] = substringRange(s, start, end);
                start = end + separator.length();
            }
        }
        return result;
    }

    public static String join(String separator, String[] elements)
    {
        // An empty array yields "", and a single element is returned as is, without the separator.
        if (elements.length < 2)
            return (elements.length == 1) ? elements[0] : "";
        StringBuilder result = new StringBuilder(elements[0]);
        boolean sep = separator.length() > 0;
        for (int i = 1; i < elements.length; i++)
        {
            if (sep)
                result.append(separator);
            result.append(elements[i]);
        }
        return result.toString();
    }
    //</editor-fold>
}
