/*
 * Static helpers used across the app: Android log wrappers, random-value helpers, byte-array
 * concatenation and search, string emptiness checks, text baseline centering, and bitmap loading
 * and scaling. Every log method builds its message through prepareLog, which reuses one shared
 * StringBuilder and is synchronized so concurrent callers cannot mix their text. The byte search
 * indexOf first builds a Knuth-Morris-Pratt failure table with computeFailure, then scans the data
 * once. Subclasses must supply getActionType2.
 */
package slots.reznic.net.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.UUID;

public abstract class AbstractUtilsAPI {
	/**
	 * Tag for every log call here; it is public and mutable, so reassigning it changes all later
	 * log output.
	 */
	public static String TAG = "app";
	
	public static void logV(final Class<?> clazz, String... text) {
		Log.v(TAG, prepareLog(clazz, text));
	}
	
	public static void logI(final Class<?> clazz, String... text) {
		Log.i(TAG, prepareLog(clazz, text));
	}
	
	public static void logD(final Class<?> clazz, String... text) {
		Log.d(TAG, prepareLog(clazz, text));
	}
	
	public static void logW(final Class<?> clazz, String... text) {
		Log.w(TAG, prepareLog(clazz, text));
	}
	
	public static void logE(final Class<?> clazz, String... text) {
		Log.e(TAG, prepareLog(clazz, text));
	}

	public static void logE(final Class<?> clazz, Throwable e, String... text) {
		Log.e(TAG, prepareLog(clazz, text), e);
	}
	
	/**
	 * Shared across threads; this works because prepareLog, its only user, is synchronized.
	 */
	private final static StringBuilder buf = new StringBuilder();
	/**
	 * Result is "SimpleName| " followed by the text pieces joined with no separator; e.g.
	 * (Foo.class, "a", "b") gives "Foo| ab". A null class drops the prefix.
	 */
	public static synchronized String prepareLog(final Class<?> clazz, String... text) {
		// Clears the previous call's text before reuse.
		buf.setLength(0);
		if (clazz != null) {
			buf.append(clazz.getSimpleName()).append("| ");
		}
		for (int i = 0; i < text.length; i++) {
			buf.append(text[i]);
		}
		return buf.toString();
	}
	
	public abstract String getActionType2(byte actionType);

	/**
	 * Keeps only the first two tokens split on any character of separator; e.g. ("k=v=w", "=")
	 * gives ["k", "v"]. With fewer than two tokens, nextToken throws NoSuchElementException.
	 */
	public static final String[] parceKeyValueData(String data, String separator) {
		String[] res = new String[2];
		StringTokenizer token = new StringTokenizer(data, separator);
		res[0] = token.nextToken();
		res[1] = token.nextToken(); 	
		return res;
	}
	
	public static String getUniqueName(String[] names, ArrayList<String> notThisNames) {
		boolean exist;
		String name;
		Random rand = new Random();
		// Redraws until the pick matches no entry of notThisNames, so the loop ends only once
		// names holds at least one entry absent from that list.
		do {
			name = names[rand.nextInt(names.length)];
			exist = false;
			for (String nn : notThisNames) {
				if (nn.equals(name)) {
					exist = true;
				}
			}
		} while(exist);
		
		return name;
	}
	
	/**
	 * Seeded once from the clock and shared by getRandon; nextInt returns 0 to max-1 and throws
	 * IllegalArgumentException when max is not positive.
	 */
	private static final Random rand = new Random(System.currentTimeMillis());
	public static int getRandon(int max) {
		return rand.nextInt(max);
	}
	
	/**
	 * The empty catch keeps the default; e.g. ("12", 5) gives 12, while ("x", 5) or null gives 5,
	 * since parseInt reports null as NumberFormatException too.
	 */
	public static final int stringToInt(String data, int defaultValue) {
		try {
			defaultValue = Integer.parseInt(data);
		} catch (NumberFormatException e) {
			
		}
		return defaultValue;
	}
	
	/**
	 * Returns a non-negative int below Integer.MAX_VALUE from a SHA1PRNG generator seeded with a
	 * random UUID's text bytes, or from java.util.Random when that algorithm is unavailable.
	 */
	public static int getUUID() {
		SecureRandom secureRandom;
		try {
			secureRandom = SecureRandom.getInstance("SHA1PRNG");
			secureRandom.setSeed(UUID.randomUUID().toString().getBytes());
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
			return new Random().nextInt(Integer.MAX_VALUE);
		}
		return secureRandom.nextInt(Integer.MAX_VALUE);
	}
	
	/**
	 * Result holds array1's bytes followed by array2's; e.g. {1,2} and {3} give {1,2,3}.
	 */
	public static byte[] concatArray(byte[] array1, byte[] array2) {
		byte[] rez = new byte[array1.length + array2.length];
		System.arraycopy(array1, 0, rez, 0, array1.length);
		System.arraycopy(array2, 0, rez, array1.length, array2.length);
		return rez;
	}
	
    /**
     * Returns the baseline that vertically centers one line of text in a box starting at y; ascent
     * is negative, so the absolute sum gives the glyph height. E.g. ascent -20, descent 5, leading
     * 0, y 100, height 40: textSize 15, result 100+15+12 = 127. Setting the flags replaces any
     * other flags on the caller's paint.
     */
    public static int getTextY(int y, int height, Paint paint) {
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int textSize = Math.abs(fm.ascent + fm.descent);
        return y + textSize + ((height - textSize + fm.leading) / 2);
    }
	
	public static ByteBuffer toByteBuffer(byte bytes[]) {
		return ByteBuffer.wrap(bytes);
	}
	
	public static ByteBuffer toByteBuffer(String out) {
		return toByteBuffer(out.getBytes());
	}
	
	/**
	 * With start true, checks that data begins with string; otherwise compares the last
	 * string.length bytes of data, e.g. {1,2,3} ends with {2,3}. Null or empty data always gives
	 * false.
	 */
	public static boolean dataEquals(byte[] data, byte[] string, boolean start) {
		if (data == null || data.length <= 0) {
			return false;
		}
		if (start) {
			for (int i = 0; i < string.length; i++) {
				if (string[i] != data[i]) {
					return false;
				}
			}
			return true;
		} else {
			if (data.length >= string.length) {
				int si = 0;
				for (int i = data.length - string.length; i < data.length; i++) {
					if (i < data.length) {
						if (string[si] == data[i]) {
							si++;
							continue;
						}
						return false;
					} else {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Null path gives null; otherwise whatever decodeFile returns, which is null when the file
	 * cannot be decoded.
	 */
	static public Bitmap readBitmapFromSDBitmap(String sdPath) {
		Log.d("app", "read image from path: " + sdPath);
	    Bitmap bitmap = null;
	    
	    if (sdPath == null) {
	    	return bitmap;
	    }
	    
	    bitmap = BitmapFactory.decodeFile(sdPath);
	    return bitmap;
	}
	
	static public byte[] readBitmapFromSD(String sdPath) {
	    Bitmap bitmap = readBitmapFromSDBitmap(sdPath);
	    if (bitmap == null) {
	    	return null;
	    }
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    // Re-encodes as JPEG at quality 100, so the bytes differ from the file on disk even for a
	    // JPEG source.
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
	    return bos.toByteArray();
	}
	
	/**
	 * Only shrinks: a scale of 1 or more returns src itself, otherwise a new filtered bitmap, e.g.
	 * 0.5 turns 200x100 into 100x50.
	 */
	public static Bitmap scaleBitmap(Bitmap src, float scale) {
		if (scale >= 1) {
			return src;
		}
		
		Matrix m = new Matrix(); 
		m.setScale(scale, scale);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
	}
	
	public static boolean isEmpty(String str) {
		return (str == null || str.length() == 0);
	}
	
	public static boolean isNotEmpty(String str) {
		return (str != null && str.length() > 0);
	}
	
	/**
	 * Whitespace is judged by Character.isWhitespace; isNotBlank below returns the exact opposite
	 * for every input.
	 */
	public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if(!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
	
	public static boolean isNotBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return false;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
	
	public static int indexOf(byte[] data, byte[] pattern) {
		return indexOf(data, pattern, 0);
	}
	
	/**
	 * Returns the first match index at or after from, or -1; the guard rejects null or empty data
	 * and ranges too short for the pattern. j counts matched pattern bytes and falls back through
	 * the failure table on a mismatch, so data is read once. E.g. data {1,1,2}, pattern {1,2}: i=1
	 * mismatches, j falls to 0, then matches 1; i=2 gives j=2, result 1.
	 */
	public static int indexOf(byte[] data, byte[] pattern, int from) {
	    if (data == null || data.length <= 0 || from >= data.length
	    		|| data.length < from + pattern.length) {
	        return -1;
	    }
	    int[] failure = computeFailure(pattern);
	    int j = 0;
	    for (int i = from; i < data.length; i++) {
	        while (j > 0 && pattern[j] != data[i]) {
	            j = failure[j - 1];
	        }
	        if (pattern[j] == data[i]) {
	            j++;
	        }
	        if (j == pattern.length) {              
	            return i - pattern.length + 1;
	        }
	    }
	    return -1;
	}   
	
	public static boolean indexOfStart(byte[] data, byte[] pattern) {
		// True only when the earliest match is at index 0, i.e. data starts with pattern.
		if (indexOf(data, pattern) == 0) {
			return true;
		}
		return false;
	}
		    
    // Knuth-Morris-Pratt failure table for the pattern
    private static int[] computeFailure(byte[] pattern) {
	    // failure[i] is the length of the longest proper prefix of pattern that is also a suffix
	    // of pattern[0..i]; e.g. {1,2,1,2} gives {0,0,1,2}.
	    int[] failure = new int[pattern.length];
	    int j = 0;
	    for (int i = 1; i < pattern.length; i++) {
	        while (j > 0 && pattern[j] != pattern[i]) {
	            j = failure[j - 1];
	        }
	        if (pattern[j] == pattern[i]) {
	            j++;
	        }
	        failure[i] = j;
	    }
	    return failure;
	}
}
