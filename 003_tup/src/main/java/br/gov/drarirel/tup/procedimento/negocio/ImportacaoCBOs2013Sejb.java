/*
 * Supplies the fixed data for one import of occupation codes: the new occupations, four new
 * occupation families and the pairs that map retired codes to their replacements. Each hook
 * receives a prepared statement or collections from the inherited logic in
 * ImportacaoCBOsAbstractSejb and only fills them through inherited helpers; no statement is
 * executed in this class. As a stateless session bean it keeps no state between calls, so the
 * container may serve any caller with any pooled instance. Every replacement code in the mapping
 * is also one of the occupations queued in addCbos.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.Stateless;

/**
 * Importa as novas ocupações e famílias de ocupações e o mapeamento dos códigos antigos para os novos.
 */
@Stateless
public class ImportacaoCBOs2013Sejb extends ImportacaoCBOsAbstractSejb implements ImportacaoCBOs {

    /**
     * Queues one row per new occupation on the given statement; each call passes the six-character
     * code, the name, a flag that is always "S" or "N" here, and the family code. The family code
     * is always the first four characters of the code, so 223420 belongs to family 2234 and 513440
     * to family 5134.
     */
    @Override
    protected void addCbos(PreparedStatement psCbo) throws SQLException {
	addToCboBatch(psCbo, "122520", "Turism\u00c3\u00b3logo", "N", "1225");
	addToCboBatch(psCbo, "202115", "Tecn\u00c3\u00b3logo em mecatr\u00c3\u00b4nica", "N", "2021");
	addToCboBatch(psCbo, "202120", "Tecn\u00c3\u00b3logo em automa\u00c3\u00a7\u00c3\u00a3o industrial", "N", "2021");
	addToCboBatch(psCbo, "223420", "Farmac\u00c3\u00aautico de alimentos", "S", "2234");
	addToCboBatch(psCbo, "223425", "Farmac\u00c3\u00aautico pr\u00c3\u00a1ticas integrativas e complementares", "S", "2234");
	addToCboBatch(psCbo, "223430", "Farmac\u00c3\u00aautico em sa\u00c3\u00bade p\u00c3\u00bablica", "S", "2234");
	addToCboBatch(psCbo, "223435", "Farmac\u00c3\u00aautico industrial", "S", "2234");
	addToCboBatch(psCbo, "223440", "Farmac\u00c3\u00aautico toxicologista", "S", "2234");
	addToCboBatch(psCbo, "223445", "Farmac\u00c3\u00aautico hospitalar e cl\u00c3\u00adnico", "S", "2234");
	addToCboBatch(psCbo, "223815", "Fonoaudi\u00c3\u00b3logo educacional", "S", "2238");
	addToCboBatch(psCbo, "223820", "Fonoaudi\u00c3\u00b3logo em audiologia", "S", "2238");
	addToCboBatch(psCbo, "223825", "Fonoaudi\u00c3\u00b3logo em disfagia", "S", "2238");
	addToCboBatch(psCbo, "223830", "Fonoaudi\u00c3\u00b3logo em linguagem", "S", "2238");
	addToCboBatch(psCbo, "223835", "Fonoaudi\u00c3\u00b3logo em motricidade orofacial", "S", "2238");
	addToCboBatch(psCbo, "223840", "Fonoaudi\u00c3\u00b3logo em sa\u00c3\u00bade coletiva", "S", "2238");
	addToCboBatch(psCbo, "223845", "Fonoaudi\u00c3\u00b3logo em voz", "S", "2238");
	addToCboBatch(psCbo, "226105", "Quiropraxista", "S", "2261");
	addToCboBatch(psCbo, "226110", "Osteopata", "S", "2261");
	addToCboBatch(psCbo, "226310", "Arteterapeuta", "S", "2263");
	addToCboBatch(psCbo, "226315", "Equoterapeuta", "S", "2263");
	addToCboBatch(psCbo, "242905", "Oficial de intelig\u00c3\u00aancia", "N", "2429");
	addToCboBatch(psCbo, "242910", "Oficial t\u00c3\u00a9cnico de intelig\u00c3\u00aancia", "N", "2429");
	addToCboBatch(psCbo, "322135", "Doula", "S", "3221");
	addToCboBatch(psCbo, "324125", "Tecn\u00c3\u00b3logo oft\u00c3\u00a1lmico", "S", "3241");
	addToCboBatch(psCbo, "342550", "Agente de prote\u00c3\u00a7\u00c3\u00a3o de avia\u00c3\u00a7\u00c3\u00a3o civil", "N", "3425");
	addToCboBatch(psCbo, "351905", "Agente de intelig\u00c3\u00aancia", "N", "3519");
	addToCboBatch(psCbo, "351910", "Agente t\u00c3\u00a9cnico de intelig\u00c3\u00aancia", "N", "3519");
	addToCboBatch(psCbo, "354150", "Propagandista de produtos famac\u00c3\u00aauticos", "N", "3541");
	addToCboBatch(psCbo, "374145", "Dj (disc jockey)", "N", "3741");
	addToCboBatch(psCbo, "513440", "Barista", "N", "5134");
	addToCboBatch(psCbo, "515325", "S\u00c3\u00b3cioeducador", "S", "5153");
	addToCboBatch(psCbo, "783230", "Bloqueiro (trabalhador portu\u00c3\u00a1rio)", "N", "7832");
	// This code contains a letter, yet its family is still its first four characters, 1312, which
	// only works because codes are passed as strings and never as numbers.
	addToCboBatch(psCbo, "1312C1", "Sanitarista", "S", "1312");
	// The entries from here to the end are exactly the replacement codes used in preencheComDados;
	// removing one would leave its mapping pointing at a code this class does not insert.
	addToCboBatch(psCbo, "142325", "Rela\u00c3\u00a7\u00c3\u00b5es p\u00c3\u00bablicas", "N", "1423");
	addToCboBatch(psCbo, "142330", "Analista de neg\u00c3\u00b3cios", "N", "1423");
	addToCboBatch(psCbo, "142335", "Analista de pesquisa de mercado", "N", "1423");
	addToCboBatch(psCbo, "142340", "Ouvidor", "S", "1423");
	addToCboBatch(psCbo, "202110", "Engenheiro de controle e automa\u00c3\u00a7\u00c3\u00a3o", "N", "2021");
	addToCboBatch(psCbo, "223415", "Farmac\u00c3\u00aautico analista cl\u00c3\u00adnico", "S", "2234");
	addToCboBatch(psCbo, "225340", "M\u00c3\u00a9dico hemoterapeuta", "S", "2253");
	addToCboBatch(psCbo, "226305", "Musicoterapeuta", "S", "2263");
    }

    /**
     * Queues only four families, 2261, 2263, 2429 and 3519, each with its code, title and long
     * description; the other family codes referenced in addCbos, such as 1225 or 2234, are not
     * inserted by this class.
     */
    @Override
    protected void addFamilias(PreparedStatement psFamilia) throws SQLException {
	// Families 2261 and 2263 group the new entries 226105, 226110, 226310 and 226315, while 226305
	// also joins 2263 as a replacement code.
	addToFamiliaBatch(
		psFamilia,
		"2261",
		"Osteopatas e quiropraxistas",
		"Tratam e atendem pacientes e clientes aplicando tratamento manipulativo osteop\u00c3\u00a1tico (TMO) e realizando ajustes quiropr\u00c3\u00a1ticos. Estabelecem diagn\u00c3\u00b3stico osteop\u00c3\u00a1tico e quiropr\u00c3\u00a1tico. Atuam na orienta\u00c3\u00a7\u00c3\u00a3o de pacientes, clientes, familiares e cuidadores. Desenvolvem programas de preven\u00c3\u00a7\u00c3\u00a3o, promo\u00c3\u00a7\u00c3\u00a3o de sa\u00c3\u00bade e qualidade de vida. Exercem atividades t\u00c3\u00a9cnico-cient\u00c3\u00adficas atrav\u00c3\u00a9s da realiza\u00c3\u00a7\u00c3\u00a3o de pesquisas, trabalhos espec\u00c3\u00adficos, organiza\u00c3\u00a7\u00c3\u00a3o e participa\u00c3\u00a7\u00c3\u00a3o em eventos cient\u00c3\u00adficos.");
	addToFamiliaBatch(
		psFamilia,
		"2263",
		"Profissionais das terapias criativas e equoter\u00c3\u00a1picas",
		"Realizam atendimento terap\u00c3\u00aautico em pacientes, clientes e praticantes utilizando programas, m\u00c3\u00a9todos e t\u00c3\u00a9cnicas espec\u00c3\u00adficas de arteterapia, musicoterapia e equoterapia. Atuam na orienta\u00c3\u00a7\u00c3\u00a3o de pacientes, clientes, praticantes, familiares e cuidadores. Desenvolvem programas de preven\u00c3\u00a7\u00c3\u00a3o, promo\u00c3\u00a7\u00c3\u00a3o de sa\u00c3\u00bade e qualidade de vida. Exercem atividades t\u00c3\u00a9cnico-cient\u00c3\u00adficas atrav\u00c3\u00a9s da realiza\u00c3\u00a7\u00c3\u00a3o de pesquisas, trabalhos espec\u00c3\u00adficos, organiza\u00c3\u00a7\u00c3\u00a3o e participa\u00c3\u00a7\u00c3\u00a3o em eventos cient\u00c3\u00adficos.");
	// Families 2429 and 3519 hold the four codes 242905, 242910, 351905 and 351910 queued in
	// addCbos.
	addToFamiliaBatch(
		psFamilia,
		"2429",
		"Profissionais da intelig\u00c3\u00aancia",
		"Atuam no planejamento, execu\u00c3\u00a7\u00c3\u00a3o, coordena\u00c3\u00a7\u00c3\u00a3o, supervis\u00c3\u00a3o e controle das atividades de Intelig\u00c3\u00aancia, das a\u00c3\u00a7\u00c3\u00b5es de salvaguarda de conhecimentos sens\u00c3\u00adveis, das opera\u00c3\u00a7\u00c3\u00b5es de Intelig\u00c3\u00aancia, das atividades de pesquisa e desenvolvimento cient\u00c3\u00adfico ou tecnol\u00c3\u00b3gico direcionadas \u00c3\u00a0 obten\u00c3\u00a7\u00c3\u00a3o, \u00c3\u00a0 an\u00c3\u00a1lise de dados e \u00c3\u00a0 seguran\u00c3\u00a7a da informa\u00c3\u00a7\u00c3\u00a3o e do desenvolvimento de recursos humanos para a atividade de Intelig\u00c3\u00aancia. Atuam na gest\u00c3\u00a3o t\u00c3\u00a9cnico-administrativa e na log\u00c3\u00adstica da atividade de Intelig\u00c3\u00aancia. Desenvolvem e operam m\u00c3\u00a1quinas, ve\u00c3\u00adculos, aparelhos, dispositivos, instrumentos, equipamentos e sistemas necess\u00c3\u00a1rios \u00c3\u00a0 atividade de Intelig\u00c3\u00aancia.");
	addToFamiliaBatch(
		psFamilia,
		"3519",
		"T\u00c3\u00a9cnicos da intelig\u00c3\u00aancia",
		"Oferecem suporte no planejamento, execu\u00c3\u00a7\u00c3\u00a3o, supervis\u00c3\u00a3o, coordena\u00c3\u00a7\u00c3\u00a3o e controle das atividades de Intelig\u00c3\u00aancia. Prestam apoio na capacita\u00c3\u00a7\u00c3\u00a3o de recursos humanos. Operam equipamentos, instrumentos e sistemas necess\u00c3\u00a1rios \u00c3\u00a0 atividade de intelig\u00c3\u00aancia.");
    }

    /**
     * Fills the caller's map and collections with old-to-new code pairs by handing each pair and
     * all three containers to addColMap. Each old code appears once and maps to a distinct new
     * code, so the mapping is one-to-one; for example, 253105 is replaced by 142325.
     */
    @Override
    protected void preencheComDados(Map<String, String> mapaCodigoVelhoCodigoNovo, Collection<String> listaCodigosVelhos, Collection<String> listaCodigosNovos) {
	addColMap("253105", "142325", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
	addColMap("253120", "142330", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
	addColMap("253125", "142335", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
	addColMap("352415", "142340", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
	addColMap("214355", "202110", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
	// An old and a new code may share a family: 223410 and 223415 both start with 2234, the same
	// family as the pharmacist codes added in addCbos.
	addColMap("223410", "223415", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
	addColMap("225190", "225340", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
	// The last pair maps 223915 to 226305, a code in family 2263, which addFamilias inserts.
	addColMap("223915", "226305", mapaCodigoVelhoCodigoNovo, listaCodigosVelhos, listaCodigosNovos);
    }

}
