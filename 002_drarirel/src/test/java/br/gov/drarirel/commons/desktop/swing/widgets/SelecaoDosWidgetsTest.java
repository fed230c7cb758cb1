/*
 * The desktop's list and table widgets select and give back the element asked for: the first row
 * of a list, a null value on the list's empty option, and a row of the table found by its element.
 */
package br.gov.drarirel.commons.desktop.swing.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.drarirel.commons.desktop.swing.widgets.simplelist.SimpleList;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;

import java.util.Arrays;

import org.junit.Test;

public class SelecaoDosWidgetsTest {

	@Test
	public void listaDaOPrimeiroElementoEOValorPedido() {
		SimpleList<String> lista = new SimpleList<String>(String.class);
		lista.getSimpleListModel().dataAvailable(Arrays.asList("a", "b"));
		lista.setSelectedIndex(0);
		assertEquals("a", lista.getValue());
		lista.setValue("b");
		assertEquals("b", lista.getValue());
	}

	@Test
	public void listaComOpcaoVaziaVoltaANuloNela() {
		SimpleList<String> lista = new SimpleList<String>(String.class);
		lista.getSimpleListModel().setExibeOpcaoVazia(true);
		lista.getSimpleListModel().dataAvailable(Arrays.asList("a", "b"));
		lista.setValue("b");
		lista.setValue(null);
		assertEquals(0, lista.getSelectedIndex());
		assertNull(lista.getValue());
	}

	@Test
	public void tabelaSelecionaALinhaDoValor() {
		SimpleTable<String> tabela = new SimpleTable<String>(String.class, Arrays.asList("a", "b"));
		tabela.setValue("b");
		assertEquals("b", tabela.getValue());
	}
}
