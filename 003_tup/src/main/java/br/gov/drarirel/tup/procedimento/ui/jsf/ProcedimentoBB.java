/*
 * Search and edit bean for procedures, built on the generic persistence backing bean. It keeps the
 * group, subgroup and organization form picked on the search screen and copies them into the
 * FiltroProcedimento before the superclass runs the query. The current procedure lives in the
 * inherited object field and is created empty on demand.
 */
package br.gov.drarirel.tup.procedimento.ui.jsf;

import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import org.apache.log4j.Logger;

public class ProcedimentoBB extends TupSimplePersistenceBackingBean<Procedimento, Integer> {

	private Grupo grupo;
	private SubGrupo subGrupo;
	private FormaOrganizacao formaOrganizacao;
	private boolean exibeSelect = false;
	/**
	 * Starts as a fresh HistoricoProcedimento, so the getter returns null only if the setter was
	 * given null.
	 */
	private HistoricoProcedimento historicoProcedimento = new HistoricoProcedimento();
	
	private static final Logger log = Logger.getLogger(ProcedimentoBB.class);

	public ProcedimentoBB() {
		super(Procedimento.class, FiltroProcedimento.class);
		getFiltro();
	}

	public Procedimento getProcedimento() {
		// Creates and stores an empty Procedimento when none is set, so form bindings always have
		// a target.
		if (this.object == null) {
			this.object = new Procedimento();
			log.info("criando um procedimento vazio para ser usado");

		}
		return this.object;
	}
	

	@Override
	protected Integer parseKey(String strkey) {
		// Integer.valueOf throws NumberFormatException for non-numeric text. A key of 0 maps to
		// null, so "42" gives 42 and "0" gives null.
		int key = Integer.valueOf(strkey);
		return key != 0 ? Integer.valueOf(key) : null;
	}

	@Override
	protected String getDescription(Procedimento procedimento) {
		// Formats as code, dash, name, for example "123 - Name".
		return new StringBuilder(String.valueOf(procedimento.getCodigo())).append(" - ").append(procedimento.getNome()).toString();
	}


	@Override
	public String consultarPorFiltro() {
		FiltroProcedimento filtro = (FiltroProcedimento) getFiltro();
	
		// The checks run from coarse to fine. A missing group also clears the subgroup and form,
		// and a missing subgroup clears the form, so a stale child selection never reaches the
		// filter. For example, with grupo null and subGrupo set, subGrupo is reset before the
		// second check and the filter gets no subgroup.
		if (getGrupo() == null) {
			filtro.setGrupo(null);
			setSubGrupo(null);
			setFormaOrganizacao(null);
		} 
		else {
			filtro.setGrupo(getGrupo());
		}
		if (getSubGrupo() == null) {
			filtro.setSubGrupo(null);
			setFormaOrganizacao(null);
		} 
		else {
			filtro.setSubGrupo(getSubGrupo());
		}
		if (getFormaOrganizacao() == null) {
			filtro.setFormaOrganizacao(null);
		} 
		else {
			filtro.setFormaOrganizacao(getFormaOrganizacao());
		}
		
		return super.consultarPorFiltro();
	}


	public boolean isExibeSelect() {
		return exibeSelect;
	}

	public void setExibeSelect(boolean exibeSelect) {
		this.exibeSelect = exibeSelect;
	}

	public HistoricoProcedimento getHistoricoProcedimento() {
		return historicoProcedimento;
	}

	public void setHistoricoProcedimento(HistoricoProcedimento historicoProcedimento) {
		this.historicoProcedimento = historicoProcedimento;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public SubGrupo getSubGrupo() {
		return subGrupo;
	}

	public void setSubGrupo(SubGrupo subGrupo) {
		this.subGrupo = subGrupo;
	}

	public FormaOrganizacao getFormaOrganizacao() {
		return formaOrganizacao;
	}

	public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
		this.formaOrganizacao = formaOrganizacao;
	}

}
