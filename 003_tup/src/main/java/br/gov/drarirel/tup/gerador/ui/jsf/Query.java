/*
 * Loads named query strings from the "queries" resource bundle once, when the class is first
 * initialised, and exposes each one as a static field for the rest of the package to read. All
 * fields are filled in declaration order from the one shared bundle, so callers have no call order
 * to follow. A missing bundle or key makes class initialisation fail, and every later use of the
 * class then fails too.
 */
package br.gov.drarirel.tup.gerador.ui.jsf;

import java.util.ResourceBundle;

/**
 * Package-private, so only classes in this package can read these fields.
 */
class Query {
	
	/**
	 * This must stay first, because static initialisers run in declaration order and any field
	 * placed above it would find it null when calling getString. getBundle resolves against the
	 * default locale, so a locale-specific variant of the bundle, if one exists, wins over the
	 * base one.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("queries");
	
	/**
	 * getString throws MissingResourceException when a key is absent, and here that aborts the
	 * whole class initialisation, not just this field.
	 */
	public static String PROCEDIMENTO = bundle.getString("TB_PROCEDIMENTO");
	
	public static String PROCEDIMENTO_TabUnif = bundle.getString("TB_PROCEDIMENTO_TabUnif");
	
	/**
	 * This is the only final field.
	 */
	public static final String DESCRICAO = bundle.getString("TB_DESCRICAO");
	
	public static String FINANCIAMENTO = bundle.getString("TB_FINANCIAMENTO");

	public static String RUBRICA = bundle.getString("TB_RUBRICA");

	public static String DETALHE = bundle.getString("TB_DETALHE");

	public static String RL_PROCEDIMENTO_DETALHE = bundle.getString("RL_PROCEDIMENTO_DETALHE");

	public static String DESCRICAO_DETALHE = bundle.getString("TB_DESCRICAO_DETALHE");

	public static String REGISTRO = bundle.getString("TB_REGISTRO");

	public static String RL_PROCEDIMENTO_REGISTRO = bundle.getString("RL_PROCEDIMENTO_REGISTRO");
	
	public static String REGISTRO_TabUnif = bundle.getString("TB_REGISTRO_TabUnif");

	public static String RL_PROCEDIMENTO_REGISTRO_TabUnif = bundle.getString("RL_PROCEDIMENTO_REGISTRO_TabUnif");

	public static String SERVICO = bundle.getString("TB_SERVICO");

	public static String SERVICO_CLASSIFICACAO = bundle.getString("TB_SERVICO_CLASSIFICACAO");

	public static String RL_PROCEDIMENTO_SERVICO = bundle.getString("RL_PROCEDIMENTO_SERVICO");

	public static String MODALIDADE = bundle.getString("TB_MODALIDADE");

	public static String RL_PROCEDIMENTO_MODALIDADE = bundle.getString("RL_PROCEDIMENTO_MODALIDADE");
	
	public static String MODALIDADE_TabUnif = bundle.getString("TB_MODALIDADE_TabUnif");
	
	public static String RL_PROCEDIMENTO_MODALIDADE_TabUnif = bundle.getString("RL_PROCEDIMENTO_MODALIDADE_TabUnif");
	
	public static String TIPO_LEITO = bundle.getString("TB_TIPO_LEITO");
	
	public static String RL_PROCEDIMENTO_LEITO = bundle.getString("RL_PROCEDIMENTO_LEITO");

	public static String CID_CAPITULO = bundle.getString("TB_CID_CAPITULO");
	
	public static String CID_CATEGORIA = bundle.getString("TB_CID_CATEGORIA");

	/**
	 * The field name and the key differ here: CID reads TB_CID_SUBCATEGORIA, so search by key, not
	 * by field name, when editing the bundle.
	 */
	public static String CID = bundle.getString("TB_CID_SUBCATEGORIA");
	
	public static String RL_PROCEDIMENTO_CID = bundle.getString("RL_PROCEDIMENTO_CID");

	public static String RL_PROCEDIMENTO_COMPATIVEL = bundle.getString("RL_PROCEDIMENTO_COMPATIVEL");

	public static String RL_RESTRICAO_COMPATIVEL = bundle.getString("RL_RESTRICAO_COMPATIVEL");

	public static String HABILITACAO = bundle.getString("TB_HABILITACAO");

	public static String RL_PROCEDIMENTO_HABILITACAO = bundle.getString("RL_PROCEDIMENTO_HABILITACAO");

	public static String RL_PROCEDIMENTO_INCREMENTO = bundle.getString("RL_PROCEDIMENTO_INCREMENTO");
	
	public static String GRUPO = bundle.getString("TB_GRUPO");
	
	public static String SUB_GRUPO = bundle.getString("TB_SUB_GRUPO");
	
	public static String FORMA_ORGANIZACAO = bundle.getString("TB_FORMA_ORGANIZACAO");
	
	public static String CBO_FAMILIA = bundle.getString("TB_CBO_FAMILIA");
	
	/**
	 * Likewise, OCUPACAO reads the TB_CBO_OCUPACAO key.
	 */
	public static String OCUPACAO = bundle.getString("TB_CBO_OCUPACAO");
	
	public static String RL_PROCEDIMENTO_OCUPACAO = bundle.getString("RL_PROCEDIMENTO_OCUPACAO");
	
	public static String RL_PROCEDIMENTO_SIA_SIH = bundle.getString("RL_PROCEDIMENTO_SIA_SIH");
	
	/**
	 * This key lacks the TB_ or RL_ prefix that the other keys carry.
	 */
	public static String SIA_SIH = bundle.getString("SIA_SIH");
	
	public static String RL_PROCEDIMENTO_ORIGEM = bundle.getString("RL_PROCEDIMENTO_ORIGEM");
	
	public static String TB_GRUPO_HABILITACAO = bundle.getString("TB_GRUPO_HABILITACAO");
	
	public static String TB_REGRA_CONDICIONADA = bundle.getString("TB_REGRA_CONDICIONADA");
	
	public static String RL_PROCEDIMENTO_REGRA_COND = bundle.getString("RL_PROCEDIMENTO_REGRA_COND");
	
	public static String TB_REDE_ATENCAO = bundle.getString("TB_REDE_ATENCAO");
	
	public static String TB_COMPONENTE_REDE = bundle.getString("TB_COMPONENTE_REDE");
	
	public static String TB_TUSS = bundle.getString("TB_TUSS");
	
	public static String TB_RENASES = bundle.getString("TB_RENASES");
	
	public static String RL_PROCEDIMENTO_RENASES = bundle.getString("RL_PROCEDIMENTO_RENASES");
	
	public static String RL_PROCEDIMENTO_TUSS = bundle.getString("RL_PROCEDIMENTO_TUSS");
	
	public static String RL_PROCEDIMENTO_COMP_REDE = bundle.getString("RL_PROCEDIMENTO_COMP_REDE");
	
}
