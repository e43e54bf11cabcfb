/*
 * Packs license values into fixed-size byte records that end in a one-byte checksum, and turns
 * each record into text through Cripto. Cripto spreads the bits over 5-bit groups and writes each
 * group as a character from a 32-entry table, offset by the group's position. All three record
 * types follow the same pattern. Encode writes the fields little-endian from index 0, appends the
 * byte sum of the preceding bytes and calls Encriptar. Decode calls Decriptar, rejects a wrong
 * length or checksum, then reads the fields back from the end toward index 0.
 */
package com.br.pelretra.ictimanager.security;

public class PelretraLicense {

    public LicenseData ProductLicense;
    public LicenseHardKey HardwareNumber;
    public LicenseKeyValidated ProductValidatedLicense;

    public PelretraLicense() {
        this.ProductLicense = new LicenseData();
        this.HardwareNumber = new LicenseHardKey();
        this.ProductValidatedLicense = new LicenseKeyValidated();
    }
    
    public static void main(String[] args) {
    }

    
    
    
    /**
     * Encoded layout is Horas at byte 0, NumSerie in bytes 1 to 3, Produto in bytes 4 and 5, and
     * the checksum in byte 6.
     */
    public class LicenseData {        
        public short Produto;
        public byte Horas;
        public int NumSerie;
        
        /**
         * Seven bytes are 56 bits, which Encriptar writes as 12 characters. Decriptar turns 12
         * characters back into 60/8 = 7 bytes, while 11 give 6 and 13 give 8, so only a
         * 12-character string passes the size check.
         */
        private static final int LicenseDataSize = 7; 
                
        /**
         * Returns false before touching any field when the length or checksum is wrong; on success
         * it overwrites all three fields.
         */
        public boolean Decode(String License) {
            int contador;
            byte CheckSum = 0;

            Cripto encriptador = new Cripto();
            byte[] Buffer = encriptador.Decriptar(License);
            
            if (Buffer.length != LicenseDataSize)
                return false;

            
            // Faz o CheckSum
            for (contador=0;contador<(LicenseDataSize-1);contador++)
                CheckSum += Buffer[contador];
            // The loop leaves contador at 6, the checksum byte. The sum wraps as a byte, so bytes
            // summing to 300 must carry 44.
            if (Buffer[contador] != CheckSum)
                return false;
            contador=contador-1;

            for (int i=0;i<2;i++){
                // Two 8-bit shifts push any earlier value fully out of the short, so Produto
                // becomes (byte 5 << 8) | byte 4.
                this.Produto <<=8;  
                this.Produto |= Buffer[contador--]&0xff;
            }

            for (int i=0 ;i<3;i++){
                this.NumSerie <<=8;
                this.NumSerie |= (Buffer[contador--]&0xff);
            }
            // Three 8-bit shifts leave the old top 8 bits of the int in place, so this mask keeps
            // only the 24 bits read from bytes 3, 2 and 1.
            this.NumSerie &=0xFFFFFF;
            
            
            this.Horas = (byte)(Buffer[contador--]);
        
            return true;
        }
        
        /**
         * Mirror of Decode with the lowest byte first, so NumSerie 0x123456 is stored as 0x56,
         * 0x34, 0x12 in bytes 1 to 3; any NumSerie bits above 24 are not stored.
         */
        public String Encode() {
            byte[] buffer = new byte[LicenseDataSize];
            Cripto encriptador = new Cripto();
            
            int contador = 0;

            buffer[contador++] = this.Horas;
            
            for (int i=0; i<3;i++){
                buffer[contador++] =  (byte)((this.NumSerie >>> (i*8))&0xff);
            }
            
            for (int i=0; i<2;i++) {
                buffer[contador++] =  (byte)((this.Produto >>> (i*8))&0xff);
            }

            // CheckSum
            buffer[LicenseDataSize-1] = 0;
            // Byte 6 is zeroed just before because the sum accumulates directly into it.
            for (contador =0;contador<LicenseDataSize-1;contador++)
                buffer[LicenseDataSize-1] += buffer[contador];
        
            String Licensa = encriptador.Encriptar(buffer);
            
            return Licensa;
        }   
    }
    
    
    
    
    
    
    /**
     * Holds HardwareSerial alone as four little-endian bytes plus a checksum byte: 40 bits,
     * encoded as exactly 8 characters.
     */
    public class LicenseHardKey {
        public int HardwareSerial;

        private static final int LicenseHardwareKeySize = 5; 

        public boolean Decode(String License) {
            int contador;
            byte CheckSum = 0;

            Cripto encriptador = new Cripto();
            byte[] Buffer = encriptador.Decriptar(License);

            if (Buffer.length != LicenseHardwareKeySize)
                return false;

            // Faz o CheckSum
            for (contador = 0; contador < (LicenseHardwareKeySize - 1); contador++)
                CheckSum += Buffer[contador];
            
            if (Buffer[contador] != CheckSum)
                return false;
            
            // Four 8-bit shifts replace the whole int while reading bytes 3 down to 0, so unlike
            // NumSerie no mask is needed.
            --contador;
            
            for (int i=0;i<4;i++){
                HardwareSerial <<=8;  
                HardwareSerial |= (Buffer[contador]&0xff);
                --contador;
            }            
            return true;
        }
        
        public String Encode() {
            byte[] buffer = new byte[LicenseHardwareKeySize];
            Cripto encriptador = new Cripto();

            for (int i=0; i<4;i++)
                buffer[i] =(byte)((HardwareSerial >>> (i*8))&0xff);
            

            // CheckSum
            buffer[LicenseHardwareKeySize-1] = 0;
            for (int contador=0;contador<(LicenseHardwareKeySize-1);contador++)
                buffer[LicenseHardwareKeySize-1] += buffer[contador];

            String Licensa = encriptador.Encriptar(buffer);

            return Licensa;
}
    }

    /**
     * Combined 15-byte record: DataAtivacao in 0 to 3, Horas in 4, NumSerie in 5 to 7,
     * HardwareSerial in 8 to 11, Produto in 12 and 13, checksum in 14. Its 120 bits make a
     * 24-character string.
     */
    public class LicenseKeyValidated {
        
		public short Produto;
		public byte Horas;
		public int NumSerie;
		public int HardwareSerial;
		public int DataAtivacao;
		         
		private static final int LicenseKeyValidatedSize = 15; 
                 
        public boolean Decode(String License) {
			int contador;
			byte CheckSum = 0;

			Cripto encriptador = new Cripto();
			byte[] Buffer = encriptador.Decriptar(License);
			
			if (Buffer.length != LicenseKeyValidatedSize)
			return false;

			// Faz o CheckSum
			for (contador=0;contador<(LicenseKeyValidatedSize-1);contador++)
				CheckSum += Buffer[contador];
			if (Buffer[contador]  != CheckSum)
				return false;
			// Fields are read from byte 13 downward in the reverse of Encode's write order, so
			// each loop must consume exactly the byte count Encode wrote for that field.
			--contador;

			for (int i=0;i<2;i++){
				Produto <<=8;  
				Produto |= Buffer[contador] & 0xff;
				--contador;
			}


			for (int i=0;i<4;i++){
				HardwareSerial <<=8;
				HardwareSerial |= Buffer[contador] & 0xff;
				--contador;
			}
			for (int i=0 ;i<3;i++) {
				NumSerie <<=8;
				NumSerie |= (Buffer[contador]&0xff);
				--contador;
			}
			// Same reason as in LicenseData: three shifts leave stale high bits, which this mask
			// clears.
			NumSerie &=0xFFFFFF;

			   
			this.Horas = (byte)(Buffer[contador--]);


			for (int i=0;i<4;i++) {
				DataAtivacao <<=8;
				DataAtivacao |= Buffer[contador] & 0xff;
                                --contador;
			}

			return true;
        }
        
		public String Encode() {
			byte[] buffer = new byte[LicenseKeyValidatedSize];
			Cripto encriptador = new Cripto();

			// contador advances across the fields in order and stops at 14, the byte reserved for
			// the checksum.
			int contador = 0;

			for (int i=0;i<4;i++)
				buffer[contador++] = (byte)((DataAtivacao >>> (i*8))&0xff);

			buffer[contador++] = Horas;

			for (int i=0;i<3;i++)
				buffer[contador++] = (byte)((NumSerie >>> (i*8))&0xff);

			for (int i=0;i<4;i++)
				buffer[contador++] = (byte)((HardwareSerial >>> (i*8))&0xff);

			for (int i=0;i<2;i++)
				buffer[contador++] = (byte)((Produto >>> (i*8))&0xff);
           
			// CheckSum
			buffer[LicenseKeyValidatedSize-1] = 0;
			for (contador=0;contador<(LicenseKeyValidatedSize-1);contador++)
				buffer[LicenseKeyValidatedSize-1] += buffer[contador];
        
			String Licensa = encriptador.Encriptar(buffer);
            
			return Licensa;
        }
		
		
    }
        
    class Cripto {                
    
        /**
         * One character per 5-bit value. Entries must stay distinct ignoring case, because
         * DecriptarByte matches case-insensitively and returns the first hit.
         */
        private final char[] Tabela = new char[]{
'9','A','4','8','g','P','E','W','C','q','U','0','H','1','X','7',
'J','d','2','F','Y','S','M','K','6','R','B','3','N','T','Z','5'};

        // Esta funcao retorna o caracter encriptado correspondente a um valor
        //
        // Parâmetros:
        // Dado - Valor a ser encriptado (apenas os 5 bits menos significativos sao usados)
        // Posicao - Posica de origem do Dado em relacao a uma serie de Dados
        //
         private char EncriptarByte(byte Dado, short Posicao) {
             
             // Adding the position before masking maps the same value to different characters at
             // different positions: value 3 uses entry 3 at position 0 and entry 1 at position 30.
             // Bits of Dado above the low 5 drop out because the mask keeps the sum modulo 32.
             return this.Tabela[(Dado + Posicao) & 0x1F];
         }

        // Esta funcao retorna o valor correspondente a um caracter encriptado
        // (sem distinguir maiusculas de minusculas)
        //
        // Parâmetros:
        // Dado - Caracter a ser decodificado
        // Posicao - Posica de origem do Dado em relacao a uma serie de Dados
        //
        private byte DecriptarByte(char Dado, byte Posicao1) {

            // Linear search for the table index. Subtracting the position undoes Encriptar's
            // offset: index 1 at position 30 gives (1 - 30) & 0x1F = 3. A character not in the
            // table decodes as 0.
            for (byte x1=0; x1<32;x1++) {

                if (Character.toLowerCase(this.Tabela[x1])==Character.toLowerCase(Dado))
                    return (byte)((x1-Posicao1) & 0x1F);
            }       
            return 0;
        }


        // Esta funcao encoda um buffer de bytes de tamanho arbitrario para caracteres
        //
        // Parâmetros:
        // DadosIn - Buffer a ser criptografado
        //
        // Formato ABABCBCDCDEDEE
        //
        public String Encriptar(byte[] DadosIn) {
                int Auxiliar;
                short  Size ;

                int BitsUtilizados = 0;
                short ContadorIn = 0;
                short contador;

                // Number of 5-bit groups rounded up: 7 bytes = 56 bits give 12 characters, the
                // last holding only 1 data bit.
                if ((DadosIn.length*8) % 5 > 0)
                    Size = (short)((DadosIn.length*8 / 5)+1);
                else
                    Size = (short)((DadosIn.length*8 / 5));

                char[] DadosOut = new char[Size];
                DadosOut[0]=0;

        for (contador=0;contador<Size;contador++) {

        // BitsUtilizados counts the low bits of the current input byte already consumed; shifting
        // them off brings the next unread bits to the bottom.
        Auxiliar = (DadosIn[ContadorIn]&0xff) >>> BitsUtilizados;
        // With fewer than 3 bits used, at least 6 unread bits remain, so the whole group fits in
        // this byte.
        if ((BitsUtilizados+5) < 8) {
            BitsUtilizados += 5;
            DadosOut[contador] = EncriptarByte((byte)Auxiliar, contador);
        } else {
            // Otherwise the group straddles two bytes: 8 - BitsUtilizados bits come from this byte
            // and the rest from the low bits of the next. With 5 used, that is 3 bits from byte 0
            // and 2 from byte 1.
            ContadorIn++;
            // After the last input byte, the leftover bits form a short final group.
            if (ContadorIn >= DadosIn.length) 
            DadosOut[contador] = EncriptarByte((byte)Auxiliar, contador);
            else {
                Auxiliar |= DadosIn[ContadorIn] << (8-BitsUtilizados)&0x1F;
                // The new offset is BitsUtilizados + 5 - 8, the number of bits just taken from the
                // next byte.
                BitsUtilizados -= 3;
                DadosOut[contador] = EncriptarByte((byte)Auxiliar, contador);
                }
            }
        }
        return new String(DadosOut);
    }


        // Esta funcao converte o caracter criptografado previamente que esta em DadosIn para o 
        // seu valor numerico em DadosOut
        //
        // Parâmetros
        // DadosIn - Buffer a ser decodificado
        //
        // Formato ABABCBCDCDEDEE
        //
        public byte[] Decriptar(String DadosIn) {

                byte[]  DadosOut;

                int BitsFaltantes = 0;
                int ContadorOut = 0;
                byte contador;
                int nBytes = DadosIn.length();

                int Size;

                // Both branches floor the division, so trailing padding bits are dropped.
                if ((nBytes * 5) % 8 > 0)
                    Size = (nBytes * 5 / 8);
                else
                    Size = (nBytes * 5 / 8);

                DadosOut = new byte[Size];

                DadosOut[0] = 0;

                for (contador=0; contador < nBytes; contador++) {
                // The value is placed above the bits already filled. The byte cast discards what
                // does not fit, and the else branch writes those high bits into the next byte.
                DadosOut[ContadorOut] |= (byte)(DecriptarByte(DadosIn.charAt(contador), contador) << BitsFaltantes&0xFF);
                // Exactly 8 filled bits keeps the same output byte. The next character then adds
                // nothing to it and goes wholly into the next byte.
                if ((BitsFaltantes + 5) <= 8) 
                    BitsFaltantes += 5;
                else {
                    ContadorOut++;
                    // Stops writes past the array when the last character carries only padding
                    // bits.
                    if (ContadorOut < Size) {
                        DadosOut[ContadorOut] = (byte)((DecriptarByte(DadosIn.charAt(contador), contador) >> (8 - BitsFaltantes))&0xFF);
                        BitsFaltantes -= 3;
                        }
                    }
                }
            return DadosOut;
        }
            
    }
   
}
