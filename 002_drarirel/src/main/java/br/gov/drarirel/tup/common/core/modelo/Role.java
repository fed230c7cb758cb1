/*
 * User roles whose toString gives short codes such as "adm" and "cgsi+". The declaration order
 * also sets the order in which Usuario sorts users by role.
 */
package br.gov.drarirel.tup.common.core.modelo;

public enum Role {
	Admistrador,CGSI_Avancado,CGSI_Basico,Consultador,Publico,Moderador;
	public String toString() {
		String val;
		switch (this) {
		case Admistrador:
			val = "adm";
			break;
		case CGSI_Avancado:
			val = "cgsi+";
			break;
		case CGSI_Basico:
			val = "cgsi";
			break;
		case Consultador:
			val = "cons";
			break;
		case Publico:
			val = "pub";
			break;
		case Moderador:
			val = "mod";
			break;
		default:
			throw new IllegalStateException("ftc");
		}
		return val;
	}
}
