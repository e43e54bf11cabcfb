/*
 * Parses one 40-byte registration block the same way RegistroManager does: it reads 13 product-key
 * bytes and 25 confirmation-key bytes, skips zero bytes, and builds both keys in local strings.
 */
package com.br.pelretra.registro.montapacotes;

public class MontaPacotesRegistro {
  
   
  private final int tamChaveDoProduto = 14;
  private final int tamChaveDeConfirmacao = 26;
  
  
  
    
  /**
   * An empty buffer returns at once. Otherwise it reads offsets 0 to 12, skips 13, then reads 14
   * to 38, so a non-empty buffer shorter than 39 bytes throws ArrayIndexOutOfBoundsException.
   */
  public void montaRegistrosPabx(byte [] BufferPabx)
  {
       
      String chaveConfirmacao ="";
      String chaveProduto="";
      
      if(BufferPabx.length == 0)
          return;
      
      int i =0;
      int j;
     
      for(j=0; j<tamChaveDoProduto-1; j++)
          {
              
            if(BufferPabx[i] != 0)
               chaveProduto += String.format("%c",(BufferPabx[i]));
            i++;
          } 
          j=0;
          i++;
          //pegando a chave de confirmação
          for(j=0; j<tamChaveDeConfirmacao-1; j++)
          {
               if(BufferPabx[i] != 0)
                    chaveConfirmacao += String.format("%c",(BufferPabx[i]));
                i++;               
          } 
      
      
  }
  
  /**
   * Parses exactly as montaRegistrosPabx does, with the same 39-byte minimum.
   */
  public void montaRegistrosIcti(byte [] BufferPabx)
  {
       
      String chaveConfirmacao ="";
      String chaveProduto="";
      
      if(BufferPabx.length == 0)
          return;
      
      int i =0;
      int j;
     
      for(j=0; j<tamChaveDoProduto-1; j++)
          {
              
            if(BufferPabx[i] != 0)
               chaveProduto += String.format("%c",(BufferPabx[i]));
            i++;
          } 
          j=0;
          i++;
          //pegando a chave de confirmação
          for(j=0; j<tamChaveDeConfirmacao-1; j++)
          {
               if(BufferPabx[i] != 0)
                    chaveConfirmacao += String.format("%c",(BufferPabx[i]));
                i++;               
          } 
      
      
  }
      
}
