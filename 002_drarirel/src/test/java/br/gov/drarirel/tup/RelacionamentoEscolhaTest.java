/*
 * The element choosers of the relationship panels over the imported competência: the CBO and CID
 * autocompleters (code or name), the habilitação combo and the serviço -> classificação combo chain.
 */
package br.gov.drarirel.tup;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servicoclassificacao.ui.swing.ServicoClassificacaoCombo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Reads only the JANEIRO data set up by the base class and changes no shared state.
 */
public class RelacionamentoEscolhaTest extends CompetenciaImportadaTestBase {

	@Test
	public void autocompletaCboPeloNomeOuCodigo() throws Exception {
		FiltroCbo filtro = new FiltroCbo();
		// nomeOuCodigo matches either field. The fragment "cirurg" finds 225225 by name, while
		// 225125, which shares the 225 prefix, is not found.
		filtro.setNomeOuCodigo("cirurg");
		assertBusca(filtro, "225225");
		filtro.setNomeOuCodigo("2235");
		assertBusca(filtro, "223505");
	}

	@Test
	public void autocompletaCidPeloNomeOuCodigo() throws Exception {
		FiltroCid filtro = new FiltroCid();
		filtro.setNomeOuCodigo("umbilical");
		assertBusca(filtro, "K429");
		filtro.setNomeOuCodigo("Z00");
		assertBusca(filtro, "Z000");
	}

	@Test
	public void combosDeHabilitacaoEServicoClassificacao() throws Exception {
		// Both findAll results come back in code order here, and the code below relies on that.
		assertEquals(Arrays.asList("0101", "2401"), propriedade(pm.findAll(Habilitacao.class), "codigo"));
		List<Servico> servicos = new ArrayList<Servico>(pm.findAll(Servico.class));
		assertEquals(Arrays.asList("130", "145"), propriedade(servicos, "codigo"));
		// servicos.get(1) is 145. Its combo filter finds the classificações 001 and 002, the same
		// ones the servico filter finds in TabelasConsultaTest.
		assertBusca(new ServicoClassificacaoCombo().getFilter(servicos.get(1)), "001", "002");
	}
}
