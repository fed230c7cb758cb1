/*
 * Turns a string into the lowercase hexadecimal text of its MD5 digest, two characters per byte,
 * so the 16-byte digest always gives 32 characters.
 */
package br.gov.drarirel.commons.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {
	/**
	 * Aplica o algoritmo de criptografia MD5 sobre a cadeia de caracteres
	 * recebida e retorna um hash hexadecimal.
	 * 
	 * @param valor
	 *            A cadeia de caracteres
	 * @return um hash MD5
	 */
	public static String calculaHashMD5(String valor) {
		// variável que armazenará o "hash"
		StringBuffer str = new StringBuffer();
		try {
			// cria objeto MessageDigest com algoritmo MD5
			MessageDigest md = MessageDigest.getInstance("MD5");

			// getBytes uses the platform default charset, so non-ASCII text can hash differently
			// between platforms; a null valor throws NullPointerException here.
			md.update(valor.getBytes());

			/*
			 * faz o "hash" e converte para hexadecimal a fim de possibilitar a
			 * exibicao por ex.
			 */
			byte[] message = md.digest();
			int numero, i;
			String numeroFormatado;
			for (i = 0; i < message.length; i++) {
				numero = (int) message[i];
				if (numero < 0)
					numero = 256 + message[i];
				numeroFormatado = Integer.toHexString(numero);
				// se possuir apenas 1 digito, adiciona um zero
				if (numeroFormatado.length() % 2 != 0)
					str.append("0");
				str.append(numeroFormatado);
			}

		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable the error is only printed, and the method returns an empty
			// string.
			System.out.println("Algoritmo de criptografia nao suportado: "
					+ e.getMessage());
		}

		// retorna o valor MD5 em string hexadecimal
		return str.toString();
	}

}
