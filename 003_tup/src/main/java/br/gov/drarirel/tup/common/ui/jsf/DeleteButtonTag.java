package br.gov.drarirel.tup.common.ui.jsf;

import org.apache.myfaces.taglib.html.HtmlCommandButtonTag;

/**
 * Classe para chamar a renderização customizada
 */
public class DeleteButtonTag extends HtmlCommandButtonTag
{
}
