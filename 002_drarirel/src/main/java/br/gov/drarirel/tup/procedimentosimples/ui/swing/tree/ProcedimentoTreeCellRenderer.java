/*
 * Turns each tree node into a text label and passes that label to the stock Swing renderer. Group,
 * subgroup and form labels show the dotted codes of their parents before their own code and name,
 * while any other non-null node gets an empty label.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.tree;

import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ProcedimentoTreeCellRenderer extends DefaultTreeCellRenderer{

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        String descricao;
        if(value == null)
            descricao = null;
        else if (value instanceof Grupo) {
            Grupo g = (Grupo) value;
            descricao = g.getCodigo() + " - " + g.getNome();
        } else if (value instanceof SubGrupo) {
            SubGrupo s = (SubGrupo) value;
            // The parent group's code goes first, so group code 03, subgroup code 01 and name X
            // give "03.01 - X".
            descricao = s.getGrupo().getCodigo() + "." + s.getCodigo() + " - " + s.getNome();
        } else if (value instanceof FormaOrganizacao) {
            FormaOrganizacao f = (FormaOrganizacao) value;
            // This walks two levels up, so a form whose subgroup or group is null fails here with
            // a NullPointerException.
            descricao = f.getSubGrupo().getGrupo().getCodigo() + "." + f.getSubGrupo().getCodigo() + "." + f.getCodigo() + " - " + f.getNome();
        } else if (value instanceof Procedimento) {
            Procedimento p = (Procedimento) value;
            descricao = p.getCodigoFormatado() + " - " + p.getNome();
        } else
            descricao = "";
        // The built string is passed on in place of the node object, so the superclass draws only
        // this text, and a null node passes null.
        return super.getTreeCellRendererComponent(tree, descricao, sel, expanded, leaf, row, hasFocus);
    }


}
