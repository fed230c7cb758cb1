/*
 * Lifecycle states of a conditioned rule; toString returns the one-letter codes G, A and R, not
 * the constant names.
 */
package br.gov.drarirel.tup.regracondicionada.modelo;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

public enum StatusRegraCondicionada {
  
  AGUARDANDO_AUTORIZACAO,
  AUTORIZADA,
  REVOGADA;

  @Override
  public String toString() {
    switch (this) {
    case AGUARDANDO_AUTORIZACAO: return "G";
    case AUTORIZADA: return "A";
    case REVOGADA: return "R";
    }
    throw new UnexpectedException("ftc", new Object[0]);
  }
}
