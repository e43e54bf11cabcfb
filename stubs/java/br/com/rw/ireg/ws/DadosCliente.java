/*
 * Stand-in for the licence server client's customer record (br.com.rw.ireg.ws.DadosCliente):
 * holds what ComunicacaoRegistro sets.
 */
package br.com.rw.ireg.ws;

public class DadosCliente {

	private String hardwareNumber, chaveInstalacao, cidade, cliente, cnpjOuCpf, email, empresa, endereco, telefone, uf, cep;
	private int pabx, ramoAtividade;
	private boolean renovacaoRegistro;

	public String getHardwareNumber() {
		return hardwareNumber;
	}

	public void setHardwareNumber(String hardwareNumber) {
		this.hardwareNumber = hardwareNumber;
	}

	public void setChaveInstalacao(String chaveInstalacao) {
		this.chaveInstalacao = chaveInstalacao;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public void setCnpjOuCpf(String cnpjOuCpf) {
		this.cnpjOuCpf = cnpjOuCpf;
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

	public void setPabx(int pabx) {
		this.pabx = pabx;
	}

	public void setRamoAtividade(int ramoAtividade) {
		this.ramoAtividade = ramoAtividade;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public void setRenovacaoRegistro(boolean renovacaoRegistro) {
		this.renovacaoRegistro = renovacaoRegistro;
	}
}
