/*
 * Renders a ProcedimentoCompativel in the compatibility result list: the main procedure and its
 * registro, the compatibility type with the compatible procedure and its registro, and the
 * permitted quantity, one per line.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing;

import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.ProcedimentoCompativel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

@SuppressWarnings("serial")
public class ProcedimentoCompativelCell extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		Object texto = value;
		if (value instanceof ProcedimentoCompativel) {
			ProcedimentoCompativel pc = (ProcedimentoCompativel) value;
			texto = "<html><b>" + descreve(pc.getProcedimentoPrincipal()) + "</b> ("
					+ pc.getRegistroPrincipal().getNome() + ")<br>"
					+ MessageHelper.getEnumDescription(pc.getTipoCompatibilidade()) + ": "
					+ descreve(pc.getProcedimentoCompativel()) + " ("
					+ pc.getRegistroSecundario().getNome() + ")<br>Qtd. permitida: "
					+ pc.getQuantidadePermitida() + "</html>";
		}
		return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
	}

	private static String descreve(Procedimento procedimento) {
		return procedimento.getCodigoFormatado() + " - " + procedimento.getNome();
	}
}
