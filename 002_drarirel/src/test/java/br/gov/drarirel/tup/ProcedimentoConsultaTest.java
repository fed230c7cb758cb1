/*
 * The procedure consults over the imported competências: the basic and advanced search of
 * ProcedimentoConsultaPanel, the details read again by key, the procedure tree and the
 * compatible-procedure search, each with the filters its screen builds.
 */
package br.gov.drarirel.tup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciasImportadas;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.financiamento.modelo.FiltroFinanciamento;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.modalidade.modelo.FiltroModalidade;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.ProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.tree.ProcedimentoTreeModel;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.rubrica.modelo.FiltroRubrica;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;
import br.gov.drarirel.tup.rubrica.ui.swing.RubricaCombo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Each test starts with 01/2010 as the working competência and the shared static pm. A test that
 * switches the competência must switch it back, because the tests that run after it see the same
 * state.
 */
public class ProcedimentoConsultaTest extends CompetenciaImportadaTestBase {

	@Test
	public void buscaBasicaPelaEstruturaPeloNomeEPeloSiaSih() throws Exception {
		FiltroProcedimento filtro = new FiltroProcedimento();
		filtro.setCodigo("040704"); // grupo 04, subgrupo 07, forma de organização 04
		// The code filter matches by prefix, and the expected list is in the order the search
		// returns.
		assertBusca(filtro, "0407040102", "0407040129");
		filtro.setCodigo(null);
		// A fragment of the name finds the same two procedures as the structure code.
		filtro.setNome("HERNIO");
		assertBusca(filtro, "0407040102", "0407040129");

		filtro = new FiltroProcedimento();
		// The SIA/SIH code and name are matched against the procedure's origins, not against its
		// own code or name.
		filtro.setCodigoSIASIH("3301");
		assertBusca(filtro, "0407040129");
		filtro.setCodigoSIASIH(null);
		filtro.setNomeSIASIH("glicose");
		assertBusca(filtro, "0202010473");
	}

	@Test
	public void buscaAvancadaModalidadeExclusivaEValorHospitalar() throws Exception {
		FiltroProcedimento filtro = new FiltroProcedimento();
		filtro.setModalidades(modalidades("02", "03")); // 0407040129 tem as duas, e vem uma vez só
		assertBusca(filtro, "0407040102", "0407040129", "0702090050");
		filtro.setModalidades(modalidades("02"));
		// With the flag set, 0407040129 drops out because it also has modality 03. Only procedures
		// whose modalities lie within the chosen ones remain.
		filtro.setFiltrarExclusivamenteModalidade(true);
		assertBusca(filtro, "0407040102", "0702090050");
		// The 150.0 minimum also removes 0702090050, leaving only 0407040102.
		filtro.setValorHospitalarMinimo(150.0);
		assertBusca(filtro, "0407040102");
		filtro = new FiltroProcedimento();
		filtro.setValorHospitalarMinimo(200.0); // SH + SP, como o relatório: 0407040129 tem 188,86 + 60,38
		assertBusca(filtro, "0407040102", "0407040129");

		FiltroFinanciamento faec = new FiltroFinanciamento();
		faec.setCodigo("04");
		// The combo's filter for financiamento 04 lists that financiamento's rubricas. In
		// TabelasConsultaTest the same search returns 0043 and then 0045.
		FiltroRubrica rubricas = (FiltroRubrica) new RubricaCombo().getFilter(pm.findUniqueByFilter(faec));
		List<Object> rubricasFaec = new ArrayList<Object>(pm.findByFilter(rubricas));
		filtro = new FiltroProcedimento();
		// Index 1 is the second rubrica found, 0045. 0407040129 has rubrica 0043, so only
		// 0702090050 matches.
		filtro.setRubrica((Rubrica) rubricasFaec.get(1));
		assertBusca(filtro, "0702090050");
	}

	@Test
	public void detalhesComTodasAsAbas() throws Exception {
		FiltroProcedimento filtro = new FiltroProcedimento();
		filtro.setCodigo("0407040129");
		Procedimento encontrado = pm.findUniqueByFilter(filtro);
		// The filter result is read again by key, and it is this copy whose collections are
		// checked below.
		Procedimento p = pm.findByKey(encontrado.getId(), Procedimento.class);
		assertEquals("04 07 04", p.getFormaOrganizacao().getSubGrupo().getGrupo().getCodigo() + " "
				+ p.getFormaOrganizacao().getSubGrupo().getCodigo() + " " + p.getFormaOrganizacao().getCodigo());
		assertEquals("0043", p.getRubrica().getCodigo());
		// 249.24 is the 188.86 + 60.38 sum that the hospital-value filter compares with its
		// minimum.
		assertEquals(249.24, p.getTotalInternacao(), 0.001);
		// This procedure has data in every tab, so a collection left unloaded or unmapped fails
		// here.
		for (Collection<?> aba : Arrays.asList(p.getModalidades(), p.getRegistros(), p.getDetalhes(), p.getCids(),
				p.getCidsSecundarios(), p.getCbos(), p.getLeitos(), p.getHabilitacoes(), p.getIncrementos(),
				p.getServicos(), p.getOrigensSiaSih(), p.getOrigens())) {
			assertFalse(aba.isEmpty());
		}
		// propriedade calls getCodigo on each element, in iteration order.
		assertEquals(Arrays.asList("K429"), propriedade(p.getCids(), "codigo"));
		assertEquals(Arrays.asList("K409"), propriedade(p.getCidsSecundarios(), "codigo"));
		assertEquals("Cirurgia geral", p.getHabilitacoes().iterator().next().getGrupo().getNome());
	}

	@Test
	public void competenciasDiferem() throws Exception {
		FiltroProcedimento filtro = new FiltroProcedimento();
		filtro.setNome("crural");
		assertBusca(filtro);
		// "crural" finds nothing in 01/2010 and 0407040102 in 02/2010. The finally block restores
		// JANEIRO even if the assert fails, so later tests keep the base class's working
		// competência.
		competenciaManager.setCompetenciaDeTrabalho(CompetenciasImportadas.FEVEREIRO);
		try {
			assertBusca(filtro, "0407040102");
		} finally {
			competenciaManager.setCompetenciaDeTrabalho(CompetenciasImportadas.JANEIRO);
		}
	}

	@Test
	public void arvore() throws Exception {
		ProcedimentoTreeModel arvore = new ProcedimentoTreeModel();
		Object raiz = arvore.getRoot();
		// The root has five groups. Index 3 is group 04, since its first subgroup's first forma
		// holds the 040704 procedures.
		assertEquals(5, arvore.getChildCount(raiz));
		Grupo grupo = (Grupo) arvore.getChild(raiz, 3);
		Object subGrupo = arvore.getChild(grupo, 0);
		Object forma = arvore.getChild(subGrupo, 0);
		assertEquals(Arrays.asList("0407040102", "0407040129"), propriedade(filhos(arvore, forma), "codigo"));
	}

	@Test
	public void procedimentosCompativeis() throws Exception {
		FiltroProcedimentoCompativel filtro = new FiltroProcedimentoCompativel();
		filtro.setCodigoProcedimentoPrincipal("0407040129");
		// Pairs come out in search order: the compatible 0702090050 first, then 0407040102.
		assertEquals(Arrays.asList("0407040129 x 0702090050", "0407040129 x 0407040102"), pares(filtro));

		// AIH (Proc. Principal) x OPM: registro 04 no compatível, só o grupo 07
		filtro = new FiltroProcedimentoCompativel();
		// Registro 03 as principal, 04 as compatible, the compatible type, group 07 for the
		// secondary and "umbilical" in the principal's name together drop 0407040102, which is in
		// group 04.
		filtro.setRegistroPrincipal(registro("03"));
		filtro.setRegistroSecundario(registro("04"));
		filtro.setTipoCompatibilidade(TipoCompatibilidade.Compativel);
		filtro.getSubfiltroProcedimentoSecundario().setCodigoGrupo("07");
		filtro.setNomeProcedimentoPrincipal("umbilical");
		assertEquals(Arrays.asList("0407040129 x 0702090050"), pares(filtro));
	}

	/**
	 * Collects the children in index order through the model's own getChildCount/getChild.
	 */
	private static List<Object> filhos(ProcedimentoTreeModel arvore, Object pai) {
		List<Object> filhos = new ArrayList<Object>();
		for (int i = 0; i < arvore.getChildCount(pai); i++) {
			filhos.add(arvore.getChild(pai, i));
		}
		return filhos;
	}

	/**
	 * Each code is looked up with its own unique search, so the list follows the order of the
	 * arguments.
	 */
	private static List<Modalidade> modalidades(String... codigos) throws Exception {
		List<Modalidade> modalidades = new ArrayList<Modalidade>();
		for (String codigo : codigos) {
			FiltroModalidade filtro = new FiltroModalidade();
			filtro.setCodigo(codigo);
			modalidades.add((Modalidade) pm.findUniqueByFilter(filtro));
		}
		return modalidades;
	}

	private static Registro registro(String codigo) throws Exception {
		FiltroRegistro filtro = new FiltroRegistro();
		filtro.setCodigo(codigo);
		return pm.findUniqueByFilter(filtro);
	}

	/**
	 * Renders each pair as "principal x compatível" codes, keeping search order.
	 */
	private static List<String> pares(FiltroProcedimentoCompativel filtro) throws Exception {
		List<String> pares = new ArrayList<String>();
		for (ProcedimentoCompativel pc : pm.findByFilter(filtro)) {
			pares.add(pc.getProcedimentoPrincipal().getCodigo() + " x " + pc.getProcedimentoCompativel().getCodigo());
		}
		return pares;
	}
}
