/*
 * Holds the search criteria that the DAO turns into query restrictions, on top of the paging state
 * inherited from PagedFilterHelper. The setters keep the two mode flags, apenasAutorizadas and
 * apenasPendentes, mutually exclusive, so whichever was last set to true wins and the other
 * becomes false.
 */
package br.gov.drarirel.tup.regracondicionada.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

/**
 * 
 * Filtro de Regras Condicionadas. Possui campos para pesquisa por
 * código, nome, descrição e usa o {@link Competencia} de autorizacao 
 * como campo para definir um período de validade da regra/período 
 * de uso.
 *
 */
public class FiltroRegraCondicionada 
extends PagedFilterHelper<RegraCondicionada> 
implements Filter<RegraCondicionada> {

  private String codigo;
  private String nome;
  private String descricao;
  /**
   * Competencia in which a rule must be in force; when set, the DAO also treats the search as
   * authorized-only.
   */
  private Competencia autorizadasParaUsoEm;
  private Competencia competenciaMaxima;
  private boolean apenasAutorizadas;
  private boolean apenasPendentes;
  private String palavrasChave;
  
  public String getCodigo() {
    return codigo;
  }
  public void setCodigo(String codigo) {
    this.codigo = codigo;
  }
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
  public Competencia getAutorizadasParaUsoEm() {
    return autorizadasParaUsoEm;
  }
  public void setAutorizadasParaUsoEm(Competencia autorizadasParaUsoEm) {
    this.autorizadasParaUsoEm = autorizadasParaUsoEm;
  }
  public Competencia getCompetenciaMaxima() {
    return competenciaMaxima;
  }
  public void setCompetenciaMaxima(Competencia competenciaMaxima) {
    this.competenciaMaxima = competenciaMaxima;
  }
  public boolean isApenasAutorizadas() {
    return apenasAutorizadas;
  }
  /**
   * Setting true clears apenasPendentes; setting false leaves apenasPendentes untouched, so both
   * flags can end up false.
   */
  public void setApenasAutorizadas(boolean apenasAutorizadas) {
    this.apenasAutorizadas = apenasAutorizadas;
    if (apenasAutorizadas) {
      apenasPendentes = false;
    }
  }
  public String getPalavrasChave() {
    return palavrasChave;
  }
  /**
   * Free text that the DAO splits into tokens; a quoted phrase counts as one token, and null turns
   * keyword search off.
   */
  public void setPalavrasChave(String palavrasChave) {
    this.palavrasChave = palavrasChave;
  }
  public boolean isApenasPendentes() {
    return apenasPendentes;
  }
  /**
   * Mirror of setApenasAutorizadas: true clears apenasAutorizadas, while false changes only this
   * flag.
   */
  public void setApenasPendentes(boolean apenasPendentes) {
    this.apenasPendentes = apenasPendentes;
    if (apenasPendentes) {
      apenasAutorizadas = false;
    }
  }
  
}
