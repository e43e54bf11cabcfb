/*
 * Holds a customer's registration details and sends them to a licence web service to obtain a
 * registration key. comunicarServidor and comunicarServidorRenovarRegistro both copy the same
 * fields into a DadosCliente and pick the server address from the test-version flag in
 * GetSystemInformation. Both then call WebServiceCall.call and, on a reply without errors, decode
 * the returned key with PelretraLicense. They differ only in the renewal flag they set and their
 * console messages. The fields must be filled, normally by the constructor, before either call,
 * and no result is kept between calls.
 */
package com.br.pelretra.registro.webservice;

import br.com.rw.ireg.ws.DadosCliente;
import br.com.rw.ireg.ws.InformacaoRegistro;
import br.com.rw.ireg.ws.WebServiceCall;

import com.br.pelretra.ictimanager.security.PelretraLicense;
import com.br.pelretra.util.GetSystemInformation;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class ComunicacaoRegistro {

  int tipoPabx;
  int ramoAtividade;
  String chaveInstalacao;
  String cidade;
  String nomeCliente;
  String cpjOuCnpj;
  String email;
  String nomeEmpresa;
  String endereco;
  String telefone; 
  String uf;
  String cep;
  String hardwareNumer;
 
  /**
   * Production server address; getEnderecoServidorRegistro returns the same literal instead of
   * reading this field.
   */
  public final String enderecoServidorRegistro = "http://license-server.example/services/LicenceService";
  

  /**
   * In a test version the address comes from GetSystemInformation instead, and both server calls
   * go through this switch.
   */
  public String getEnderecoServidorRegistro() 
  {
      
      if(GetSystemInformation.getInstance().isTestVersion())
      {
          return GetSystemInformation.getInstance().getEnderecoServidorRegistroTeste();
      }
      else
      {
          return "http://license-server.example/services/LicenceService";
      }
   
     
  }
  
    List listChaveInstalacao = new ArrayList();


    /**
     * Stores each argument through its setter, with no check on any value.
     */
    public ComunicacaoRegistro(String hardwareNumer, String chaveInstalacao, String cidade, String nomeCliente, String cpjOuCnpj, String email, String nomeEmpresa, String endereco, int tipoPabx, int ramoAtividade, String telefone, String uf, String cep) {
        setHardwareNumer(hardwareNumer);
        setChaveInstalacao(chaveInstalacao);
        setCidade(cidade);
        setNomeCliente(nomeCliente);
        setCpjOuCnpj(cpjOuCnpj);
        setEmail(email);
        setNomeEmpresa(nomeEmpresa);
        setEndereco(endereco);
        setTipoPabx(tipoPabx);
        setRamoAtividade(ramoAtividade);
        setTelefone(telefone);
        setUf(uf);
        setCep(cep);
    }

    public String getCep() {
        return cep;
    }

    public String getChaveInstalacao() {
        return chaveInstalacao;
    }

    public String getCidade() {
        return cidade;
    }

    public String getCpjOuCnpj() {
        return cpjOuCnpj;
    }

    public String getEmail() {
        return email;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getHardwareNumer() {
        return hardwareNumer;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public int getRamoAtividade() {
        return ramoAtividade;
    }

    public String getTelefone() {
        return telefone;
    }

    public int getTipoPabx() {
        return tipoPabx;
    }

    public String getUf() {
        return uf;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setChaveInstalacao(String chaveInstalacao) {
        this.chaveInstalacao = chaveInstalacao;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public void setCpjOuCnpj(String cpjOuCnpj) {
        this.cpjOuCnpj = cpjOuCnpj;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public void setHardwareNumer(String hardwareNumer) {
        this.hardwareNumer = hardwareNumer;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    public void setRamoAtividade(int ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public void setTipoPabx(int tipoPabx) {
        this.tipoPabx = tipoPabx;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    /**
     * Sends a first registration request and returns the server reply. A reply with errors is
     * printed and returned as is. Any exception, including a malformed URL or a null reply, is
     * caught, and the method returns whatever infoReg holds at that moment, which is null if no
     * reply had arrived.
     */
    public InformacaoRegistro comunicarServidor() {

    InformacaoRegistro infoReg = null;
    String erro="";
        
    DadosCliente info = new DadosCliente();
    PelretraLicense license = new PelretraLicense();
     
    info.setHardwareNumber(getHardwareNumer());
    info.setChaveInstalacao(getChaveInstalacao());
    // Prints asterisks instead of the key, so the installation key never reaches the console.
    System.out.println("chave ativação: ****");
    info.setCidade(getCidade());
    info.setCliente(getNomeCliente());
    info.setCnpjOuCpf(getCpjOuCnpj());
    info.setEmail(getEmail());
    info.setEmpresa(getNomeEmpresa());
    info.setEndereco(getEndereco());
    info.setPabx(getTipoPabx());
    info.setRamoAtividade(getRamoAtividade());
    info.setTelefone(getTelefone());
    info.setUf(getUf());
    info.setCep(getCep());
     
    infoReg=null;
    

    // false marks a first registration, while comunicarServidorRenovarRegistro sends true.
    info.setRenovacaoRegistro(false);
    try {
        WebServiceCall wc = new WebServiceCall();
        URL url = new URL(getEnderecoServidorRegistro());

         
            infoReg = WebServiceCall.call(url, info);

        if(infoReg.ocorreramErros()){
            System.out.println("Erro ao efetuar o registro. O seguinte erro ocorreu: " + infoReg.getErroRegistro().getDescricao());
            return infoReg;
        }

        System.out.println("Sucesso no registro - CHAVE DE REGISTRO: ****");
        System.out.println("Sucesso no registro - HARDWARE NUMBER " + infoReg.getClienteInfo().getHardwareNumber());
        // Decoding runs only for a reply without errors; if it throws, the reply is still returned
        // because infoReg is already set.
        license.ProductValidatedLicense.Decode(infoReg.getRegistrationKEY());
        System.out.println("Sucesso no registro -HARDWARE SERIAL: " + license.ProductValidatedLicense.HardwareSerial);

     
    } catch (Exception ex) {
        ex.printStackTrace();
        erro = ex.getMessage();
        return infoReg;
    }
      
    
    return infoReg;
  }
  
  
    /**
     * Renewal request with the same fields and error handling as comunicarServidor, but with the
     * renewal flag set.
     */
    public InformacaoRegistro comunicarServidorRenovarRegistro() {
    
    String erro="";
    DadosCliente info = new DadosCliente();
    PelretraLicense license = new PelretraLicense();
     
    info.setHardwareNumber(getHardwareNumer());
    info.setChaveInstalacao(getChaveInstalacao());
    info.setCidade(getCidade());
    info.setCliente(getNomeCliente());
    info.setCnpjOuCpf(getCpjOuCnpj());
    info.setEmail(getEmail());
    info.setEmpresa(getNomeEmpresa());
    info.setEndereco(getEndereco());
    info.setPabx(getTipoPabx());
    info.setRamoAtividade(getRamoAtividade());
    info.setTelefone(getTelefone());
    info.setUf(getUf());
    info.setCep(getCep());
    info.setRenovacaoRegistro(true);
    
    InformacaoRegistro infoReg=null;
    try {
        WebServiceCall wc = new WebServiceCall();
        URL url = new URL(getEnderecoServidorRegistro());

          
           infoReg = WebServiceCall.call(url, info);

        if(infoReg.ocorreramErros()){
            // The message prefix comes from the bundles/system-messages bundle; a missing bundle
            // or key throws, and the catch then returns the reply.
            System.out.println(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensRegistro.ErroaoRevalidar") + infoReg.getErroRegistro().getDescricao());
            return infoReg;
        }

        System.out.println("Sucesso na revalidação: ****");
        System.out.println("Sucesso na revalidação: " + infoReg.getClienteInfo().getHardwareNumber());
        license.ProductValidatedLicense.Decode(infoReg.getRegistrationKEY());
        System.out.println("Sucesso na revalidação: " + license.ProductValidatedLicense.HardwareSerial);

     
    } catch (Exception ex) {
        ex.printStackTrace();
        erro = ex.getMessage();
         return infoReg;
    }
      
    return infoReg;
   
  }
  
  
    
 
 
  
}
