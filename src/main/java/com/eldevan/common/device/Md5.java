/*
 * Computes the MD5 hash of a string and returns it as 32 uppercase hex characters. digest resets
 * the state and feeds the string's bytes to update, which groups them into 64-byte blocks for
 * processBlock. finish then pads the message, appends its bit length and writes the four state
 * words into the 16-byte digest. State, bit count and the partial-block buffer are shared instance
 * fields, so one instance must not run two digests at once.
 */
package com.eldevan.common.device;

public class Md5
{
	/**
	 * The object that calculates the md5 hash from an input string.
	 */
	public Md5()
	{
		reset();
	}

	public String digest(String input)
	{
		// Resetting first lets one instance hash strings one after another without the previous
		// message's state or bit count leaking in.
		reset();
		update(input.getBytes(), input.getBytes().length);
		finish();

		hexDigest = "";

		// Each byte becomes two hex digits, so 16 bytes give a 32-character string, also kept in
		// hexDigest.
		for (int i = 0; i < digest.length; i++)
		{
			hexDigest += toHex(digest[i]);
		}

		return (hexDigest);
	}

	public String hexDigest;

	private long state[] = new long[4]; // state (ABCD)
	private long count[] = new long[2]; // number of bits, modulo 2^64 (lsb first)
	private byte buffer[] = new byte[64]; // input buffer

	/**
	 * Digest (16 bytes) after input update is complete.
	 */
	private byte digest[] = new byte[16];

	/**
	 * Padding array for the finish() method. The first element is 0x80, and all others are 0.
	 * This code requires the padding array to start with an 0x80 element followed by the
	 * required number of 0x00 elements.
	 */
	static final byte PADDING[] =
	{
			(byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	private void reset()
	{
		count[0] = 0;
		count[1] = 0;

		// Load magic initialization constants.

		state[0] = 0x67452301L;
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476L;
	}

	private void update(byte[] input, int length)
	{
		byte buffer[] = new byte[64];
		// Bytes already waiting in this.buffer, from the bit count: after 70 earlier bytes,
		// count[0] is 560, 560 >>> 3 is 70 and 70 & 0x3f gives index 6.
		int index = (int) (count[0] >>> 3) & 0x3f;

		// If the new low count is smaller than the bits just added, the low part wrapped, so one
		// is carried into count[1]; length >>> 29 then adds the bits of length * 8 that do not fit
		// in 32 bits.
		if ((count[0] += length << 3) < (length << 3))
		{
			count[1]++;
		}

		count[1] += (length >>> 29);

		int partLen = 64 - index;
		int i;

		// With index 6, partLen is 58. Input of at least 58 bytes completes the pending block,
		// whole 64-byte chunks are hashed straight from input via the local buffer, and only the
		// tail goes to the start of this.buffer. Shorter input is appended at index.
		if (length >= partLen)
		{
			copyBytes(this.buffer, input, index, 0, partLen);
			processBlock(this.buffer);

			for (i = partLen; i + 63 < length; i += 64)
			{
				copyBytes(buffer, input, 0, i, 64);
				processBlock(buffer);
			}
			index = 0;
		}
		else
		{
			i = 0;
		}

		copyBytes(this.buffer, input, index, i, length - i);
	}

	private void processBlock(byte[] block)
	{
		long a = state[0];
		long b = state[1];
		long c = state[2];
		long d = state[3];
		long x[] = new long[16];

		// Turns the block into sixteen little-endian 32-bit words, which the four rounds of
		// sixteen steps read in different orders.
		decode(x, block, 64);

		a = transformF(a, b, c, d, x[0], 7, 0xd76aa478L);
		d = transformF(d, a, b, c, x[1], 12, 0xe8c7b756L);
		c = transformF(c, d, a, b, x[2], 17, 0x242070db);
		b = transformF(b, c, d, a, x[3], 22, 0xc1bdceeeL);
		a = transformF(a, b, c, d, x[4], 7, 0xf57c0fafL);
		d = transformF(d, a, b, c, x[5], 12, 0x4787c62a);
		c = transformF(c, d, a, b, x[6], 17, 0xa8304613L);
		b = transformF(b, c, d, a, x[7], 22, 0xfd469501L);
		a = transformF(a, b, c, d, x[8], 7, 0x698098d8);
		d = transformF(d, a, b, c, x[9], 12, 0x8b44f7afL);
		c = transformF(c, d, a, b, x[10], 17, 0xffff5bb1L);
		b = transformF(b, c, d, a, x[11], 22, 0x895cd7beL);
		a = transformF(a, b, c, d, x[12], 7, 0x6b901122);
		d = transformF(d, a, b, c, x[13], 12, 0xfd987193L);
		c = transformF(c, d, a, b, x[14], 17, 0xa679438eL);
		b = transformF(b, c, d, a, x[15], 22, 0x49b40821);

		a = transformG(a, b, c, d, x[1], 5, 0xf61e2562L);
		d = transformG(d, a, b, c, x[6], 9, 0xc040b340L);
		c = transformG(c, d, a, b, x[11], 14, 0x265e5a51);
		b = transformG(b, c, d, a, x[0], 20, 0xe9b6c7aaL);
		a = transformG(a, b, c, d, x[5], 5, 0xd62f105dL);
		d = transformG(d, a, b, c, x[10], 9, 0x2441453);
		c = transformG(c, d, a, b, x[15], 14, 0xd8a1e681L);
		b = transformG(b, c, d, a, x[4], 20, 0xe7d3fbc8L);
		a = transformG(a, b, c, d, x[9], 5, 0x21e1cde6);
		d = transformG(d, a, b, c, x[14], 9, 0xc33707d6L);
		c = transformG(c, d, a, b, x[3], 14, 0xf4d50d87L);
		b = transformG(b, c, d, a, x[8], 20, 0x455a14ed);
		a = transformG(a, b, c, d, x[13], 5, 0xa9e3e905L);
		d = transformG(d, a, b, c, x[2], 9, 0xfcefa3f8L);
		c = transformG(c, d, a, b, x[7], 14, 0x676f02d9);
		b = transformG(b, c, d, a, x[12], 20, 0x8d2a4c8aL);

		a = transformH(a, b, c, d, x[5], 4, 0xfffa3942L);
		d = transformH(d, a, b, c, x[8], 11, 0x8771f681L);
		c = transformH(c, d, a, b, x[11], 16, 0x6d9d6122);
		b = transformH(b, c, d, a, x[14], 23, 0xfde5380cL);
		a = transformH(a, b, c, d, x[1], 4, 0xa4beea44L);
		d = transformH(d, a, b, c, x[4], 11, 0x4bdecfa9);
		c = transformH(c, d, a, b, x[7], 16, 0xf6bb4b60L);
		b = transformH(b, c, d, a, x[10], 23, 0xbebfbc70L);
		a = transformH(a, b, c, d, x[13], 4, 0x289b7ec6);
		d = transformH(d, a, b, c, x[0], 11, 0xeaa127faL);
		c = transformH(c, d, a, b, x[3], 16, 0xd4ef3085L);
		b = transformH(b, c, d, a, x[6], 23, 0x4881d05);
		a = transformH(a, b, c, d, x[9], 4, 0xd9d4d039L);
		d = transformH(d, a, b, c, x[12], 11, 0xe6db99e5L);
		c = transformH(c, d, a, b, x[15], 16, 0x1fa27cf8);
		b = transformH(b, c, d, a, x[2], 23, 0xc4ac5665L);

		a = transformI(a, b, c, d, x[0], 6, 0xf4292244L);
		d = transformI(d, a, b, c, x[7], 10, 0x432aff97);
		c = transformI(c, d, a, b, x[14], 15, 0xab9423a7L);
		b = transformI(b, c, d, a, x[5], 21, 0xfc93a039L);
		a = transformI(a, b, c, d, x[12], 6, 0x655b59c3);
		d = transformI(d, a, b, c, x[3], 10, 0x8f0ccc92L);
		c = transformI(c, d, a, b, x[10], 15, 0xffeff47dL);
		b = transformI(b, c, d, a, x[1], 21, 0x85845dd1L);
		a = transformI(a, b, c, d, x[8], 6, 0x6fa87e4f);
		d = transformI(d, a, b, c, x[15], 10, 0xfe2ce6e0L);
		c = transformI(c, d, a, b, x[6], 15, 0xa3014314L);
		b = transformI(b, c, d, a, x[13], 21, 0x4e0811a1);
		a = transformI(a, b, c, d, x[4], 6, 0xf7537e82L);
		d = transformI(d, a, b, c, x[11], 10, 0xbd3af235L);
		c = transformI(c, d, a, b, x[2], 15, 0x2ad7d2bb);
		b = transformI(b, c, d, a, x[9], 21, 0xeb86d391L);

		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}

	private void copyBytes(byte[] out, byte[] in, int outIndex, int inIndex, int count)
	{
		for (int i = 0; i < count; i++)
		{
			out[outIndex + i] = in[inIndex + i];
		}

	}

	private void encode(byte[] out, long[] in, int outLength)
	{
		int i = 0;
		int j = 0;

		while (j < outLength)
		{
			out[j] = (byte) (in[i] & 0xffL);
			out[j + 1] = (byte) ((in[i] >>> 8) & 0xffL);
			out[j + 2] = (byte) ((in[i] >>> 16) & 0xffL);
			out[j + 3] = (byte) ((in[i] >>> 24) & 0xffL);
			i++;
			j += 4;
		}
	}

	private void decode(long[] out, byte[] in, int inLength)
	{
		int i = 0;
		int j = 0;

		while (j < inLength)
		{
			// Least significant byte first: bytes 01 02 03 04 give 0x04030201; toUnsigned stops
			// negative bytes from filling high bits by sign extension.
			out[i] = toUnsigned(in[j]) | (toUnsigned(in[j + 1]) << 8)
					| (toUnsigned(in[j + 2]) << 16)
					| (toUnsigned(in[j + 3]) << 24);
			i++;
			j += 4;
		}
	}

	public static long toUnsigned(byte value)
	{
		long result;

		result = value;

		if (value < 0)
		{
			result &= 0xffL;
		}

		return result;
	}

	static public String toHex(byte b)
	{
		char hexDigit[] =
		{
				'0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
		};

		char array[] =
		{
				hexDigit[(b >>> 4) & 0x0f],
				hexDigit[b & 0x0f]
		};

		return new String(array);
	}

	private void finish()
	{
		byte bits[] = new byte[8];
		int index, padLen;

		// The count is encoded before padding because the update calls below add the padding bytes
		// to count.
		encode(bits, count, 8);
		index = (int) (count[0] >>> 3) & 0x3f;
		// Padding ends 56 bytes past a block boundary, leaving 8 bytes for the count: index 10
		// pads 46 bytes to reach 56; index 60 pads 60 bytes to reach 120, one block plus 56.
		padLen = (index < 56) ? (56 - index) : (120 - index);
		update(PADDING, padLen);
		update(bits, 8);
		encode(digest, state, 16);
	}

	private long auxF(long x, long y, long z)
	{
		return (x & y) | (~x & z);
	}

	private long auxG(long x, long y, long z)
	{
		return (x & z) | (y & ~z);
	}

	private long auxH(long x, long y, long z)
	{
		return (x ^ y ^ z);
	}

	private long auxI(long x, long y, long z)
	{
		return (y ^ (x | ~z));
	}

	private long transformF(long a, long b, long c, long d, long x, long s, long ac)
	{
		a += auxF(b, c, d) + x + ac;
		// The int cast keeps the low 32 bits, so the two shifts form a 32-bit left rotation by s.
		a = (long) ((int) a << s | (int) a >>> (32 - s));
		a += b;
		return a;
	}

	private long transformG(long a, long b, long c, long d, long x, long s, long ac)
	{
		a += auxG(b, c, d) + x + ac;
		a = (long) ((int) a << s | (int) a >>> (32 - s));
		a += b;
		return a;
	}

	private long transformH(long a, long b, long c, long d, long x, long s, long ac)
	{
		a += auxH(b, c, d) + x + ac;
		a = (long) ((int) a << s | (int) a >>> (32 - s));
		a += b;
		return a;
	}

	private long transformI(long a, long b, long c, long d, long x, long s, long ac)
	{
		a += auxI(b, c, d) + x + ac;
		a = (long) ((int) a << s | (int) a >>> (32 - s));
		a += b;
		return a;
	}
}
