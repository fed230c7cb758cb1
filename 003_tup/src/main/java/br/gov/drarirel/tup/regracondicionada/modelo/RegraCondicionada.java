/*
 * Persistent conditioned rule identified by a generated Integer id and a business codigo, carrying
 * nome, descricao and the users who authorized and revoked it. Its lifecycle status is not stored;
 * it is derived from the inherited vigencia, which RegraCondicionadaStatusFormat then renders as
 * text.
 */
package br.gov.drarirel.tup.regracondicionada.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;

public class RegraCondicionada 
extends ObjetoAuxiliar<Integer>
implements Entidade {
  
  private Integer id;
  private String codigo;
  private String nome;
  private String descricao;

  /**
   * RegraCondicionadaStatusFormat reads its nome for every authorized or revoked rule and throws
   * NullPointerException if it is missing.
   */
  private Usuario usuarioAutorizador;
  /**
   * Set when the rule is revoked; the formatter reads its nome for REVOGADA rules and fails with
   * NullPointerException if it is missing.
   */
  private Usuario usuarioRevogacao;

  public RegraCondicionada() {
  }
   
  /**
   * Leaves id and both users unset; only the descriptive fields are filled.
   */
  public RegraCondicionada(String codigo, String nome, String descricao) {
    this();
    this.codigo = codigo;
    this.nome = nome;
    this.descricao = descricao;
  }

  @Override
  public Integer getTheKey() {
    return id;
  }

  @Override
  public void setKey(Integer key) {
    this.id = key;
  }
  
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @Override
  public String getNome() {
    return nome;
  }

  public void setNome(String nome) {
    this.nome = nome;
  }

  public String getDescricao() {
    return descricao;
  }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  @Override
  public String getCodigo() {
    return codigo;
  }

  public void setCodigo(String codigo) {
    this.codigo = codigo;
  }

  public Usuario getUsuarioAutorizador() {
    return usuarioAutorizador;
  }

  public void setUsuarioAutorizador(Usuario usuarioAutorizador) {
    this.usuarioAutorizador = usuarioAutorizador;
  }

  public Usuario getUsuarioRevogacao() {
    return usuarioRevogacao;
  }

  public void setUsuarioRevogacao(Usuario usuarioRevogacao) {
    this.usuarioRevogacao = usuarioRevogacao;
  }
  
  @Override
  public String toString() {
    return new StringBuilder("[RegraCond:")
      .append(getId())
      .append("/]").toString();
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == null ||
        !(obj instanceof RegraCondicionada) ||
        this.id == null ||
        this.id == 0 ||
        !this.id.equals(((RegraCondicionada)obj).getId())) {
          return false;
        }
    return true;
  }
  
  /**
   * No vigencia means awaiting authorization, a vigencia without fim means authorized, and one
   * with a fim means revoked.
   */
  public StatusRegraCondicionada getStatus() {
    Vigencia vigencia = getVigencia();
    return vigencia == null ? 
        StatusRegraCondicionada.AGUARDANDO_AUTORIZACAO :
          (vigencia.getFim() == null) ? 
              StatusRegraCondicionada.AUTORIZADA : 
                StatusRegraCondicionada.REVOGADA;
  }
}
