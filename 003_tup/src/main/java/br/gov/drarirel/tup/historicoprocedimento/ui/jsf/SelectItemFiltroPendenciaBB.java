/*
 * Provides the readiness-filter options, one per PendenteParaPublicacaoViewer value. The list is
 * built once per bean instance, and every call returns that same list.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.procedimento.modelo.PendenteParaPublicacaoViewer;

import java.util.List;

import javax.faces.model.SelectItem;

public class SelectItemFiltroPendenciaBB
{
    private List<SelectItem> selectItensFiltroPendencia = JSFUtils
            .buildSelectItensEnum(PendenteParaPublicacaoViewer.values());

    public List<SelectItem> getSelectItensFiltroPendencia()
    {
        return selectItensFiltroPendencia;
    }
}
