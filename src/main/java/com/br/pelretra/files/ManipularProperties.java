/*
 * Reads or updates single keys of a properties file at a fixed path. Each call opens and loads the
 * file anew, so no data is kept between calls and a write is seen by the next read.
 */
package com.br.pelretra.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ManipularProperties{

	 Properties p;
     File file;
     InputStream in;

     public ManipularProperties(String NomeArquivo) {
	}

     public String RecuperarDados(String Chave){

         try {
            File f = new File("C:/usuario/Pelretra/IctiManager/IctiManager/Config/configuracao.properties");
            Properties props = new Properties();
            InputStream input = new FileInputStream(f);
            props.load(input);
            // An absent key gives null, the same value returned after a load failure.
            String valor = props.getProperty(Chave);
            input.close();
            return valor;
         } catch (IOException ex) {

        	System.out.println(ex.getMessage());
        	ex.printStackTrace();

         }
   		return null;
     }

     /**
      * Loads every entry, changes one key and stores all of them back, so other keys survive;
      * store writes the "teste" comment and a date header, and comments already in the file are
      * not kept.
      */
     public boolean GravarDados(String chave,String valor){

    	InputStream input;
		try {
			File f = new File("C:/usuario/Pelretra/IctiManager/IctiManager/Config/configuracao.properties");
		    Properties props = new Properties();
	        input = new FileInputStream(f);
	        props.load(input);
	        input.close();

	        props.setProperty(chave,valor);

	        OutputStream output = new FileOutputStream(f);
	        props.store(output, "teste");
	        output.close();
			return true;
		} catch (IOException ex) {
			System.out.println(ex.getMessage());
	       	ex.printStackTrace();
			return false;
       }

     }

}
