/*
 * Encodes bytes to standard Base64, using '+', '/' and '=' padding with no line breaks, and
 * decodes it back. The static block fills ALPHABET with the 64 symbols in order. It fills
 * DECODE_TABLE with the inverse, indexed by ASCII code, holding -1 for every other character. The
 * String helpers use the platform default charset in both directions.
 */
package com.welrenex;

public class Base642 {

	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final char ALPHABET[] = new char[64];
	public static final byte DECODE_TABLE[];

	public static char[] encode(byte data[]) {
		return encodeRange(data, 0, data.length);
	}

	public static String decodeToString(String s) {
		return new String(decodeToBytes(s));
	}
	public static String encodeToString(String s) {
		return new String(encode(s.getBytes()));
	}

	public static char[] encodeRange(byte data[], int offset, int length) {
		// number of output characters that carry data; the rest is '=' padding
		int dataLength = (length * 4 + 2) / 3;
		// Output has four characters per started group of three bytes. One byte gives (1+2)/3*4 =
		// 4 chars with dataLength (4+2)/3 = 2, so the single byte 0x41 becomes "QQ==". Two bytes
		// give dataLength 3 and one '='.
		char out[] = new char[(length + 2) / 3 * 4];
		int end = offset + length;
		int pos = 0;
		while (offset < end) {
			int in0 = data[offset++] & 0xff;
			// Missing bytes in the last group count as zero; their output positions are then
			// written as '=' by the dataLength checks below.
			int in1 = offset < end ? data[offset++] & 0xff : 0;
			int in2 = offset < end ? data[offset++] & 0xff : 0;
			int out0 = in0 >>> 2;
			int out1 = (in0 & 3) << 4 | in1 >>> 4;
			int out2 = (in1 & 0xf) << 2 | in2 >>> 6;
			int out3 = in2 & 0x3f;
			out[pos++] = ALPHABET[out0];
			out[pos++] = ALPHABET[out1];
			out[pos] = pos < dataLength ? ALPHABET[out2] : '=';
			pos++;
			out[pos] = pos < dataLength ? ALPHABET[out3] : '=';
			pos++;
		}
		return out;
	}

	public static byte[] decodeToBytes(String s) {
		return decodeToBytes(s.toCharArray());
	}

	public static byte[] decodeToBytes(char in[]) {
		return decodeToBytesRange(in, 0, in.length);
	}

	public static byte[] decodeToBytesRange(char in[], int offset, int length) {
		// Only padded input is accepted, because the length check runs before the padding is
		// stripped.
		if (length % 4 != 0)
			throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
		while (length > 0 && in[offset + length - 1] == '=')
			length--;
		// Each 4 data chars yield 3 bytes, so "QQ==" stripped to 2 chars gives 2*3/4 = 1 byte.
		int outLength = length * 3 / 4;
		byte out[] = new byte[outLength];
		int end = offset + length;
		int pos = 0;
		while (offset < end) {
			char c0 = in[offset++];
			char c1 = in[offset++];
			// A short final group is filled with 'A', which decodes to 0 and adds no bits. The pos
			// checks below keep only outLength bytes.
			char c2 = offset < end ? in[offset++] : 'A';
			char c3 = offset < end ? in[offset++] : 'A';
			// Characters above 127 would index past the 128-entry table, so they are rejected
			// before lookup.
			if (c0 > '\177' || c1 > '\177' || c2 > '\177' || c3 > '\177')
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			int b0 = DECODE_TABLE[c0];
			int b1 = DECODE_TABLE[c1];
			int b2 = DECODE_TABLE[c2];
			int b3 = DECODE_TABLE[c3];
			if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0)
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			int out0 = b0 << 2 | b1 >>> 4;
			int out1 = (b1 & 0xf) << 4 | b2 >>> 2;
			int out2 = (b2 & 3) << 6 | b3;
			out[pos++] = (byte) out0;
			if (pos < outLength)
				out[pos++] = (byte) out1;
			if (pos < outLength)
				out[pos++] = (byte) out2;
		}
		return out;
	}

	static {
		int index = 0;
		for (char c = 'A'; c <= 'Z'; c++)
			ALPHABET[index++] = c;

		for (char c = 'a'; c <= 'z'; c++)
			ALPHABET[index++] = c;

		for (char c = '0'; c <= '9'; c++)
			ALPHABET[index++] = c;

		ALPHABET[index++] = '+';
		ALPHABET[index++] = '/';
		DECODE_TABLE = new byte[128];
		for (int i = 0; i < DECODE_TABLE.length; i++)
			DECODE_TABLE[i] = -1;

		for (int i = 0; i < 64; i++)
			DECODE_TABLE[ALPHABET[i]] = (byte) i;

	}
}
