/*
 * Renders a RegraCondicionada's status as a localized sentence through java.text.Format, using
 * message keys resolved by MessageHelper and filled in with MessageFormat. A single shared
 * instance is exposed through getInstance, and the format keeps no per-call state. Only formatting
 * is supported.
 */
package br.gov.drarirel.tup.regracondicionada.modelo;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;

import java.text.FieldPosition;
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParsePosition;

/**
 * 
 * Formata o status da regra condicionada em um texto
 *
 */
public class RegraCondicionadaStatusFormat extends Format {
  
  /**
   * Utilizando o padrão singleton. 
   */
  private static RegraCondicionadaStatusFormat instance = 
      new RegraCondicionadaStatusFormat();
  
  public static RegraCondicionadaStatusFormat getInstance() {
    return instance;
  }
  
  /**
   * Construtor privado
   */
  private RegraCondicionadaStatusFormat() {
  }


  @Override
  public StringBuffer format(Object obj, StringBuffer toAppendTo,
      FieldPosition pos) {
    if (obj != null) {
      // A null object appends nothing; any argument that is not a RegraCondicionada fails this
      // cast.
      RegraCondicionada regra = (RegraCondicionada)obj;
      StatusRegraCondicionada status = regra.getStatus();
      String text;
      if (status == StatusRegraCondicionada.AGUARDANDO_AUTORIZACAO) {
        text = getMessage("message.regras.aguardando");
      }
      else {
        // Authorized and revoked rules must have a vigencia and a usuarioAutorizador, otherwise
        // this branch throws NullPointerException.
        Vigencia vigencia = regra.getVigencia();
        Object inicioVigencia = vigencia.getInicio(); 
        String nomeUsuarioAutorizador = regra.getUsuarioAutorizador().getNome();
        if (status == StatusRegraCondicionada.AUTORIZADA) {
          // The placeholders receive {0} the vigencia start and {1} the authorizing user's name.
          text = getMessage("message.regras.autorizada",
                              inicioVigencia, 
                              nomeUsuarioAutorizador);
        }
        else if (status == StatusRegraCondicionada.REVOGADA){
          Object fimVigencia = vigencia.getFim();
          String nomeUsuarioRevogacao = regra.getUsuarioRevogacao().getNome();
          // A revoked vigencia without extension selects the nuncaValida key. Both keys get {0}
          // start, {1} end, {2} authorizer and {3} revoker.
          String msg = vigencia.temExtensao() ? 
              "message.regras.revogada" :
                 "message.regras.revogada.nuncaValida";
          text = getMessage(msg, 
                            inicioVigencia,
                            fimVigencia, 
                            nomeUsuarioAutorizador, 
                            nomeUsuarioRevogacao);
        }
        else {
          throw new UnexpectedException("ftc", new Object[0]);
        }
      }
      toAppendTo.append(text);
    }
    return toAppendTo;
  }

  @Override
  public Object parseObject(String source, ParsePosition pos) {
    throw new UnsupportedOperationException(
      getClass().getName() + " n\u00c3\u00a3o suporta parsing.");
  }
  
  private String getMessage(String msgKey, Object...params) {
    // params is never null when called with no extra arguments, since Java passes an empty array.
    // MessageFormat therefore always processes the text and applies its quote rules even to the
    // awaiting message.
    String text = MessageHelper.getMessage(msgKey);
    if (params != null) {
      text = MessageFormat.format(text, params);
    }
    return text;
  }
  
}
