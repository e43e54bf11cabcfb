/*
 * Splits incoming bytes into frames and sends frames in the same layout: byte 0x55 ('U'), a 16-bit
 * little-endian byte length, then the payload packed low byte first into shorts. OnByte runs a
 * state machine that hands each complete frame to TrataFrame. EnviaFrame writes the header and
 * then the payload through the inherited Send.
 */
package com.br.pelretra.bios;

import com.br.pelretra.socket.Cliente;

public abstract class TcpFramer extends Cliente {
	int Estado, AllowedSize, Contador;
	int MaxSize = 32768;
	short Size, BufferIn[];

	//-----------------------------------------------------------------------------

	public TcpFramer() {
		this.Estado = 0;
	}

	//-----------------------------------------------------------------------------

	public void OnByte(int Byte) {
		switch (Estado) {
		case 0:
			if (Byte == 0x55)
				Estado++;
			break;

		case 1:
			this.Size = (short) Byte;
			Estado++;
			break;

		case 2:
			// The byte length is halved into a count of shorts: length bytes 0x0A, 0x00 give 10,
			// so Size is 5. With an odd length the last byte is read in state 0. A count of zero
			// drops back to searching for 0x55.
			this.Size = (short) ((((this.Size & 0xFF) | ((Byte & 0xFF) << 8))) / 2);
			Contador = 0;
			Estado++;
			if (this.Size <= 0 || this.Size > MaxSize) {
				Estado = 0;
				break;
			}
			BufferIn = new short[Size];
			break;

		case 3:
			// States 3 and 4 alternate: state 3 stores the low byte, and state 4 ORs in the high
			// byte and advances Contador.
			BufferIn[Contador] = (short) Byte;
			Estado++;
			break;

		case 4:
			BufferIn[Contador] |= (short) (Byte << 8);
			if (++Contador == Size) {
				Estado = 0;
				TrataFrame(BufferIn);
			} else {
				Estado--;
			}
			break;

		//outros estados
		default:
			break;
		}

	}

	//-----------------------------------------------------------------------------

	public abstract void TrataFrame(short[] Buffer);

	//-----------------------------------------------------------------------------

	public boolean EnviaFrame(short[] Buffer, int Size) {
		byte Header[] = new byte[3];

		int FrameSize = Size * 2;
		Header[0] = 'U';
		// FrameSize counts bytes, so 5 shorts give the header 0x55, 0x0A, 0x00.
		Header[1] = (byte) (FrameSize & 255);
		Header[2] = (byte) (FrameSize >> 8);

		Send(Header);

		return SendByte(Buffer, Size);
	}

	//-----------------------------------------------------------------------------

	private boolean SendByte(short[] Buffer, int Size) {
		byte[] Aux = new byte[ Size * 2];

		int x = 0;
		int y = 0;

		for (x = 0; x < Size; x++) {
			Aux[y] = (byte)(Buffer[x]& 0xFF);
			y++;
			Aux[y] = (byte)(Buffer[x]>> 8);
			y++;
		}

		return Send(Aux);
	}
}
