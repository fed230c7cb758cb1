/*
 * Gathers what a procedure validation needs about one HistoricoProcedimento and collects the
 * messages it produces. The constructor turns the modality, registro and detalhe codes into
 * boolean flags and counters, reads the forma de organização, subgrupo and grupo codes, and notes
 * whether CIDs and a vigência exist. Validation rules then read the public fields and call
 * logarErro or logarAdvertencia. getLogValidacao hands the accumulated lists to an
 * ItemLogValidacao, and all of this state lives in one object built for a single procedure
 * history.
 */
package br.gov.drarirel.tup.validarprocedimento.negocio;

import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.validarprocedimento.modelo.ItemLogValidacao;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Package-private, so only code in this package can create it; its fields are public and mutable.
 */
class DadosValidacao {
	
	/**
	 * Modality codes are compared as two-digit strings with leading zeros, so a code of "1" would
	 * not match "01".
	 */
	private static final String MODALIDADE_AMBULATORIAL		  				= "01";
	private static final String MODALIDADE_HOSPITALAR		  				= "02";
	private static final String MODALIDADE_HOSPITAL_DIA		  				= "03";
	private static final String MODALIDADE_INTERNACAO_DOMICILIAR		  	= "04";
	private static final String MODALIDADE_ASSISTENCIA_DOMICILIAR		  	= "05";
	private static final String MODALIDADE_ATENCAO_DOMICILIAR		  		= "06";
	
	/**
	 * Registro codes; 03, 04 and 05 count as hospital records, and every other listed code counts
	 * as an ambulatory one.
	 */
	private static final String REGISTRO_BPA_CONSOLIDADO				    = "01";
	private static final String REGISTRO_BPA_INDIVIDUALIZADO				  	= "02";
	private static final String REGISTRO_AIH_PROC_PRINCIPAL				  	= "03";
	private static final String REGISTRO_AIH_PROC_ESPECIAL				  	= "04";
	private static final String REGISTRO_AIH_PROC_SECUNDARIO				  = "05";
	private static final String REGISTRO_APAC_PRINCIPAL				  		= "06";
	private static final String REGISTRO_APAC_SECUNDARIO				  	= "07";
	private static final String REGISTRO_RAAS_ATENCAO_DOMICILIAR		  	= "08";
	private static final String REGISTRO_RAAS_ATENCAO_PSICOSSOCIAL		  	= "09";
	
	/**
	 * Detalhe codes are three-digit strings; only the ones listed here turn into flags, and any
	 * other code is ignored.
	 */
	private static final String DETALHE_INCLUI_ANESTESIA 					= "001";
	private static final String DETALHE_CIRURGIAS_ELETIVAS 					= "002";
	private static final String DETALHE_ADMITE_LONGA_PERMANENCIA 			= "003";
	private static final String DETALHE_ADMITE_PERMANENCIA_A_MAIOR			= "004";
	private static final String DETALHE_CNRAC 								= "006";
	private static final String DETALHE_PERMANENCIA_POR_DIA					= "007";
	private static final String DETALHE_NAO_PERMITE_MUDANCA					= "008";
	private static final String DETALHE_EXIGE_CNS							= "009";
	private static final String DETALHE_EXIGE_VDL							= "010";
	private static final String DETALHE_PERMITE_ALTA_DIRETA_UTI				= "011";
	private static final String DETALHE_EXIGE_IDADE_BPA						= "012";
	
	/**
	 * Histórico com procedimento que está sendo validado
	 */
	public HistoricoProcedimento historicoProcedimento;
	
	/**
	 * Erros obtidos durante a validação
	 */
	private List<String> mensagensDeErro;
	
	/**
	 * Advertências obtidas durante a validação
	 */
	private List<String> mensagensDeAdvertencia;
	
	/**
	 * Código do grupo do procedimento
	 */
	public String grupo;
	
	/**
	 * Código do subgrupo do procedimento
	 */
	public String subgrupo;
	
	/**
	 * Código da forma de organização do procedimento
	 */
	public String formaOrganizacao;

	/**
	 * Se o procedimento possui modalidade ambulatorial
	 */
	public boolean possuiModalidadeAmbulatorial;
	
	/**
	 * Se o procedimento possui modalidade hospitalar
	 */
	public boolean possuiModalidadeHospitalar;
	
	/**
	 * Se o procedimento possui modalidade hospitalar hospital-dia
	 */
	public boolean possuiModalidadeHospitalDia;
	
	/**
	 * Se o procedimento possui modalidade hospitalar de internação domiciliar
	 */	
	public boolean possuiModalidadeInternacaoDomiciliar;
	
	/**
	 * Se o procedimento possui modalidade hospitalar de assistência domiciliar
	 */
	public boolean possuiModalidadeAssistenciaDomiciliar;
	
	/**
	 * Se o procedimento possui modalidade hospitalar de atenção domiciliar
	 */
	public boolean possuiModalidadeAtencaoDomiciliar;
	
	/**
	 * Se o procedimento possui registro BPA consolidado
	 */
	public boolean possuiRegistroBpaConsolidado;
	
	/**
	 * Se o procedimento possui registro BPA individualizado
	 */
	public boolean possuiRegistroBpaIndividualizado;
	
	/**
	 * Se o procedimento possui registro principal de APAC
	 */
	public boolean possuiRegistroApacPrincipal;
	
	/**
	 * Se o procedimento possui registro secundário de APAC
	 */
	public boolean possuiRegistroApacSecundario;
	
	/**
	 * Se o procedimento possui registro principal de AIH
	 */
	public boolean possuiRegistroAihPrincipal;
	
	/**
	 * Se o procedimento possui registro especial de AIH
	 */
	public boolean possuiRegistroAihEspecial;
	
	/**
	 * Se o procedimento possui registro secundário de AIH
	 */
	public boolean possuiRegistroAihSecundario;
	
	/**
	 * Se o procedimento possui registro RAAS de atenção domiciliar
	 */
	public boolean possuiRegistroRAASDomiciliar;
	
	/**
	 * Se o procedimento possui registro RAAS de atenção psicossocial
	 */
	public boolean possuiRegistroRAASPsicossocial;

	/**
	 * Quantidade de registros ambulatoriais do procedimento
	 */
	public int numeroDeRegistrosAmbulatoriais 	= 0;

	/**
	 * Quantidade de registros hospitalares do procedimento
	 */
	public int numeroDeRegistrosHospitalares	= 0;
	
	/**
	 * Se o procedimento possui o detalhe de que admite longa permanência
	 */
	public boolean possuiDetalheAdmiteLongaPermanencia;

	/**
	 * Se o procedimento possui o detalhe de que se admite permanência a maior
	 */
	public boolean possuiDetalheAdmitePermanenciaAMaior;
	
	/**
	 * Se o procedimento possui o detalhe de que cirurgias eletivas estão incluídas
	 */
	public boolean possuiDetalheCirurgiasEletivas;
	
	/**
	 * Se o procedimento possui o detalhe de que é CNRAC
	 */
	public boolean possuiDetalheCnrac;
	
	/**
	 * Se o procedimento possui o detalhe de que inclui anestesia
	 */
	public boolean possuiDetalheIncluiAnestesia;
	
	/**
	 * Se o procedimento possui o detalhe de que indica urgência
	 */
	public boolean possuiDetalheUrgencia;
	
	/**
	 * Se o procedimento possui o detalhe de que não permite mudança
	 */
	public boolean possuiDetalheNaoPermiteMudanca;
	
	/**
	 * Se o procedimento possui o detalhe de que exige permanência por dia 
	 */
	public boolean possuiDetalhePermanenciaPorDia;
	
	/**
	 * Se o procedimento possui o detalhe de que exige CNS
	 */
	public boolean possuiDetalheExigeCNS;
	
	/**
	 * Se o procedimento possui o detalhe de que exige VDL
	 */
	public boolean possuiDetalheExigeVDL;
	
	/**
	 * Se o procedimento possui o detalhe de que exige idade no BPA
	 */
	public boolean possuiDetalheExigeIdadeBPA;
	
	/**
	 * Se o procedimento possui o detalhe de que permite alta direta da UTI
	 */
	public boolean possuiDetalhePermiteAltaDiretaUTI;

	/**
	 * Se o procedimento possui CIDs
	 */
	public boolean possuiCids;
	
	/**
	 * Se o procedimento possui vigência
	 */
	public boolean possuiVigencia;
	
	/**
	 * Requires a non-null historicoProcedimento whose getProcedimento, getDetalhes and getCids are
	 * non-null, since those are dereferenced without checks; modalidades and registros may be
	 * null.
	 */
	public DadosValidacao(HistoricoProcedimento historicoProcedimento) {
		this.historicoProcedimento = historicoProcedimento;
		// The lists are created here and never replaced, so getLogValidacao always hands out these
		// same instances.
		this.mensagensDeAdvertencia = new LinkedList<String>();
		this.mensagensDeErro = new LinkedList<String>();
		// The three init calls can run in any order, because each one writes only its own flags
		// and counters.
		this.initModalidades(historicoProcedimento.getModalidades());
		this.initRegistros(historicoProcedimento.getRegistros());
		this.initDetalhes(historicoProcedimento.getDetalhes());
		
		// Walks forma de organização, then subgrupo, then grupo; a missing link stops the walk and
		// leaves that level and the ones above it null, e.g. a forma without a subgrupo sets only
		// formaOrganizacao.
		FormaOrganizacao formaOrganizacao = historicoProcedimento.getProcedimento().getFormaOrganizacao();
		if (formaOrganizacao != null) {
			this.formaOrganizacao = formaOrganizacao.getCodigo();
			if (formaOrganizacao.getSubGrupo() != null) {
				SubGrupo subGrupo = formaOrganizacao.getSubGrupo();
				this.subgrupo = subGrupo.getCodigo();
				if (subGrupo.getGrupo() != null) {
					this.grupo = subGrupo.getGrupo().getCodigo();
				}
			}
		}
		
		// possuiCids becomes true as soon as the history has a single CID.
		this.possuiCids = !historicoProcedimento.getCids().isEmpty();
		
		// Only presence is recorded; the vigência itself is not inspected here.
		this.possuiVigencia = historicoProcedimento.getVigencia() != null;
	}
	
	/**
	 * The argument is a message key; it is resolved through MessageHelper at logging time, and the
	 * resolved text is stored instead of the key.
	 */
	public void logarErro(String mensagem) {
		this.mensagensDeErro.add(MessageHelper.getMessage(mensagem));
	}
	
	/**
	 * Same as logarErro, but adds to the warning list.
	 */
	public void logarAdvertencia(String mensagem) {
		this.mensagensDeAdvertencia.add(MessageHelper.getMessage(mensagem));
	}
	
	/**
	 * The new item shares this object's lists, so messages logged after this call also appear in
	 * an item obtained earlier, and two calls give two items over the same lists.
	 */
	public ItemLogValidacao getLogValidacao() {
		return new ItemLogValidacao(historicoProcedimento, mensagensDeErro, mensagensDeAdvertencia);
	}
	
	/**
	 * A null collection leaves every modality flag false; unknown codes are skipped, and a
	 * repeated code just sets the same flag again.
	 */
	private void initModalidades(Collection<Modalidade> modalidades) {
		if (modalidades != null) {
			for (Modalidade modalidade : modalidades) {
				String codigoModalidade = modalidade.getCodigo();
				// Each modality matches at most one branch, so one pass is enough and a procedure
				// can carry several modalities at once.
				if (MODALIDADE_AMBULATORIAL.equals(codigoModalidade)) {
					this.possuiModalidadeAmbulatorial = true;
				} else if (MODALIDADE_HOSPITALAR.equals(codigoModalidade)) {
					this.possuiModalidadeHospitalar = true;
				} else if (MODALIDADE_HOSPITAL_DIA.equals(codigoModalidade)) {
					this.possuiModalidadeHospitalDia = true;
				} else if (MODALIDADE_INTERNACAO_DOMICILIAR.equals(codigoModalidade)) {
					this.possuiModalidadeInternacaoDomiciliar = true;
				} else if (MODALIDADE_ASSISTENCIA_DOMICILIAR.equals(codigoModalidade)) {
					this.possuiModalidadeAssistenciaDomiciliar = true;
				} else if (MODALIDADE_ATENCAO_DOMICILIAR.equals(codigoModalidade)) {
					this.possuiModalidadeAtencaoDomiciliar = true;
				}
			}
		}
	}
	
	/**
	 * Sets one flag per known registro code and adds one to the ambulatory or hospital counter;
	 * unknown codes change nothing. Duplicates count each time, so registros 01, 02 and 03 give
	 * two ambulatory and one hospital record, and 01 listed twice gives two ambulatory.
	 */
	private void initRegistros(Collection<Registro> registros) {
		if (registros != null) {
			for (Registro registro : registros) {
				String numeroRegistro = registro.getCodigo();
				if (REGISTRO_BPA_CONSOLIDADO.equals(numeroRegistro)) {
					this.possuiRegistroBpaConsolidado = true;
					this.numeroDeRegistrosAmbulatoriais++;
				} else if (REGISTRO_BPA_INDIVIDUALIZADO.equals(numeroRegistro)) {
					this.possuiRegistroBpaIndividualizado = true;
					this.numeroDeRegistrosAmbulatoriais++;
				} else if (REGISTRO_APAC_PRINCIPAL.equals(numeroRegistro)) {
					this.possuiRegistroApacPrincipal = true;
					this.numeroDeRegistrosAmbulatoriais++;
				} else if (REGISTRO_APAC_SECUNDARIO.equals(numeroRegistro)) {
					this.possuiRegistroApacSecundario = true;
					this.numeroDeRegistrosAmbulatoriais++;
				} else if (REGISTRO_AIH_PROC_PRINCIPAL.equals(numeroRegistro)) {
					// The three AIH registros are the only ones counted as hospital records.
					this.possuiRegistroAihPrincipal = true;
					this.numeroDeRegistrosHospitalares++;
				} else if (REGISTRO_AIH_PROC_ESPECIAL.equals(numeroRegistro)) {
					this.possuiRegistroAihEspecial = true;
					this.numeroDeRegistrosHospitalares++;
				} else if (REGISTRO_AIH_PROC_SECUNDARIO.equals(numeroRegistro)) {
					this.possuiRegistroAihSecundario = true;
					this.numeroDeRegistrosHospitalares++;
				} else if (REGISTRO_RAAS_ATENCAO_DOMICILIAR.equals(numeroRegistro)) {
					this.possuiRegistroRAASDomiciliar = true;
					// Both RAAS registros, home and psychosocial care, are counted with the
					// ambulatory ones.
					this.numeroDeRegistrosAmbulatoriais++;
				} else if (REGISTRO_RAAS_ATENCAO_PSICOSSOCIAL.equals(numeroRegistro)) {
					this.possuiRegistroRAASPsicossocial = true;
					this.numeroDeRegistrosAmbulatoriais++;
				}
			}
		}
	}
	
	/**
	 * The collection must not be null, because it is iterated without a guard; each matching code
	 * sets its flag and any other code is ignored.
	 */
	private void initDetalhes (Collection<Detalhe> detalhes) {
		for (Detalhe detalhe : detalhes) {
			String numeroDetalhe = detalhe.getCodigo();
			// The branches run in a different order than the constant declarations, but each code
			// equals at most one constant, so the result is the same.
			if (DETALHE_ADMITE_LONGA_PERMANENCIA.equals(numeroDetalhe)) {
				this.possuiDetalheAdmiteLongaPermanencia = true;
			} else if (DETALHE_ADMITE_PERMANENCIA_A_MAIOR.equals(numeroDetalhe)) {
				this.possuiDetalheAdmitePermanenciaAMaior = true;
			} else if (DETALHE_CIRURGIAS_ELETIVAS.equals(numeroDetalhe)) {
				this.possuiDetalheCirurgiasEletivas = true;
			} else if (DETALHE_CNRAC.equals(numeroDetalhe)) {
				this.possuiDetalheCnrac = true;
			} else if (DETALHE_INCLUI_ANESTESIA.equals(numeroDetalhe)) {
				this.possuiDetalheIncluiAnestesia = true;
			} else if (DETALHE_NAO_PERMITE_MUDANCA.equals(numeroDetalhe)) {
				this.possuiDetalheNaoPermiteMudanca = true;
			} else if (DETALHE_PERMANENCIA_POR_DIA.equals(numeroDetalhe)) {
				this.possuiDetalhePermanenciaPorDia = true;
			} else if (DETALHE_EXIGE_CNS.equals(numeroDetalhe)) {
				this.possuiDetalheExigeCNS = true;
			} else if (DETALHE_EXIGE_VDL.equals(numeroDetalhe)) {
				this.possuiDetalheExigeVDL = true;
			} else if (DETALHE_EXIGE_IDADE_BPA.equals(numeroDetalhe)) {
				this.possuiDetalheExigeIdadeBPA = true;
			} else if (DETALHE_PERMITE_ALTA_DIRETA_UTI.equals(numeroDetalhe)) {
				this.possuiDetalhePermiteAltaDiretaUTI = true;
			}
		}
	}
	
}
