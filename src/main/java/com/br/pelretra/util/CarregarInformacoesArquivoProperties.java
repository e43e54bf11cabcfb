/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.br.pelretra.util;

public class CarregarInformacoesArquivoProperties {
}
