package com.branoro.util;

/**
 * Packs small bit fields into one byte and back. A pattern has 8 letters, one per bit, most
 * significant first; the bits of one letter form one field, and fields are numbered in the order
 * their letters first appear.
 */
public class ByteUtils {

	/**
	 * Packs the values into one byte, each masked to the width of its field. Values beyond the
	 * number of fields are ignored.
	 */
	public static byte encode(String pattern, int a, int b, int c, int d, int e, int f, int g, int h) {
		int[] values = { a, b, c, d, e, f, g, h };
		String letters = letters(pattern);
		int result = 0;
		for (int i = 0; i < 8; i++) {
			char ch = pattern.charAt(i);
			int field = letters.indexOf(ch);
			// The bit of the value for this position: how many bits of the field are still below it.
			int below = 0;
			for (int j = i + 1; j < 8; j++) {
				if (pattern.charAt(j) == ch) {
					below++;
				}
			}
			int bit = (values[field] >> below) & 1;
			result |= bit << (7 - i);
		}
		return (byte) result;
	}

	/** Returns one value per field, in the order the letters first appear. */
	public static int[] decode(String pattern, byte value) {
		String letters = letters(pattern);
		int[] values = new int[letters.length()];
		for (int i = 0; i < 8; i++) {
			int field = letters.indexOf(pattern.charAt(i));
			int bit = (value >> (7 - i)) & 1;
			values[field] = (values[field] << 1) | bit;
		}
		return values;
	}

	/** The distinct letters of an 8-letter pattern, in order of first appearance. */
	private static String letters(String pattern) {
		if (pattern == null || pattern.length() != 8) {
			throw new IllegalArgumentException("pattern must have 8 letters: " + pattern);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			char ch = pattern.charAt(i);
			if (sb.indexOf(String.valueOf(ch)) < 0) {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
