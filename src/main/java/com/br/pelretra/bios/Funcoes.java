package com.br.pelretra.bios;

public class Funcoes {

	/**
	 * One short per character plus a trailing 0 terminator, so "ab" gives {97, 98, 0}.
	 */
	public static short[] MontarLogin(String Texto) {
		int Size = Texto.length();
		short[] Buffer = new short[Size + 1];
		int x;

		for (x = 0; x < Size; x++)
			Buffer[x] = (short) Texto.charAt(x);
		Buffer[x] = 0;

		return Buffer;
	}

	public static short[] ConverteStringEmShort(String Texto) {
		// Packs two characters per short, low byte first, with one extra slot: "abc" gives {'a' |
		// 'b' << 8, 'c'} and "ab" gives {'a' | 'b' << 8, 0}.
		int Size = 1 + (Texto.length() / 2);
		short[] Buffer = new short[Size];

		for (int x = 0; x < Size; x++) {
			if (2 * x < Texto.length())
				Buffer[x] = (short) Texto.charAt(2 * x);
			if (2 * x + 1 < Texto.length())
				Buffer[x] += ((short) Texto.charAt(2 * x + 1)) << 8;
		}
		return Buffer;
	}

	static public String ConverteShortEmString(short[] Buffer) {
		String porta = "";

		// Reads the low byte, then the high byte, stopping at the first zero byte or the array
		// end.
		for (int x = 0; (x < Buffer.length) && ((char) (Buffer[x] & 0xFF) != '\0'); x++) {
			porta = porta + (char) (Buffer[x] & 0xFF);
			if ((char) (Buffer[x] >>> 8 & 0xFF) == '\0')
				break;
			else
				porta = porta + (char) (Buffer[x] >>> 8 & 0xFF);
		}

		return porta;
	}

	public static int ConvStringEmInt(String Texto) {
		int Inteiro;
		// Any parse failure, null included, returns -1, which cannot be told apart from parsing
		// "-1".
		try {
			Inteiro = Integer.parseInt(Texto);
		} catch (Exception e) {
			Inteiro = -1;
		}

		return Inteiro;
	}

	public static String ConvIntEmString(int Inteiro) {
		return String.valueOf(Inteiro);
	}

	//Convert an array of bytes to an array of shorts (little-endian: low byte first)
	//You have to pass it an even number of bytes, as two go to make up one
	//short. I don't error check.
	public static short[] byteToShortArray(byte[] b) {
		short[] ret = new short[b.length / 2];
		for (int i = 0, ptr = 0; i < ret.length; i++, ptr += 2)
			ret[i] = (short) ((b[ptr + 1] << 8) | (b[ptr] & 0xFF));

		return ret;
	}

	//Convert an array of shorts to an array of bytes (little-endian: low byte first)
	public static byte[] shortToByteArray(short[] b) {
		byte[] ret = new byte[b.length * 2];
		for (int i = 0, ptr = 0; i < b.length; i++, ptr += 2) {
			ret[ptr] = (byte) (b[i] & 0xFF);
			ret[ptr + 1] = (byte) (b[i] >>> 8 & 0xFF);
		}
		return ret;
	}

}
