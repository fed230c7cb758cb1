/*
 * The code/name consults and the filtered consults (menu "Tabelas") over the imported competência:
 * each builds the filter its panel builds from the code and name fields (and its combos) and
 * searches through the PersistenceManager.
 */
package br.gov.drarirel.tup;

import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;
import br.gov.drarirel.tup.detalhe.modelo.FiltroDetalhe;
import br.gov.drarirel.tup.financiamento.modelo.FiltroFinanciamento;
import br.gov.drarirel.tup.formaorganizacao.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.grupo.modelo.FiltroGrupo;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroHabilitacao;
import br.gov.drarirel.tup.leito.modelo.FiltroLeito;
import br.gov.drarirel.tup.modalidade.modelo.FiltroModalidade;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.rubrica.modelo.FiltroRubrica;
import br.gov.drarirel.tup.servico.modelo.FiltroServico;
import br.gov.drarirel.tup.servicoclassificacao.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.subgrupo.modelo.FiltroSubGrupo;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

import org.junit.Test;

/**
 * Each test sets one field, searches, clears it and sets the next. A field left set would narrow
 * the following search.
 */
public class TabelasConsultaTest extends CompetenciaImportadaTestBase {

	@Test
	public void cbo() throws Exception {
		FiltroCbo filtro = new FiltroCbo();
		// The code prefix "225" finds both 225125 and 225225. The autocompleter in
		// RelacionamentoEscolhaTest leaves this flag unset.
		filtro.setIncluirNaoAssociaveis(true);
		filtro.setCodigo("225");
		assertBusca(filtro, "225125", "225225");
		filtro.setCodigo(null);
		filtro.setNome("enferm");
		assertBusca(filtro, "223505");
	}

	@Test
	public void cid() throws Exception {
		FiltroCid filtro = new FiltroCid();
		// Codes match by prefix: "K4" finds K409 and K429.
		filtro.setCodigo("K4");
		assertBusca(filtro, "K409", "K429");
		filtro.setCodigo(null);
		filtro.setNome("DIABETES");
		assertBusca(filtro, "E119");
	}

	@Test
	public void detalhe() throws Exception {
		FiltroDetalhe filtro = new FiltroDetalhe();
		filtro.setCodigo("00");
		// "00" finds the two detalhes whose codes start with it, 004 and 009.
		assertBusca(filtro, "004", "009");
		filtro.setCodigo(null);
		filtro.setNome("anestesia");
		assertBusca(filtro, "012");
	}

	@Test
	public void financiamento() throws Exception {
		FiltroFinanciamento filtro = new FiltroFinanciamento();
		filtro.setCodigo("04");
		assertBusca(filtro, "04");
		filtro.setCodigo(null);
		filtro.setNome("complexidade");
		assertBusca(filtro, "06");
	}

	@Test
	public void grupo() throws Exception {
		FiltroGrupo filtro = new FiltroGrupo();
		filtro.setCodigo("07");
		assertBusca(filtro, "07");
		filtro.setCodigo(null);
		filtro.setNome("procedimentos");
		// "procedimentos" matches groups 02, 03 and 04 but not 07, which was found above by code.
		assertBusca(filtro, "02", "03", "04");
	}

	@Test
	public void habilitacao() throws Exception {
		FiltroHabilitacao filtro = new FiltroHabilitacao();
		filtro.setCodigo("01");
		assertBusca(filtro, "0101");
		filtro.setCodigo(null);
		filtro.setNome("incentivo");
		assertBusca(filtro, "2401");
	}

	@Test
	public void leito() throws Exception {
		FiltroLeito filtro = new FiltroLeito();
		filtro.setCodigo("02");
		assertBusca(filtro, "02");
		filtro.setCodigo(null);
		// Even the two-letter fragment "cl" narrows the leitos to one, 03.
		filtro.setNome("cl");
		assertBusca(filtro, "03");
	}

	@Test
	public void modalidade() throws Exception {
		FiltroModalidade filtro = new FiltroModalidade();
		filtro.setCodigo("01");
		assertBusca(filtro, "01");
		filtro.setCodigo(null);
		filtro.setNome("hosp");
		// "hosp" finds modalities 02 and 03, the two that 0407040129 has in
		// ProcedimentoConsultaTest.
		assertBusca(filtro, "02", "03");
	}

	@Test
	public void registro() throws Exception {
		FiltroRegistro filtro = new FiltroRegistro();
		filtro.setCodigo("03");
		assertBusca(filtro, "03");
		filtro.setCodigo(null);
		filtro.setNome("apac");
		assertBusca(filtro, "06", "07");
	}

	@Test
	public void servico() throws Exception {
		FiltroServico filtro = new FiltroServico();
		filtro.setCodigo("14");
		assertBusca(filtro, "145");
		filtro.setCodigo(null);
		filtro.setNome("cirurgia");
		assertBusca(filtro, "130");
	}

	@Test
	public void subGrupoPorGrupo() throws Exception {
		FiltroSubGrupo filtro = new FiltroSubGrupo();
		filtro.setCodigo("02");
		// Subgroup codes repeat across groups, so "02" alone finds two subgroups. A code
		// identifies a subgroup only together with its group.
		assertBusca(filtro, "02", "02");
		// Adding group 07 narrows the result to the single subgroup 02 of that group.
		filtro.setGrupo(grupo("07"));
		assertBusca(filtro, "02");
		filtro.setCodigo(null);
		filtro.setGrupo(null);
		// Code and group are cleared first; the name alone then finds subgroup 07.
		filtro.setNome("cirurgia");
		assertBusca(filtro, "07");
	}

	@Test
	public void formaOrganizacaoPorGrupoESubGrupo() throws Exception {
		FiltroSubGrupo filtroSubGrupo = new FiltroSubGrupo();
		filtroSubGrupo.setGrupo(grupo("04"));
		FiltroFormaOrganizacao filtro = new FiltroFormaOrganizacao();
		// The forma filter takes both the group and the subgroup. The subgroup comes from a unique
		// search on group 04 alone.
		filtro.setGrupo(filtroSubGrupo.getGrupo());
		filtro.setSubGrupo((SubGrupo) pm.findUniqueByFilter(filtroSubGrupo));
		assertBusca(filtro, "04");
		filtro = new FiltroFormaOrganizacao();
		filtro.setNome("opm");
		assertBusca(filtro, "09");
	}

	@Test
	public void rubricaPorFinanciamento() throws Exception {
		FiltroFinanciamento financiamento = new FiltroFinanciamento();
		financiamento.setCodigo("04");
		FiltroRubrica filtro = new FiltroRubrica();
		filtro.setFinanciamento(pm.findUniqueByFilter(financiamento));
		// Financiamento 04 has rubricas 0043 and 0045, in this order; ProcedimentoConsultaTest
		// picks the second by index.
		assertBusca(filtro, "0043", "0045");
		// The name is added while the financiamento is kept, so both criteria apply.
		filtro.setNome("OPM");
		assertBusca(filtro, "0045");
	}

	@Test
	public void servicoClassificacaoPorServico() throws Exception {
		FiltroServico servico = new FiltroServico();
		servico.setCodigo("145");
		FiltroServicoClassificacao filtro = new FiltroServicoClassificacao();
		filtro.setServico(pm.findUniqueByFilter(servico));
		assertBusca(filtro, "001", "002");
		// With no serviço set, the name search runs over all classificações.
		filtro.setServico(null);
		filtro.setNome("cirurgia");
		assertBusca(filtro, "001");
	}

	/**
	 * Finds the group by its exact code; subGrupoPorGrupo and formaOrganizacaoPorGrupoESubGrupo
	 * use it to scope their filters.
	 */
	private static Grupo grupo(String codigo) throws Exception {
		FiltroGrupo filtro = new FiltroGrupo();
		filtro.setCodigo(codigo);
		return pm.findUniqueByFilter(filtro);
	}
}
