/*
 * Checks one procedure history record for consistency and collects error and warning message keys.
 * validarProcedimento wraps the record in a DadosValidacao, whose derived fields every rule reads:
 * which registration instruments, modalities and details are present, grupo and subgrupo, record
 * counts, and whether CIDs or a vigência exist. executarRegrasValidacao calls the rules in a fixed
 * order. Each rule only reports through logarErro or logarAdvertencia on that shared object, so
 * one record can collect many messages. Codes are compared as strings, either exactly or by prefix
 * against the procedure code.
 */
package br.gov.drarirel.tup.validarprocedimento.negocio;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.TipoComplexidade;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.financiamento.modelo.Rubrica;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.validarprocedimento.modelo.ItemLogValidacao;

import java.util.Date;

public class ProcessaProcedimento {

	 /**
	  * Entry point. One DadosValidacao is created per call from the given history, all rules run
	  * against it, and its accumulated log is returned as a single ItemLogValidacao.
	  */
	 public final static ItemLogValidacao validarProcedimento(final HistoricoProcedimento historicoProcedimento) {
		DadosValidacao dadosValidacao = new DadosValidacao(historicoProcedimento); 
		executarRegrasValidacao(dadosValidacao);
	    return dadosValidacao.getLogValidacao();
	 }

	 /**
	  * Financing codes, compared with Financiamento.getCodigo(). Every comparison calls equals on
	  * the constant, so a null code simply matches nothing instead of failing.
	  */
	 private static final String HISTORICO_PROC_FINANCIAMENTO_AB_ATENCAO_BASICA = "01";
	 private static final String HISTORICO_PROC_FINANCIAMENTO_FAEC = "04";
	 private static final String HISTORICO_PROC_FINANCIAMENTO_INCENTIVO_MAC = "05";
	 private static final String HISTORICO_PROC_FINANCIAMENTO_VIGILANCIA_SAUDE = "07";
	 private static final String HISTORICO_PROC_FINANCIAMENTO_GESTAO_DO_SUS = "08";
	 /**
	  * Two-digit codes compared with the derived subgrupo.
	  */
	 private static final String HISTORICO_PROC_SUBGRUPO_NUMERO_02 = "02";
	 private static final String HISTORICO_PROC_SUBGRUPO_NUMERO_14 = "14";
	 /**
	  * Two-digit grupo codes matched against dadosValidacao.grupo, again with the constant on the
	  * left so a null grupo never matches.
	  */
	 private static final String GRUPO_CODIGO_01 = "01";
	 private static final String GRUPO_CODIGO_02 = "02";
	 private static final String GRUPO_CODIGO_04 = "04";
	 private static final String GRUPO_CODIGO_06 = "06";
	 private static final String GRUPO_CODIGO_07 = "07";
	 private static final String GRUPO_CODIGO_08 = "08";

	/**
	 * Runs the rules in order. The not-null checks come first but only log; they don't return
	 * early, so every later rule still runs on the same record. No rule writes the fields the
	 * others read, so apart from the shared log the rules don't affect each other.
	 */
	public static void executarRegrasValidacao(DadosValidacao dadosValidacao) {
		grupoNotNull(dadosValidacao);
		subGrupoNotNull(dadosValidacao);
		formaOrganizacaoNotNull(dadosValidacao);
		nomeNotNull(dadosValidacao);
		procedimentoNotNull(dadosValidacao);
		complexidadeNotNull(dadosValidacao);
		financiamentoNotNull(dadosValidacao);
		sexoNotNull(dadosValidacao);
		registrosNotNull(dadosValidacao);
		modalidadesNotNull(dadosValidacao);
		multiploAIH(dadosValidacao);
		modalidadeRegistro(dadosValidacao);
		registroRegistro(dadosValidacao);
		modalidadeTipoFinanciamento(dadosValidacao);
		registroMediaPermanencia(dadosValidacao);
		registroNumeroPontos(dadosValidacao);
		registroValor(dadosValidacao);
		registroPontosValor(dadosValidacao);
		grupoRegistroPontos(dadosValidacao);
		grupoRegistro(dadosValidacao);
		registroLongaPermanencia(dadosValidacao);
		complexidadeTipoFinanciamento(dadosValidacao);
		financiamentoValor(dadosValidacao);
		financiamentoRubrica(dadosValidacao);
		complexidadeRegistro(dadosValidacao);
		grupoAnestesia(dadosValidacao);
		registroLeito(dadosValidacao);
		registroQuantidadeMaxima(dadosValidacao);
		registroCIDPrincipal(dadosValidacao);
		registroCIDSecundario(dadosValidacao);
		cidPrincipalCidSecundario(dadosValidacao);
		registroCirurgiaEletiva(dadosValidacao);
		grupoCirurgiaEletiva(dadosValidacao);
		cboNotNull(dadosValidacao);
		servicoClassificacaoNotNull(dadosValidacao);
		habilitacaoNotNull(dadosValidacao);
		dataVigenciaPassada(dadosValidacao);
		registroPermanenciaAMaior(dadosValidacao);
		registroNaoPermiteMudanca(dadosValidacao);
		registroPermiteAltaDiretaUTI(dadosValidacao);
		registroPermanenciaPorDia(dadosValidacao);
		registroPermanenciaPorDiaQuantidadeMaxima(dadosValidacao);
	}

	public static void modalidadeRegistro(DadosValidacao dadosValidacao) {
		// Ambulatory instruments (BPA consolidado, BPA individualizado, APAC principal or
		// secundária) require an ambulatory, assistência domiciliar or atenção domiciliar
		// modality. The empty then-branch means the condition lists the passing cases, and the
		// else logs the error.
		if (!(dadosValidacao.possuiRegistroBpaConsolidado
				|| dadosValidacao.possuiRegistroBpaIndividualizado
				|| dadosValidacao.possuiRegistroApacPrincipal || dadosValidacao.possuiRegistroApacSecundario)
				|| dadosValidacao.possuiModalidadeAmbulatorial
				|| dadosValidacao.possuiModalidadeAssistenciaDomiciliar
				|| dadosValidacao.possuiModalidadeAtencaoDomiciliar) {

		} else {
			dadosValidacao
			.logarErro("message.procedimento.validacao.modalidadeRegistroAmbulatorial.erro");
			// Returning here skips all the hospital checks below. Example: registros {BPA
			// individualizado} with modalidades {Hospitalar} fails this first test, so only the
			// ambulatory error is logged.
			return;
		}
		
		// Any AIH record requires a hospital, hospital-dia, internação domiciliar or atenção
		// domiciliar modality. On failure this also returns, which skips the two count checks.
		if (!(dadosValidacao.possuiRegistroAihPrincipal
				|| dadosValidacao.possuiRegistroAihEspecial || dadosValidacao.possuiRegistroAihSecundario)
				|| dadosValidacao.possuiModalidadeHospitalar
				|| dadosValidacao.possuiModalidadeHospitalDia
				|| dadosValidacao.possuiModalidadeInternacaoDomiciliar
				|| dadosValidacao.possuiModalidadeAtencaoDomiciliar) {

		} else {
			dadosValidacao
			.logarErro("message.procedimento.validacao.modalidadeRegistroHospitalar.erro");
			return;
		}

		// These are the converse checks. An ambulatory or assistência domiciliar modality needs
		// numeroDeRegistrosAmbulatoriais to be non-zero. Neither of the last two checks returns,
		// so both can be logged.
		if (!(dadosValidacao.possuiModalidadeAmbulatorial 
				|| dadosValidacao.possuiModalidadeAssistenciaDomiciliar)
				|| dadosValidacao.numeroDeRegistrosAmbulatoriais != 0) {

		} else {
			dadosValidacao
			.logarErro("message.procedimento.validacao.modalidadeRegistroSemAmbulatorial.erro");
		}

		// Hospital modalities need numeroDeRegistrosHospitalares to be non-zero. Atenção
		// domiciliar is not part of this test.
		if (!(dadosValidacao.possuiModalidadeHospitalar 
				|| dadosValidacao.possuiModalidadeHospitalDia
				|| dadosValidacao.possuiModalidadeInternacaoDomiciliar)
				|| dadosValidacao.numeroDeRegistrosHospitalares != 0) {

		} else {
			dadosValidacao
			.logarErro("message.procedimento.validacao.modalidadeRegistroSemHospitalar.erro");
		}

	}


	public static void registroRegistro(DadosValidacao dadosValidacao) {
		// The conflict branch is entered only when BPA of either kind coexists with APAC
		// principal.
		if (!(dadosValidacao.possuiRegistroBpaConsolidado 
				|| dadosValidacao.possuiRegistroBpaIndividualizado)
				|| !dadosValidacao.possuiRegistroApacPrincipal) {

		} else {
			String stringCodigo = dadosValidacao.historicoProcedimento
					.getProcedimento().getCodigo();
			// procedimentos que admitem BPA junto com APAC principal
			if (dadosValidacao.possuiRegistroBpaIndividualizado
					&& (stringCodigo.startsWith("0404010016")
							|| stringCodigo.startsWith("0404010032")
							|| stringCodigo.startsWith("0404010415")
							|| stringCodigo.startsWith("0409060046")
							|| stringCodigo.startsWith("0409070157")
							|| stringCodigo.startsWith("0201010569")
							|| stringCodigo.startsWith("0409060178")
							|| stringCodigo.startsWith("0407020225")
							|| stringCodigo.startsWith("0401020088")
							|| stringCodigo.startsWith("0409050083")
							|| stringCodigo.startsWith("0408060409")
							|| stringCodigo.startsWith("0409040215") || stringCodigo
								.startsWith("0409040240")))
				return;
			// Returning from either exception list also skips the APAC principal plus secundária
			// warning below.
			if (dadosValidacao.possuiRegistroBpaConsolidado
					&& (stringCodigo.startsWith("0408060450") || stringCodigo
							.startsWith("0404010024")))
				return;
			
			dadosValidacao
			.logarErro("message.procedimento.validacao.registroRegistroBPAAPAC.erro");
		}
		// Reached only when no listed exception returned. Example: BPA individualizado + APAC
		// principal + APAC secundária with code 0404010016 returns early and logs nothing, not
		// even this warning.
		if (dadosValidacao.possuiRegistroApacPrincipal
				&& dadosValidacao.possuiRegistroApacSecundario) { 
			dadosValidacao
			.logarAdvertencia("message.procedimento.validacao.registroRegistroAPACs.aviso");
		} 

	}


	public static void modalidadeTipoFinanciamento(DadosValidacao dadosValidacao) {
		// Applies only to purely hospital setups: some hospital-type modality and neither
		// ambulatorial nor assistência domiciliar. Atenção domiciliar doesn't affect the test.
		if ((dadosValidacao.possuiModalidadeHospitalar
				|| dadosValidacao.possuiModalidadeHospitalDia 
				|| dadosValidacao.possuiModalidadeInternacaoDomiciliar)
				&& !(dadosValidacao.possuiModalidadeAmbulatorial)
				&& !(dadosValidacao.possuiModalidadeAssistenciaDomiciliar)) {
			Financiamento financiamento = dadosValidacao.historicoProcedimento.getFinanciamento();

			if (financiamento != null) {
				String stringNumero = financiamento.getCodigo();
				
				if (HISTORICO_PROC_FINANCIAMENTO_AB_ATENCAO_BASICA
						.equals(stringNumero)){
					dadosValidacao
					.logarErro("message.procedimento.validacao.modalidadeTipoFinanciamento.erro");
				} 
							
			} else {
				// This error is logged in addition to the one financiamentoNotNull logs for the
				// same missing financing.
				dadosValidacao
					.logarErro("message.procedimento.validacao.modalidadeTipoFinanciamentoVazio.erro");
			}

		}
	}


	public static void registroMediaPermanencia(DadosValidacao dadosValidacao) {
		// Without AIH principal the average stay must be left empty. Any non-null value, zero
		// included, is an error.
		if (!(dadosValidacao.possuiRegistroAihPrincipal)) {
			if (dadosValidacao.historicoProcedimento.getQtdDiasPermanencia() != null) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.RegistroMediaPermanencia.erro");
			}

		} else {

			String stringCodigo = dadosValidacao.historicoProcedimento
					.getProcedimento().getCodigo();
			// Procedures with these code prefixes are exempt from needing a stay.
			if (stringCodigo.startsWith("041501")
					|| stringCodigo.startsWith("041502")
					|| stringCodigo.startsWith("041503")
					|| stringCodigo.startsWith("0303180013")
					|| stringCodigo.startsWith("0503010014")
					|| stringCodigo.startsWith("0503010022")
					|| stringCodigo.startsWith("0504010026"))
				return;

			// Otherwise the record needs a positive stay or the permanência por dia detail.
			// Example: AIH principal, no per-day detail and qtdDiasPermanencia 0 gives the error;
			// with the detail, even null passes.
			if (!dadosValidacao.possuiDetalhePermanenciaPorDia
					&& (dadosValidacao.historicoProcedimento
							.getQtdDiasPermanencia() == null || dadosValidacao.historicoProcedimento
							.getQtdDiasPermanencia() <= 0)) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.RegistroMediaPermanenciaNulaOuZeroEPermanenciaDia.erro");
			}
		}
	}


	public static void registroNumeroPontos(DadosValidacao dadosValidacao) {
		// Points must be null only when neither AIH principal nor AIH secundário is present. An
		// AIH secundário record is not checked here; registroPontosValor and grupoRegistroPontos
		// cover it.
		if (!dadosValidacao.possuiRegistroAihPrincipal) {
			if (!dadosValidacao.possuiRegistroAihSecundario) {
				if (dadosValidacao.historicoProcedimento.getQtdPontos() != null) {
					dadosValidacao
							.logarErro("message.procedimento.validacao.RegistroPontos.erro");
				}
			}
		} else {
			String stringCodigo = dadosValidacao.historicoProcedimento
					.getProcedimento().getCodigo();

			// The exemptions include the bare prefix "02", so every code starting with 02 is
			// exempt, not just one procedure.
			if (stringCodigo.startsWith("041501")
					|| stringCodigo.startsWith("041502")
					|| stringCodigo.startsWith("041503")
					|| stringCodigo.startsWith("0303180013")
					|| stringCodigo.startsWith("0503010014")
					|| stringCodigo.startsWith("0503010022")
					|| stringCodigo.startsWith("0504010026")
					|| stringCodigo.startsWith("02"))
				return;

			// Non-exempt AIH principal procedures need a positive point count; null and 0 both
			// fail.
			if (dadosValidacao.historicoProcedimento.getQtdPontos() == null
					|| dadosValidacao.historicoProcedimento.getQtdPontos() <= 0) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.RegistroPontosNulaOuZero.erro");
			}

		}
	}


	public static void registroValor(DadosValidacao dadosValidacao) {
		// SH and SP are the only values checked here; SA is ignored.
		double valorSH = dadosValidacao.historicoProcedimento.getValorSH();
		double valorSP = dadosValidacao.historicoProcedimento.getValorSP();
		
		// With AIH principal or especial, at least one of SH or SP should be positive, and a
		// failure is only a warning. Example: SH 0 and SP 0 warns; SH 0 and SP 12.5 passes.
		if ((dadosValidacao.possuiRegistroAihPrincipal
				|| dadosValidacao.possuiRegistroAihEspecial)) {
		
			if ((valorSH <= 0 && valorSP <= 0))
				dadosValidacao
						.logarAdvertencia("message.procedimento.validacao.RegistroValor.aviso");
		} else {
			// Without those records, any positive SH or SP warns.
			if ((valorSH > 0) || (valorSP > 0))
				dadosValidacao
						.logarAdvertencia("message.procedimento.validacao.RegistroValorNaoNulo.aviso");
		}
	}


	public static void registroPontosValor(DadosValidacao dadosValidacao) {
		double valorSH = dadosValidacao.historicoProcedimento.getValorSH();
		double valorSP = dadosValidacao.historicoProcedimento.getValorSP();

		// Applies only to AIH secundário without principal or especial. Such a record must not
		// carry both a positive SH or SP and a point count.
		if ((!dadosValidacao.possuiRegistroAihPrincipal)
				&& (!dadosValidacao.possuiRegistroAihEspecial)
				&& (dadosValidacao.possuiRegistroAihSecundario)) {
			if ((valorSH > 0) || (valorSP > 0))
				if (dadosValidacao.historicoProcedimento.getQtdPontos() != null)
					dadosValidacao
							.logarErro("message.procedimento.validacao.RegistroPontosValor.erro");
		}

	}


	public static void grupoRegistroPontos(DadosValidacao dadosValidacao) {
		String grupo = dadosValidacao.grupo;
		if (GRUPO_CODIGO_02.equals(grupo)) {
			// AIH secundário without AIH principal must have no points; AIH especial doesn't
			// matter here.
			if ((dadosValidacao.possuiRegistroAihSecundario)
					&& (!dadosValidacao.possuiRegistroAihPrincipal)
					&& dadosValidacao.historicoProcedimento.getQtdPontos() != null)
				dadosValidacao
						.logarErro("message.procedimento.validacao.GrupoRegistroPontos.erro");
		}
	}


	public static void grupoRegistro(DadosValidacao dadosValidacao) {
		String grupo = dadosValidacao.grupo;
		String subGrupo = dadosValidacao.subgrupo;
		// With subgrupo "02", the record must use at least one of AIH especial, BPA
		// individualizado or APAC secundária, and any one of them passes.
		if (GRUPO_CODIGO_07.equals(grupo)) {
			if (HISTORICO_PROC_SUBGRUPO_NUMERO_02.equals(subGrupo)) {
				if (!dadosValidacao.possuiRegistroAihEspecial
						&& !dadosValidacao.possuiRegistroBpaIndividualizado
						&& !dadosValidacao.possuiRegistroApacSecundario)
					dadosValidacao
							.logarErro("message.procedimento.validacao.GrupoRegistro.erro");
			}
		}
	}


	public static void registroLongaPermanencia(DadosValidacao dadosValidacao) {
		// The admite longa permanência detail is allowed only with AIH principal.
		if (!dadosValidacao.possuiRegistroAihPrincipal) {
			if (dadosValidacao.possuiDetalheAdmiteLongaPermanencia) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.modalidadeRegistroLongaPermanencia.erro");
			}
		}
	}


	public static void complexidadeTipoFinanciamento(DadosValidacao dadosValidacao) {
		TipoComplexidade tipoComplexidade = dadosValidacao.historicoProcedimento.getTipoComplexidade();
		Financiamento financiamento = dadosValidacao.historicoProcedimento.getFinanciamento();

		// Missing complexity or financing is skipped here because the not-null rules already
		// report them.
		if (tipoComplexidade == null) {
			return;
		}

		if (financiamento == null){
			return;
		}
		
		String stringCodigo = dadosValidacao.historicoProcedimento
				.getProcedimento().getCodigo();
		String financiamentoNumero = financiamento.getCodigo();
	
		// Atenção básica complexity accepts financing 01, 04, 07 or 08. Four exact procedure
		// codes, matched with equals rather than by prefix, pass with any financing.
		if (tipoComplexidade == TipoComplexidade.ATENCAO_BASICA
				&& (!HISTORICO_PROC_FINANCIAMENTO_AB_ATENCAO_BASICA.equals(financiamentoNumero))
				&& (!HISTORICO_PROC_FINANCIAMENTO_FAEC.equals(financiamentoNumero))
				&& (!HISTORICO_PROC_FINANCIAMENTO_GESTAO_DO_SUS.equals(financiamentoNumero))
				&& (!HISTORICO_PROC_FINANCIAMENTO_VIGILANCIA_SAUDE.equals(financiamentoNumero))
				&& (!stringCodigo.equals("0201020033"))
				&& (!stringCodigo.equals("0201020050"))
				&& (!stringCodigo.equals("0801010012"))
				&& (!stringCodigo.equals("0801010020"))){
			dadosValidacao
					.logarErro("message.procedimento.validacao.complexidadeFinanciamentoAtencaoBasicaDiferentes.erro");
			// Every branch returns, so at most one complexity and financing error is logged per
			// record.
			return;
		}

		// Média, alta and não se aplica complexity follow the same rule: financing 01 is not
		// allowed. Each has its own message. Example: MEDIA_COMPLEXIDADE with financing "01" logs
		// the média message.
		if (tipoComplexidade == TipoComplexidade.MEDIA_COMPLEXIDADE
				&& HISTORICO_PROC_FINANCIAMENTO_AB_ATENCAO_BASICA
						.equals(financiamentoNumero)) {
			dadosValidacao
					.logarErro("message.procedimento.validacao.complexidadeFinanciamentoMediaComplexidadeAtencaoBasica.erro");
			return;
		}

		if (tipoComplexidade == TipoComplexidade.ALTA_COMPLEXIDADE
				&& HISTORICO_PROC_FINANCIAMENTO_AB_ATENCAO_BASICA
						.equals(financiamentoNumero)) {
			dadosValidacao
					.logarErro("message.procedimento.validacao.complexidadeFinanciamentoAltaComplexidadeAtencaoBasica.erro");
			return;
		}

		if (tipoComplexidade == TipoComplexidade.NAO_SE_APLICA
				&& HISTORICO_PROC_FINANCIAMENTO_AB_ATENCAO_BASICA
						.equals(financiamentoNumero)) {
			dadosValidacao
					.logarErro("message.procedimento.validacao.complexidadeFinanciamentoNaoAplicaComplexidadeAtencaoBasica.erro");
			return;
		}
	}


	public static void financiamentoValor(DadosValidacao dadosValidacao) {
		double valorSH = dadosValidacao.historicoProcedimento.getValorSH();
		double valorSP = dadosValidacao.historicoProcedimento.getValorSP();
		double valorSA = dadosValidacao.historicoProcedimento.getValorSA();
		Financiamento financiamento = dadosValidacao.historicoProcedimento
				.getFinanciamento();

		if (financiamento != null) {
			String codigoFinanciamento = financiamento.getCodigo();
			// Financing 01 or 05 requires SA, SH and SP all to be exactly zero. Any non-zero
			// value, including a negative one, is an error.
			if (HISTORICO_PROC_FINANCIAMENTO_AB_ATENCAO_BASICA
					.equals(codigoFinanciamento)
					|| HISTORICO_PROC_FINANCIAMENTO_INCENTIVO_MAC
							.equals(codigoFinanciamento)) {
				if (valorSA != 0 || valorSH != 0 || valorSP != 0) {
					dadosValidacao
							.logarErro("message.procedimento.validacao.financiamentoValor.erro");
					return;
				}
			}

		}
	}


	public static void financiamentoRubrica(DadosValidacao dadosValidacao) {
		Financiamento financiamento = dadosValidacao.historicoProcedimento.getFinanciamento();
		// With no financing nothing is checked. Financing 04 must have a rubrica, and any other
		// financing must not have one.
		if (financiamento != null) {
			Rubrica rubrica = dadosValidacao.historicoProcedimento.getRubrica();
			String codigoFinanciamento = financiamento.getCodigo();
			if (HISTORICO_PROC_FINANCIAMENTO_FAEC.equals(codigoFinanciamento)) {
				if (rubrica == null)
					dadosValidacao
							.logarErro("message.procedimento.validacao.financiamentoRubricaFAECSemRubrica.erro");
			
			} else if (rubrica != null)
				dadosValidacao
						.logarErro("message.procedimento.validacao.financiamentoRubricaRubricaSemFAEC.erro");
		}
		
	}


	public static void complexidadeRegistro(DadosValidacao dadosValidacao) {
		TipoComplexidade tipoComplexidade = dadosValidacao.historicoProcedimento
				.getTipoComplexidade();
		if (tipoComplexidade == null)
			return;
		// For atenção básica, this is an error if any AIH especial or APAC record is present, or
		// if none of BPA consolidado, BPA individualizado, RAAS domiciliar or RAAS psicossocial
		// is. Example: {BPA consolidado} passes; {BPA consolidado, APAC secundária} fails; {AIH
		// principal} alone fails because no BPA or RAAS record is present.
		if (TipoComplexidade.ATENCAO_BASICA == tipoComplexidade) {
			if ((dadosValidacao.possuiRegistroAihEspecial
					|| dadosValidacao.possuiRegistroApacPrincipal
					|| dadosValidacao.possuiRegistroApacSecundario || !(dadosValidacao.possuiRegistroBpaConsolidado
					|| dadosValidacao.possuiRegistroBpaIndividualizado
					|| dadosValidacao.possuiRegistroRAASDomiciliar || dadosValidacao.possuiRegistroRAASPsicossocial)))
				dadosValidacao
						.logarErro("message.procedimento.validacao.complexidadeRegistroAtencaoBasicaBpa.erro");
			
		}
	}


	public static void grupoAnestesia(DadosValidacao dadosValidacao) {
		// Grupo 04 outside subgrupo 14 should include anestesia, and grupos 01, 06, 07 and 08
		// should not. Other grupos, and 04 with subgrupo 14, aren't checked. Both outcomes are
		// warnings.
		if (GRUPO_CODIGO_04.equals(dadosValidacao.grupo)) {
			if (!HISTORICO_PROC_SUBGRUPO_NUMERO_14.equals(dadosValidacao.subgrupo)) {
				if (!dadosValidacao.possuiDetalheIncluiAnestesia)
					dadosValidacao
							.logarAdvertencia("message.procedimento.validacao.grupoAnestesiaigual04.aviso");
		
				return;
			}
		} else if (GRUPO_CODIGO_01.equals(dadosValidacao.grupo)
				|| GRUPO_CODIGO_06.equals(dadosValidacao.grupo)
				|| GRUPO_CODIGO_07.equals(dadosValidacao.grupo)
				|| GRUPO_CODIGO_08.equals(dadosValidacao.grupo)) {
			if (dadosValidacao.possuiDetalheIncluiAnestesia) {
				dadosValidacao
						.logarAdvertencia("message.procedimento.validacao.grupoAnestesiaDiferente04.aviso");
			
				return;
			}
		}
	}


	public static void registroLeito(DadosValidacao dadosValidacao) {
		String stringCodigo = dadosValidacao.historicoProcedimento
				.getProcedimento().getCodigo();
		// Two code prefixes are exempt from all leito checks. A null code only skips this
		// exemption test.
		if (stringCodigo != null && (stringCodigo.startsWith("0504010026") || stringCodigo.startsWith("0301050074")) )
			return; 

		// Branch order matters. AIH principal is tested first, so with both principal and especial
		// the principal rule (at least one leito) applies and the especial warning is never
		// logged.
		if (dadosValidacao.possuiRegistroAihPrincipal) {
			if (dadosValidacao.historicoProcedimento.getLeitos().isEmpty()) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.registroLeitoAIHPrincipal.erro");
			}
		} else if (dadosValidacao.possuiRegistroAihEspecial) {
			if (!dadosValidacao.historicoProcedimento.getLeitos().isEmpty()) {
				dadosValidacao
						.logarAdvertencia("message.procedimento.validacao.registroLeitoAIHEspecial.aviso");
			}
		} else if (!dadosValidacao.historicoProcedimento.getLeitos().isEmpty()) {
			// Any other record set must have no leitos.
			dadosValidacao
					.logarErro("message.procedimento.validacao.registroLeitoOutros.erro");
		}
	}


	public static void registroQuantidadeMaxima(DadosValidacao dadosValidacao) {
		// The bitwise expression is 1 only when neither AIH principal nor AIH especial is present.
		// Overall the rule applies when BPA consolidado is the only APAC, AIH or BPA record, and
		// RAAS records don't affect it. Example: {BPA consolidado, AIH especial} gives 1 & 0 = 0,
		// so the check is skipped.
		if (!dadosValidacao.possuiRegistroApacPrincipal
				&& (!dadosValidacao.possuiRegistroApacSecundario)
				&& ((dadosValidacao.possuiRegistroAihPrincipal ? 0 : 1)
						& (dadosValidacao.possuiRegistroAihEspecial ? 0 : 1)) 
				!= 0
				&& !(dadosValidacao.possuiRegistroAihSecundario)
				&& !(dadosValidacao.possuiRegistroBpaIndividualizado)
				&& (dadosValidacao.possuiRegistroBpaConsolidado)) {
			// In that case Quantidade Máxima must stay null.
			if (dadosValidacao.historicoProcedimento.getQtdMaximaExecucao() != null) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.registroquantidademaximapreenchido.erro");
			}
		}
	}
	
	public static void registroCIDPrincipal(DadosValidacao dadosValidacao) {
		String stringCodigo = dadosValidacao.historicoProcedimento
				.getProcedimento().getCodigo();
		// procedimentos dispensados da regra de CID principal
		if ((stringCodigo != null) && 
			(stringCodigo.startsWith("041501")
					|| stringCodigo.startsWith("041502")
					|| stringCodigo.startsWith("0407040161")
					|| stringCodigo.startsWith("041503")
					|| stringCodigo.startsWith("03010600")))
			return;

		// A principal AIH or APAC must have a principal CID, as reported by possuiCids.
		if ((dadosValidacao.possuiRegistroAihPrincipal)
				|| (dadosValidacao.possuiRegistroApacPrincipal)) {
			if (dadosValidacao.possuiCids == false) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.registrocidprincipalvazio.erro");
			}
		} else if (!dadosValidacao.possuiRegistroBpaIndividualizado) {
			// Reached only without BPA individualizado, whose presence suppresses the warning.
			// Example: {AIH secundário} with CIDs warns, but {AIH secundário, BPA individualizado}
			// with CIDs doesn't.
			if ((dadosValidacao.possuiRegistroBpaConsolidado
					|| dadosValidacao.possuiRegistroApacSecundario 
					|| dadosValidacao.possuiRegistroAihSecundario 
					|| dadosValidacao.possuiRegistroAihEspecial)) {
				if (dadosValidacao.possuiCids == true) {
					dadosValidacao
							.logarAdvertencia("message.procedimento.validacao.registrocidprincipalpreenchido.aviso");
				}
			}

		}
	}


	public static void registroCIDSecundario(DadosValidacao dadosValidacao) {
		// Secondary CIDs are allowed only with APAC principal or AIH principal. The list itself is
		// tested here, unlike the principal CID, which relies on possuiCids.
		if ((!dadosValidacao.possuiRegistroApacPrincipal)
				&& (!dadosValidacao.possuiRegistroAihPrincipal)) {
			if (!dadosValidacao.historicoProcedimento.getCidsSecundarios()
					.isEmpty()) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.registrocidsecundariopreenchido.erro");

			}
		}

	}


	public static void cidPrincipalCidSecundario(DadosValidacao dadosValidacao) {
		// This test ignores the records: secondary CIDs without a principal CID are an error.
		// Together with registroCIDSecundario, one record can get both errors.
		if (dadosValidacao.possuiCids == false) {
			if (!dadosValidacao.historicoProcedimento.getCidsSecundarios()
					.isEmpty()) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.cidprincipalcidsecundario.erro");
			}
		}

	}


	public static void registroCirurgiaEletiva(DadosValidacao dadosValidacao) {
		// The cirurgias eletivas detail requires AIH principal, BPA individualizado or APAC
		// principal.
		if (!((dadosValidacao.possuiRegistroAihPrincipal)) && 
			!((dadosValidacao.possuiRegistroBpaIndividualizado)) &&
			!((dadosValidacao.possuiRegistroApacPrincipal))) {
			if (dadosValidacao.possuiDetalheCirurgiasEletivas) {
				dadosValidacao
						.logarErro("message.procedimento.validacao.registrocirurgiaeletivapreenchido.erro");

			}

		} 
	}

	public static void grupoCirurgiaEletiva(DadosValidacao dadosValidacao) {
		String stringCodigo = dadosValidacao.historicoProcedimento
				.getProcedimento().getCodigo();
		// Outside grupo 04 the detail is also an error, except for the exact code 0201010569. This
		// rule and registroCirurgiaEletiva are independent, so both may log.
		if ((!(GRUPO_CODIGO_04.equals(dadosValidacao.grupo)))){
			if (dadosValidacao.possuiDetalheCirurgiasEletivas && !(stringCodigo.equals("0201010569"))) {
				dadosValidacao.logarErro("message.procedimento.validacao.grupocirurgiaeletivapreenchido.erro");
			}
		}

	}

	public static void cboNotNull(DadosValidacao dadosValidacao) {
		// Warns only when both CBO lists are empty; one entry in either list is enough.
		if (dadosValidacao.historicoProcedimento.getCbos().isEmpty()
				&& dadosValidacao.historicoProcedimento.getCategoriasCbo()
						.isEmpty()) {
			dadosValidacao.logarAdvertencia("message.procedimento.validacao.cbovazio.aviso");
		}

	}

	public static void servicoClassificacaoNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.historicoProcedimento.getServicos().isEmpty()) {
			dadosValidacao.logarAdvertencia("message.procedimento.validacao.servicoclassificacaovazio.aviso");
		}

	}

	public static void dataVigenciaPassada(DadosValidacao dadosValidacao) {
		// Only records with a vigência are checked. It warns when the start competência is before
		// the current one, and a start in the current competência passes. The result depends on
		// the clock, so the same record can pass now and warn later.
		if (dadosValidacao.possuiVigencia) {
			Competencia competenciaAtual = Competencia.competenciaAtual();
			if (dadosValidacao.historicoProcedimento.getVigencia().getInicio()
					.compareTo(competenciaAtual) < 0) {
				dadosValidacao.logarAdvertencia("message.procedimento.validacao.datainiciovigenciapassado.aviso");
			}
		}

	}

	public static void verificaNotNull(DadosValidacao dadosValidacao) {
	}


	public static void financiamentoNotNull(DadosValidacao dadosValidacao) {
		Financiamento financiamento = dadosValidacao.historicoProcedimento.getFinanciamento();
		if (financiamento == null) {
			dadosValidacao
					.logarErro("message.procedimento.validacao.financiamentoVazio.erro");
		}
		
	}

	public static void complexidadeNotNull(DadosValidacao dadosValidacao) {
		TipoComplexidade tipoComplexidade = dadosValidacao.historicoProcedimento
				.getTipoComplexidade();
		if (tipoComplexidade == null) {
			dadosValidacao
					.logarErro("message.procedimento.validacao.complexidadeVazio.erro");
		}

	}

	public static void nomeNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.historicoProcedimento.getNome() == null) {
			dadosValidacao.logarErro("message.procedimento.validacao.nomeVazio.erro");
		}
}



	public static void procedimentoNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.historicoProcedimento.getProcedimento() == null) {
			dadosValidacao.logarErro("message.procedimento.validacao.procedimentoVazio.erro");
		}
}
	


	public static void sexoNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.historicoProcedimento.getSexo() == null) {
			dadosValidacao.logarErro("message.procedimento.validacao.sexoVazio.erro");
		}
	}

	public static void modalidadesNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.historicoProcedimento.getModalidades().size() == 0) {
			dadosValidacao.logarErro("message.procedimento.validacao.modalidadesVazio.erro");
		}
}

	public static void registrosNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.historicoProcedimento.getRegistros().size() == 0) {
			dadosValidacao.logarErro("message.procedimento.validacao.registrosVazio.erro");
		}
	}

	public static void multiploAIH(DadosValidacao dadosValidacao) {
		// contar o nro de aih e depois verificar se tem principal e secundario
		// ou com aih especial + secundario Logar Erro

		int totalAihs = dadosValidacao.numeroDeRegistrosHospitalares;
		// Runs only with more than one hospital record. Both pairs are tested independently, so
		// {principal, especial, secundário} logs two errors. Principal with especial alone is not
		// checked here.
		if (totalAihs > 1) {

			if ((dadosValidacao.possuiRegistroAihPrincipal)
					&& (dadosValidacao.possuiRegistroAihSecundario))
				// FALA QUE TEM PRINCIPAL E SECUNDÁRIO
				dadosValidacao
						.logarErro("message.procedimento.validacao.registroRegistroAIHPrincipalSecundario.erro");

			if ((dadosValidacao.possuiRegistroAihEspecial)
					&& (dadosValidacao.possuiRegistroAihSecundario))
				// FALA QUE TEM AIH ESPECIAL E SECUNDARIO
				dadosValidacao
						.logarErro("message.procedimento.validacao.registroRegistroAIHEspecialSecundario.erro");

		}

	}

	public static void habilitacaoNotNull(DadosValidacao dadosValidacao) {
		// Warns only when habilitações and grupos de habilitação are both empty.
		if (dadosValidacao.historicoProcedimento.getHabilitacoes().isEmpty()
				&& dadosValidacao.historicoProcedimento.getGruposHabilitacao()
						.isEmpty()) {
			dadosValidacao.logarAdvertencia("message.procedimento.validacao.habilitacaovazio.aviso");
		
		}
	}

	public static void dataPublicacaoFutura(DadosValidacao dadosValidacao) {
		Date dataAtual = new Date();
		// Gated on possuiVigencia, this compares the publication document's date with the current
		// instant. A date later than now is an error; an equal one passes.
		if (dadosValidacao.possuiVigencia) {
			if (dadosValidacao.historicoProcedimento
					.getDocumentoPublicacao().getDataDocumento()
					.compareTo(dataAtual) > 0) {
				dadosValidacao.logarErro("message.procedimento.validacao.datapublicacaofutura.erro");
			}

		}

	}

	public static void grupoNotNull(DadosValidacao dadosValidacao) {
		// grupo, subgrupo and formaOrganizacao are read from DadosValidacao's own fields rather
		// than from the history.
		if (dadosValidacao.grupo == null) {
			dadosValidacao.logarErro("message.procedimento.validacao.grupoVazio.erro");
		}
	}

	public static void subGrupoNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.subgrupo == null) {
			dadosValidacao.logarErro("message.procedimento.validacao.subGrupoVazio.erro");
		}
	}

	public static void formaOrganizacaoNotNull(DadosValidacao dadosValidacao) {
		if (dadosValidacao.formaOrganizacao == null) {
			dadosValidacao
					.logarErro("message.procedimento.validacao.formaOrganizacaoVazio.erro");
		}
	}


	/**
	 * Implementa a regra de que o registro de permanência a maior pode ser selecionado APENAS quando o registro AIH for selecionado.
	 */
	public static void registroPermanenciaAMaior(DadosValidacao dadosValidacao) {
		// Only AIH principal counts; AIH especial or secundário does not satisfy this rule.
		if (!dadosValidacao.possuiRegistroAihPrincipal &&
			dadosValidacao.possuiDetalheAdmitePermanenciaAMaior) {
			dadosValidacao.logarErro("message.procedimento.validacao.registroPermanciaMaior.erro");
		}
	}
	
	/**
	 * Implementa a regra de que o registro Não Permite Mudança pode ser selecionado APENAS quando o registro AIH for selecionado.
	 */
	public static void registroNaoPermiteMudanca(DadosValidacao dadosValidacao) {
		// This is the same test as registroPermanenciaAMaior, applied to the não permite mudança
		// detail.
		if (!dadosValidacao.possuiRegistroAihPrincipal &&
			 dadosValidacao.possuiDetalheNaoPermiteMudanca) {
			dadosValidacao.logarErro("message.procedimento.validacao.registroNaoPermiteMudanca.erro");
		}
	}
	
	/**
	 * Implementa a regra de que o registro Permite Alta Direta da UTI pode ser selecionado APENAS quando o registro AIH for selecionado.
	 */
	public static void registroPermiteAltaDiretaUTI(DadosValidacao dadosValidacao) {
		// Again only AIH principal satisfies the test; the detail is alta direta da UTI.
		if (!dadosValidacao.possuiRegistroAihPrincipal &&
			 dadosValidacao.possuiDetalhePermiteAltaDiretaUTI) {
			dadosValidacao.logarErro("message.procedimento.validacao.registroPermiteAltaDiretaUTI.erro");
		}
	}
	
	/**
	 * Implementa a regra de que o registro Permanência por Dia pode ser selecionado APENAS quando o registro AIH for selecionado.
	 */
	public static void registroPermanenciaPorDia(DadosValidacao dadosValidacao) {
		// Only AIH principal allows the per-day detail. That same detail also relaxes the stay
		// requirement in registroMediaPermanencia.
		if (!dadosValidacao.possuiRegistroAihPrincipal &&
			 dadosValidacao.possuiDetalhePermanenciaPorDia) {
			dadosValidacao.logarErro("message.procedimento.validacao.registroPermanenciaPorDia.erro");
		}
	}

	/**
	 * Implementa a regra de que, se o registro AIH principal e a Permanência por Dia forem selecionados, então 
	 * a Quantidade Máxima deve ser preenchida.
	 */
	public static void registroPermanenciaPorDiaQuantidadeMaxima(DadosValidacao dadosValidacao) {
		// This is the only rule here that requires Quantidade Máxima. registroQuantidadeMaxima
		// forbids it only in the BPA-consolidado-only case, which excludes AIH principal, so the
		// two can't conflict.
		if (dadosValidacao.possuiRegistroAihPrincipal && 
		    dadosValidacao.possuiDetalhePermanenciaPorDia &&
		    dadosValidacao.historicoProcedimento.getQtdMaximaExecucao() == null) {
			dadosValidacao.logarErro("message.procedimento.validacao.registroPermanenciaPorDiaQtdeMaxima.erro");
		}
	}

	/**
	 * Implementa a regra de que, se o registro AIH principal e a Permanência por Dia forem selecionados, então NÃO 
	 * deve ser preenchido o campo Média de Permanência.
	 */
	public static void registroPermanenciaPorDiaMediaPermanencia(DadosValidacao dadosValidacao) {
		// Complements registroMediaPermanencia, which lets AIH principal with the per-day detail
		// omit the stay. Here the stay must then be null.
		if (dadosValidacao.possuiRegistroAihPrincipal && 
		    dadosValidacao.possuiDetalhePermanenciaPorDia &&
		    dadosValidacao.historicoProcedimento.getQtdDiasPermanencia() != null) {
			dadosValidacao.logarErro("message.procedimento.validacao.registroPermanenciaPorDiaMediaPerm.erro");
		}
	}

	/**
	 * Implementa a regra de que, no registro AIH principal, Média de Permanência e Quantidade Máxima não podem ser preenchidas juntas.
	 */
	public static void registroMediaPermanenciaQuantidadeMaxima(DadosValidacao dadosValidacao) {
		// Both values must be non-null to fail; either one alone passes.
		if (dadosValidacao.possuiRegistroAihPrincipal && 
			    dadosValidacao.historicoProcedimento.getQtdDiasPermanencia() != null &&
			    dadosValidacao.historicoProcedimento.getQtdMaximaExecucao() != null) {
				dadosValidacao.logarErro("message.procedimento.validacao.registroMediaPermQtdeMax.erro");
			}

	}
	
	/**
	 * Implementa a regra de  Média de Permanência NÃO pode ser preenchida quando o registro Permanência por Dia estiver selecionado.
	 */
	public static void mediaPermanenciaPermanenciaPorDia(DadosValidacao dadosValidacao) {
		// Unlike registroPermanenciaPorDiaMediaPermanencia, this does not require AIH principal,
		// so it also applies to per-day records without one.
		if (dadosValidacao.historicoProcedimento.getQtdDiasPermanencia() != null && 
			dadosValidacao.possuiDetalhePermanenciaPorDia) {
			dadosValidacao.logarErro("message.procedimento.validacao.mediapermanenciadia.erro");
		}
	}
}
