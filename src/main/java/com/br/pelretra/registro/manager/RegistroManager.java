/*
 * Keeps registration records in three lists and converts the PABX list to and from a fixed binary
 * layout of 40-byte blocks, with 14 bytes for the product key and 26 for the confirmation key.
 * adicionarRegistro and montaRegistrosPabx fill the PABX list, and getBufferRegistroPabx
 * serializes it back to bytes. montaRegistrosIcti decodes the same layout into a separate list.
 * The methods ending in Serializable add, look up and clear a third list by product key. Lookups
 * and removals compare product keys ignoring case, and the lists are public fields that callers
 * can also read or change directly.
 */
package com.br.pelretra.registro.manager;

import com.br.pelretra.registro.estruturas.DadosRegistroPabx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegistroManager implements Serializable {
  
  
   
    /**
     * Records exchanged with the PABX: getBufferRegistroPabx writes only entries with status 2,
     * and every decoded entry gets status 2.
     */
    public List<DadosRegistroPabx> listRegistrosPabx = new ArrayList<DadosRegistroPabx>();
    public List<DadosRegistroPabx> listRegistrosIcti = new ArrayList<DadosRegistroPabx>();
    /**
     * A CopyOnWriteArrayList copies its backing array on every add or remove, so code iterating it
     * sees a snapshot.
     */
    public List<DadosRegistroPabx> listRegistrosSerializable = new CopyOnWriteArrayList<DadosRegistroPabx>();
     
  
  /**
   * Each of these holds only the last record created by its add or decode method and is
   * overwritten on every call.
   */
  private DadosRegistroPabx objetoRegistro;
  private DadosRegistroPabx objetoRegistroIcti;
  private DadosRegistroPabx objetoRegistroProtudoSerializable;
  
  
  /**
   * Slot widths of one block, 14 + 26 = 40 bytes per record, used both to size buffers and to
   * parse them.
   */
  private final int tamChaveDoProduto = 14;
  private final int tamChaveDeConfirmacao = 26;
  
  public void adicionarRegistro(String chaveProduto, String chaveConfirmacao, int statusRegistro)
  {
      objetoRegistro = new DadosRegistroPabx(chaveProduto, chaveConfirmacao, statusRegistro);      
      listRegistrosPabx.add(objetoRegistro);  
  
  }
  
  public void adicionarRegistroSerializable(String chaveProduto, String chaveConfirmacao, int statusRegistro)
  {
      objetoRegistroProtudoSerializable = new DadosRegistroPabx(chaveProduto, chaveConfirmacao, statusRegistro);
      listRegistrosSerializable.add(objetoRegistroProtudoSerializable);  
  }
  

  
  /**
   * Compares product keys ignoring case, so "abc" matches an entry stored as "ABC".
   */
  public void removerRegistro(String chaveProduto)
  {
      
      int i;
      DadosRegistroPabx dados;
      for(i=0; i<listRegistrosPabx.size(); i++)
      {
          dados = listRegistrosPabx.get(i);
          if(dados.getChaveDoProduto().equalsIgnoreCase(chaveProduto)){
        
              listRegistrosPabx.remove(i);
           
          } 
      }
  }
  
  /**
   * Scans the whole list even after a match and returns true if any product key equals
   * chaveProduto ignoring case; an empty list gives false.
   */
  public boolean registroExisteListaSerializable(String chaveProduto)
  {
      int i;
      boolean registroExiste = false;
      DadosRegistroPabx dados;
      for(i=0; i<listRegistrosSerializable.size(); i++)
      {
          dados = listRegistrosSerializable.get(i);
          if(dados.getChaveDoProduto().equalsIgnoreCase(chaveProduto)){
        
             registroExiste= true;
               
          } 
      }
      return registroExiste;
  }
  
   
  public void removerRegistroSerializable(String chaveProduto)
  {
      int i;
      DadosRegistroPabx dados;
      for(i=0; i<listRegistrosSerializable.size(); i++)
      {
          dados = listRegistrosSerializable.get(i);
          if(dados.getChaveDoProduto().equalsIgnoreCase(chaveProduto)){
        
              listRegistrosSerializable.remove(i);
               
          } 
      }
  }
  
  public void excluirListaInteiraSerializable()
  {
     
      // Removing every element that the list itself contains leaves it empty, the same end result
      // as the clear() in apagarListaRegistroArquivo.
      listRegistrosSerializable.removeAll(listRegistrosSerializable);
      
  }
  
  public void apagarListaRegistroArquivo()
  {
      listRegistrosSerializable.clear();
  }
  
  /**
   * Counts every record in the PABX list, whatever its status, times 40 bytes; for example, 3
   * records give 120.
   */
  public int getTamTotalBlocoRegistros()
  {
      int tamPacote = tamChaveDoProduto+tamChaveDeConfirmacao;
      return listRegistrosPabx.size()*tamPacote;
  
  }
  
  /**
   * Allocates the size given by getTamTotalBlocoRegistros and writes status-2 records one after
   * another from offset 0; other records write nothing, so the unused tail stays zero. For
   * example, two records with only one at status 2 give an 80-byte array whose last 40 bytes are
   * zero.
   */
  public byte[] getBufferRegistroPabx()
  {
      int tamBytes = getTamTotalBlocoRegistros();
    
      
      String chaveConfirmacao ="";
      String chaveProduto="";
    
     
      
      
      byte []bytes = new byte[tamBytes];
     
      int i =0, j;    
      
      // cada registro ativo: 12 caracteres da chave do produto + 2 zeros,
      // seguidos de 24 caracteres da chave de confirmação + 2 zeros
      for(int x=0; x<listRegistrosPabx.size(); x++)
      {            
         j=0;
          // i advances only inside this branch, so written blocks are packed without gaps.
          if(listRegistrosPabx.get(x).getStatusRegistro() == 2)
          { 
            chaveProduto  = listRegistrosPabx.get(x).getChaveDoProduto();
            chaveConfirmacao = listRegistrosPabx.get(x).getChaveDeConfirmacao();
            // Reads charAt(0) to charAt(11), so a product key shorter than 12 characters throws
            // StringIndexOutOfBoundsException; the byte cast keeps only the low 8 bits of each
            // char.
            for(j=0; j<12; j++)
            { 
               bytes[i] = (byte)chaveProduto.charAt(j);
               if(j == tamChaveDoProduto)
                   break;
               i++;
            } 
            // After 12 characters j is 12, so two zero bytes fill the slot to 14 and i sits at
            // offset 14 of the block.
            if(j == 12)
            {
               bytes[i++] = 0;
               bytes[i++] = 0;
            } 
            j=0;
             // The confirmation key likewise needs at least 24 characters, and two zeros then end
             // the block at 40 bytes.
             for(j=0; j<24; j++)
            { 
               bytes[i] = (byte)chaveConfirmacao.charAt(j);
               if(j == tamChaveDeConfirmacao)
                   break;
               i++;
              
            } 
            if(j == 24)
            {
               bytes[i++] = 0;
               bytes[i++] = 0;
            } 
            
          }         
      }   
      return bytes;
  
  }
  
    /**
     * Right-pads dado with char 0 up to tamTotal, for example "AB" with 4 gives "AB" plus two zero
     * chars. Null first becomes an empty string, so null with 3 gives three zero chars. A string
     * that is already as long or longer is returned unchanged and never cut.
     */
    public String checkStringFormatoCorreto(String dado, int tamTotal)
    {
        int tam;
        if(dado == null)
            dado = "";
        if(dado.length() < tamTotal)
        {
            tam = dado.length();
            for(; tam < tamTotal; tam++)
            {
                dado = dado + (char)0;
            }        
        }
        return dado;
    }
  
  
  /**
   * Appends one record per full 40-byte block, and integer division drops a trailing partial
   * block, so 85 bytes give 2 records. Zero bytes are skipped, so padding never appears in the
   * keys.
   */
  public void montaRegistrosPabx(byte [] BufferPabx)
  {
       
      String chaveConfirmacao ="";
      String chaveProduto="";
      
      if(BufferPabx.length == 0)
          return;
      
      int i =0;
      int j;
      int voltas = 0;
      int tamTotalPacote = tamChaveDoProduto + tamChaveDeConfirmacao;
      
      
      // voltas counts the blocks already read, and i points at the start of the next block
      // whenever this test runs.
      while(BufferPabx.length/tamTotalPacote > voltas)
      {
          //pegando a chave do produto
           
          for(j=0; j<tamChaveDoProduto-1; j++)
          {
              
            // Only the first 13 bytes of the product slot are read, and the i++ after the loop
            // steps over the 14th; likewise 25 confirmation bytes are read and the 26th is
            // skipped.
            if(BufferPabx[i] != 0)
               chaveProduto += String.format("%c",(BufferPabx[i]));
            i++;
          } 
          
          i++;
          //pegando a chave de confirmação
          for(j=0; j<tamChaveDeConfirmacao-1; j++)
          {
               if(BufferPabx[i] != 0)
                    chaveConfirmacao += String.format("%c",(BufferPabx[i]));
                i++;               
          } 
          i++;
          voltas++;
          // Status 2 is the value getBufferRegistroPabx checks for, so decoded records are not
          // filtered out when encoding.
          objetoRegistro = new DadosRegistroPabx(chaveProduto, chaveConfirmacao, 2);      
          listRegistrosPabx.add(objetoRegistro);
           
          // The keys are built by appending, so without this reset each record would carry the
          // text of the previous ones.
          chaveConfirmacao ="";
          chaveProduto="";
          j =0;
      } 
      
  }
  
  /**
   * Same 40-byte decoding as montaRegistrosPabx, but records go to listRegistrosIcti and
   * objetoRegistroIcti.
   */
  public void montaRegistrosIcti(byte [] BufferPabx)
  {
       
      String chaveConfirmacao ="";
      String chaveProduto="";
      
      if(BufferPabx.length == 0)
          return;
      
      int i =0;
      int j;
      int voltas = 0;
      int tamTotalPacote = tamChaveDoProduto + tamChaveDeConfirmacao;
      
      
      while(BufferPabx.length/tamTotalPacote > voltas)
      {
          //pegando a chave do produto
           
          for(j=0; j<tamChaveDoProduto-1; j++)
          {
              
            if(BufferPabx[i] != 0)
               chaveProduto += String.format("%c",(BufferPabx[i]));
            i++;
          } 
          
          i++;
          //pegando a chave de confirmação
          for(j=0; j<tamChaveDeConfirmacao-1; j++)
          {
               if(BufferPabx[i] != 0)
                    chaveConfirmacao += String.format("%c",(BufferPabx[i]));
                i++;               
          } 
          i++;
          voltas++;
          objetoRegistroIcti = new DadosRegistroPabx(chaveProduto, chaveConfirmacao, 2);      
          listRegistrosIcti.add(objetoRegistroIcti);
           
          chaveConfirmacao ="";
          chaveProduto="";
          
      } 
      
  }
  
  
}
