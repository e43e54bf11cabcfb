package com.br.pelretra.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de campo de texto que aceita no maximo tamanhoMaximo caracteres: o que passar do
 * limite nao e inserido.
 */
public class LimitadorTexto extends PlainDocument {

    private int tamanhoMaximo;

    public LimitadorTexto(int tamanhoMaximo) {
        this.tamanhoMaximo = tamanhoMaximo;
    }

    public void insertString(int offset, String texto, AttributeSet atributos) throws BadLocationException {
        if (texto == null) {
            return;
        }
        int espaco = tamanhoMaximo - getLength();
        if (espaco <= 0) {
            return;
        }
        if (texto.length() > espaco) {
            texto = texto.substring(0, espaco);
        }
        super.insertString(offset, texto, atributos);
    }
}
