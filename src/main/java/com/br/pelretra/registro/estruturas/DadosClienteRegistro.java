/*
 * Holds one client's registration fields and converts them to and from a fixed 253-byte record.
 * getBufferClienteRegistro pads each string with '\0' to its size, stores the padded value back
 * through its setter, and copies the fields in a set order, ending with tipoPessoa in the last
 * byte. getStringsClienteRegistro walks the same order, dropping zero bytes and the last byte of
 * each field. Characters are cut to one byte on write, and empresa is not part of the record.
 */
package com.br.pelretra.registro.estruturas;

import com.br.pelretra.bios.Funcoes;

import java.util.IllegalFormatCodePointException;

public class DadosClienteRegistro {
    private String nome;
    private String CpfouCnpj;
    private String cidade;
    private String email;
    private String empresa;
    private String endereco;
    private String telefone;
    private String uf;
    private String cep;
    private String ramoAtividade;
    private byte tipoPessoa;
    
    /**
     * Field sizes in bytes; their sum in tamTotal, 253, fixes the layout both conversion methods
     * walk.
     */
    private final int tamNome = 52;
    private final int tamCpfouCnpj = 15;
    private final int tamCidade = 24;
    private final int tamEmail = 44;
    private final int tamEndereco = 64;
    private final int tamTelefone = 17;
    private final int tamUf = 4;
    private final int tamCep = 10;
    private final int tamTipoPessoa = 1;
    private final int tamRamoAtividade = 22; 
        
    public final int tamTotal = tamNome + tamCpfouCnpj + tamCidade + tamEmail + tamEndereco + tamTelefone + tamUf + tamCep + tamTipoPessoa + tamRamoAtividade;
    
    /**
     * getBufferClienteRegistro fills and returns this same array on every call, so a caller
     * keeping the result sees later calls overwrite it.
     */
    byte[] bytes = new byte[tamTotal];
    
    public String getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(String ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public void setTipoPessoa(byte tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public byte getTipoPessoa() {
        return tipoPessoa;
    }
    
    public void setCpfouCnpj(String CpfouCnpj) {
        this.CpfouCnpj = CpfouCnpj;
    }
    
    public void setCep(String cep) {
        this.cep = cep;
    }
    
    public void setCidade(String cidade) {
        this.cidade = cidade;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }
    
    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }
    
    public void setNome(String nome) {
        this.nome = nome;
    }
    
    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }
    
    public void setUf(String uf) {
        this.uf = uf;
    }
    
    public String getCpfouCnpj() {
        return CpfouCnpj;
    }
    
    public String getCep() {
        return cep;
    }
    
    public String getCidade() {
        return cidade;
    }
    
    public String getEmail() {
        return email;
    }
    
    public String getEmpresa() {
        return empresa;
    }
    
    public String getEndereco() {
        return endereco;
    }
    
    public String getNome() {
        return nome;
    }
    
    public String getTelefone() {
        return telefone;
    }
    
    public String getUf() {
        return uf;
    }
     
    public short[] convertStringtoShort(){
        String str = "";
        short[] strings = new short[str.length()];
        return strings;
    }
    
    // Completa o dado com '\0' ate atingir o tamanho informado
    public String checkStringFormatoCorreto(String dado, int tamTotal){
        
        if(dado == null)
            dado = "";
        
        if(dado.length() < tamTotal){
            for(int tam = dado.length(); tam < tamTotal; tam++){
                dado += '\0';
            } 
        }
        return dado;
    }
    
    /**
     * Layout: CpfouCnpj 0 to 14, nome 15 to 66, email 67 to 110, endereco 111 to 174, cidade 175
     * to 198, uf 199 to 202, telefone 203 to 219, ramoAtividade 220 to 241, cep 242 to 251,
     * tipoPessoa 252. Each field is replaced by its padded form as a side effect.
     */
    public byte[] getBufferClienteRegistro(){
        
        String retorno = "";
        
        int i = 0;
        int j = 0;
        
        retorno = checkStringFormatoCorreto(this.getCpfouCnpj(), this.tamCpfouCnpj);
        setCpfouCnpj(retorno);
        
        // Breaking right after ++j reaches the size copies exactly tamCpfouCnpj characters and
        // leaves i on the last byte written, which is why each later field starts with i++.
        while (j <= this.tamCpfouCnpj){
            
            // The byte cast keeps only the low 8 bits of each char.
            bytes[i] = (byte)this.getCpfouCnpj().charAt(j);
            
            if (++j == this.tamCpfouCnpj) break;
            i++; 
        }
        
        retorno = checkStringFormatoCorreto(this.getNome(), this.tamNome);
        setNome(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamNome){
            
            bytes[i] = (byte)this.getNome().charAt(j);
            
            if (++j == this.tamNome) break;
            i++; 
        }       
             
        retorno = checkStringFormatoCorreto(this.getEmail(), this.tamEmail);
        setEmail(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamEmail){
            
            bytes[i] = (byte)this.getEmail().charAt(j);
            
            if (++j == this.tamEmail) break;
            i++; 
        }

        retorno = checkStringFormatoCorreto(this.getEndereco(), this.tamEndereco);
        setEndereco(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamEndereco){
            
            bytes[i] = (byte)this.getEndereco().charAt(j);
            
            if (++j == this.tamEndereco) break;
            i++; 
        }  
        
        retorno = checkStringFormatoCorreto(this.getCidade(), this.tamCidade);
        setCidade(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamCidade){
            
            bytes[i] = (byte)this.getCidade().charAt(j);
            
            if (++j == this.tamCidade) break;
            i++; 
        }      
        
        retorno = checkStringFormatoCorreto(this.getUf(), this.tamUf);
        setUf(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamUf){
            
            bytes[i] = (byte)this.getUf().charAt(j);
            
            if (++j == this.tamUf) break;
            i++; 
        }     
        
        retorno = checkStringFormatoCorreto(this.getTelefone(), this.tamTelefone);
        setTelefone(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamTelefone){
            
            bytes[i] = (byte)this.getTelefone().charAt(j);
            
            if (++j == this.tamTelefone) break;
            i++; 
        }     
        
        retorno = checkStringFormatoCorreto(this.getRamoAtividade(), this.tamRamoAtividade);
        setRamoAtividade(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamRamoAtividade){
            
            bytes[i] = (byte)this.getRamoAtividade().charAt(j);
            
            if (++j == this.tamRamoAtividade) break;
            i++; 
        }
        
        retorno = checkStringFormatoCorreto(this.getCep(), this.tamCep);
        setCep(retorno);
        
        j = 0;
        i++;
        while (j <= this.tamCep){
            
            bytes[i] = (byte)this.getCep().charAt(j);
            
            if (++j == this.tamCep) break;
            i++; 
        }    
        
        // Pre-increment moves i from cep's last byte, 251, to 252.
        bytes[++i] = getTipoPessoa();
        
        return bytes;   
    }
    
        /**
         * Both converters only forward to Funcoes.
         */
        public short[] converteByteParaShort(byte Buffer[]){
        return Funcoes.byteToShortArray(Buffer);
        
    }
    
    public String converteShortParaString(short Buffer[]){
        return Funcoes.ConverteShortEmString(Buffer);
    }
    
    /**
     * Reads a buffer in getBufferClienteRegistro's layout back into the fields; tipoPessoa is not
     * read back.
     */
    public void getStringsClienteRegistro(byte Buffer[]){
    
        String nome = "";
        String CpfouCnpj = "";
        String cidade = "";
        String email = "";
        String endereco = "";
        String telefone = "";
        String uf = "";
        String cep = "";
        String ramoAtividade = "";
        
        int i = 0;
        int j = 0;
        
        // An empty buffer returns at once and leaves every field as it was.
        if(Buffer.length < 1)
            return;
        
        try{
        
        j = 0;
        i = 0;
        // Each loop reads size minus one bytes, and the i++ after it skips the field's last byte.
        // So CpfouCnpj comes from 0 to 13 and nome starts at 15, matching the written layout. Zero
        // bytes are skipped wherever they occur rather than ending the string.
        while (j < this.tamCpfouCnpj-1){
            
            // %c rejects a negative byte, that is, any value from 0x80 up, with
            // IllegalFormatCodePointException. The catch below then only prints it, and the fields
            // not yet reached keep their earlier values.
            if(Buffer[i] != 0)
                CpfouCnpj  += String.format("%c", Buffer[i]);
            
            // The setter runs on every byte, so a field is already partly set if a later byte
            // throws.
            setCpfouCnpj(CpfouCnpj);
            
            i++;j++;
        }
        
        j = 0;
        i++;
        
        while (j<this.tamNome-1){
            
            if(Buffer[i] != 0)
                nome += String.format("%c", Buffer[i]);
            
            setNome(nome);
            
            i++; j++;
        }            
        
        j = 0;
        i++;
        
        while (j<this.tamEmail-1){
            
            if(Buffer[i] != 0)
                email += String.format("%c", Buffer[i]);

            setEmail(email);
            
            i++; j++;
        }
        
        j = 0;
        i++;
        
        while (j<this.tamEndereco-1){
            
            if(Buffer[i] != 0)
                endereco += String.format("%c", Buffer[i]);
            
            setEndereco(endereco);
            
            i++; j++;
        }
        
        j = 0;
        i++;
        
        while (j<this.tamCidade-1){
            
            if(Buffer[i] != 0)
                cidade += String.format("%c", Buffer[i]);

            setCidade(cidade);
            
            i++; j++;
        }
        
        j = 0;
        i++;
        
        while (j<this.tamUf-1){
            
            if(Buffer[i] != 0)
                uf += String.format("%c", Buffer[i]);

            setUf(uf);
            
            i++; j++;
        }
        
        j = 0;
        i++;
        
        while (j<this.tamTelefone-1){
            
            if(Buffer[i] != 0)
                telefone += String.format("%c", Buffer[i]);

            setTelefone(telefone);
            
            i++; j++;
        }
        
        j = 0;
        i++;
        
        while (j<this.tamRamoAtividade-1){
            
            if(Buffer[i] != 0)
                ramoAtividade += String.format("%c", Buffer[i]);

            setRamoAtividade(ramoAtividade);
            
            i++; j++;
        }
        
        j = 0;
        i++;
        
        while (j<this.tamCep-1){
            
            if(Buffer[i] != 0)
                cep += String.format("%c", Buffer[i]);

            setCep(cep);
            
            i++; j++;
        }   
        
        j = 0;

        }
        catch(IllegalFormatCodePointException ex){
            ex.printStackTrace();
        }
    }
    
}
