/*
 * The CBO picker of the procedure tabs: choosing a family lists that family's CBOs on the left, and
 * the CBOs moved to the right are the ones the bean hands to the procedure.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.ui.jsf.CboBB;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.junit.Test;

public class SeletorCboTest {

	@Test
	public void listaAFamiliaEDevolveOsEscolhidos() throws Exception {
		AmbienteJetty.contexto();
		try {
			CboBB cboBB = new CboBB();
			cboBB.listenerSelectOneCategoria(new ValueChangeEvent(new HtmlSelectOneMenu(), null, new CategoriaCbo("2235")));
			List<Object> disponiveis = new ArrayList<Object>();
			for (SelectItem item : cboBB.getMultiSelectNavigable().getSelectItensLeft()) {
				disponiveis.add(item.getValue());
			}
			assertEquals(List.of("223505", "223565"), disponiveis);

			cboBB.getMultiSelectNavigable().setItensSelecionadosLeft(new String[] { "223565" });
			cboBB.getMultiSelectNavigable().addItensInRightSide();
			assertEquals("223565", cboBB.getCbosSelecionados().get(0).getCodigo());
			assertEquals(1, cboBB.getCbosSelecionados().size());
		} finally {
			HibernateUtil.closeSessions();
		}
	}
}
