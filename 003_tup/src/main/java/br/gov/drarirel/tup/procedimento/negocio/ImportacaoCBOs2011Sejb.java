/*
 * Supplies the fixed data for one occupation-code (CBO) import: occupation rows, occupation-family
 * rows, and a table pairing old occupation codes with their new ones. The three protected
 * overrides are hooks of ImportacaoCBOsAbstractSejb. addCbos and addFamilias hand each row to
 * addToCboBatch or addToFamiliaBatch on the PreparedStatement they receive, and preencheComDados
 * hands each old/new pair to addColMap with the caller's map and two collections. No method keeps
 * state; all output goes into what the caller passes in. The lists are linked by code: every new
 * code in the pairing table is also an occupation added by addCbos.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Declared a stateless session bean, so the container may give any pooled instance to any caller.
 * That works here because the class has no instance fields, only the static logger.
 */
@Stateless
public class ImportacaoCBOs2011Sejb extends ImportacaoCBOsAbstractSejb implements ImportacaoCBOs {

	private static final Logger log = Logger.getLogger(ImportacaoCBOs2011Sejb.class);
	
	/**
	 * Each call adds one occupation row, in the order written: a six-character code, a
	 * description, an S or N flag and a four-digit family code. A SQLException from any call ends
	 * the method and reaches the caller, so the rows after it are never added. No code repeats
	 * within this list.
	 */
	@Override
	protected void addCbos(PreparedStatement psCbo) throws SQLException {
		// Rows from here through 519215 have no pair in preencheComDados, so they come in only as
		// new occupations. In most rows the family code is the occupation code's first four
		// digits: 131215 falls under 1312.
		addToCboBatch(psCbo, "131215", "TecnÃ³logo em gestÃ£o hospitalar", "N", "1312");
		addToCboBatch(psCbo, "141525", "Gerente de turismo", "N", "1415");
		addToCboBatch(psCbo, "142120", "TecnÃ³logo em gestÃ£o administrativo- financeira", "N", "1421");
		addToCboBatch(psCbo, "142535", "TecnÃ³logo em gestÃ£o da tecnologia da informaÃ§Ã£o", "N", "1425");
		addToCboBatch(psCbo, "142710", "TecnÃ³logo em sistemas bioMÃ©dicos", "N", "1427");
		addToCboBatch(psCbo, "212320", "Administrador em seguranÃ§a da informaÃ§Ã£o", "N", "2123");
		addToCboBatch(psCbo, "213215", "TecnÃ³logo em processos quÃ­micos", "N", "2132");
		addToCboBatch(psCbo, "214010", "TecnÃ³logo em meio ambiente", "N", "2140");
		addToCboBatch(psCbo, "214280", "TecnÃ³logo em construÃ§Ã£o civil", "N", "2142");
		addToCboBatch(psCbo, "214370", "TecnÃ³logo em telecomunicaÃ§Ãµes", "N", "2143");
		addToCboBatch(psCbo, "214435", "TecnÃ³logo em fabricaÃ§Ã£o mecÃ¢nica", "N", "2144");
		addToCboBatch(psCbo, "214535", "TecnÃ³logo em produÃ§Ã£o sulcroalcooleira", "N", "2145");
		addToCboBatch(psCbo, "214615", "TecnÃ³logo em metalurgia", "N", "2146");
		addToCboBatch(psCbo, "214745", "TecnÃ³logo em petrÃ³leo e gÃ¡s", "N", "2147");
		// Two occupations may share one family: 214745 and 214750 both carry 2147, just as 214930
		// and 214935 share 2149 below.
		addToCboBatch(psCbo, "214750", "TecnÃ³logo em rochas ornamentais", "N", "2147");
		addToCboBatch(psCbo, "214930", "TecnÃ³logo em produÃ§Ã£o industrial", "N", "2149");
		addToCboBatch(psCbo, "214935", "TecnÃ³logo em seguranÃ§a do trabalho", "N", "2149");
		addToCboBatch(psCbo, "222205", "Engenheiro de alimentos", "N", "2222");
		addToCboBatch(psCbo, "222215", "TecnÃ³logo em alimentos", "N", "2222");
		// The flag is only ever S or N in this list. Musicoterapeuta is the first S row, and every
		// 2251, 2252 and 2253 row carries S.
		addToCboBatch(psCbo, "223915", "Musicoterapeuta", "S", "2239");
		// 225295 sits under 2252, the family of the surgical run further down, although it has no
		// old code.
		addToCboBatch(psCbo, "225295", "MÃ©dico cirurgiÃ£o da mÃ£o", "S", "2252");
		addToCboBatch(psCbo, "225345", "MÃ©dico hiperbarista", "S", "2253");
		addToCboBatch(psCbo, "252320", "TecnÃ³logo em secretariado escolar", "N", "2523");
		addToCboBatch(psCbo, "252605", "Gestor em seguranÃ§a", "N", "2526");
		addToCboBatch(psCbo, "262130", "TecnÃ³logo em produÃ§Ã£o fonogrÃ¡fica", "N", "2621");
		addToCboBatch(psCbo, "262135", "TecnÃ³logo em produÃ§Ã£o audiovisual", "N", "2621");
		addToCboBatch(psCbo, "262420", "Desenhista industrial de produto (designer de produto)", "N", "2624");
		addToCboBatch(psCbo, "262425", "Desenhista industrial de produto de moda (designer de moda)", "N", "2624");
		addToCboBatch(psCbo, "271110", "TecnÃ³logo em gastronomia", "N", "2711");
		addToCboBatch(psCbo, "322130", "Esteticista", "N", "3221");
		addToCboBatch(psCbo, "324120", "TecnÃ³logo em radiologia", "N", "3241");
		addToCboBatch(psCbo, "334115", "Monitor de transporte escolar", "N", "3341");
		addToCboBatch(psCbo, "342125", "TecnÃ³logo em logÃ­stica de transporte", "N", "3421");
		addToCboBatch(psCbo, "375120", "Decorador de eventos", "N", "3751");
		addToCboBatch(psCbo, "411050", "Agente de microcrÃ©dito", "N", "4110");
		addToCboBatch(psCbo, "423110", "Despachante de trÃ¢nsito", "N", "4231");
		addToCboBatch(psCbo, "517335", "Guarda portuÃ¡rio", "N", "5173");
		addToCboBatch(psCbo, "519210", "Selecionador de material reciclÃ¡vel", "N", "5192");
		addToCboBatch(psCbo, "519215", "Operador de prensa de material reciclÃ¡vel", "N", "5192");
		// From this row through 782725, each code is the new code of a pair in preencheComDados,
		// in the same order as that table. Here 225190 replaces old code 223134.
		addToCboBatch(psCbo, "225190", "MÃ©dico hemoterapeuta", "S", "2253");
		// 214005 replaces old code 214275, and its family 2140 is one of the rows added by
		// addFamilias.
		addToCboBatch(psCbo, "214005", "Engenheiro ambiental", "N", "2140");
		addToCboBatch(psCbo, "223293", "cirurgiÃ£o-dentista da estratÃ©gia de saÃºde da famÃ­lia", "S", "2232");
		addToCboBatch(psCbo, "223565", "Enfermeiro da estratÃ©gia de saÃºde da famÃ­lia", "S", "2235");
		addToCboBatch(psCbo, "223570", "Perfusionista", "S", "2235");
		// This run under family 2251 receives the old 2231xx codes: 223136 becomes 225103 and
		// 223101 becomes 225105.
		addToCboBatch(psCbo, "225103", "MÃ©dico infectologista", "S", "2251");
		addToCboBatch(psCbo, "225105", "MÃ©dico acupunturista", "S", "2251");
		addToCboBatch(psCbo, "225106", "MÃ©dico legista", "S", "2251");
		addToCboBatch(psCbo, "225109", "MÃ©dico nefrologista", "S", "2251");
		addToCboBatch(psCbo, "225110", "MÃ©dico alergista e imunologista", "S", "2251");
		addToCboBatch(psCbo, "225112", "MÃ©dico neurologista", "S", "2251");
		addToCboBatch(psCbo, "225115", "MÃ©dico angiologista", "S", "2251");
		addToCboBatch(psCbo, "225118", "MÃ©dico nutrologista", "S", "2251");
		addToCboBatch(psCbo, "225120", "MÃ©dico cardiologista", "S", "2251");
		addToCboBatch(psCbo, "225121", "MÃ©dico oncologista clÃ­nico", "S", "2251");
		addToCboBatch(psCbo, "225122", "MÃ©dico cancerologista pediÃ¡trico", "S", "2251");
		addToCboBatch(psCbo, "225124", "MÃ©dico pediatra", "S", "2251");
		addToCboBatch(psCbo, "225125", "MÃ©dico clÃ­nico", "S", "2251");
		addToCboBatch(psCbo, "225127", "MÃ©dico pneumologista", "S", "2251");
		addToCboBatch(psCbo, "225130", "MÃ©dico de famÃ­lia e comunidade", "S", "2251");
		addToCboBatch(psCbo, "225133", "MÃ©dico psiquiatra", "S", "2251");
		addToCboBatch(psCbo, "225135", "MÃ©dico dermatologista", "S", "2251");
		addToCboBatch(psCbo, "225136", "MÃ©dico reumatologista", "S", "2251");
		addToCboBatch(psCbo, "225139", "MÃ©dico sanitarista", "S", "2251");
		addToCboBatch(psCbo, "225140", "MÃ©dico do trabalho", "S", "2251");
		addToCboBatch(psCbo, "225142", "MÃ©dico da estratÃ©gia de saÃºde da famÃ­lia", "S", "2251");
		addToCboBatch(psCbo, "225145", "MÃ©dico em medicina de trÃ¡fego", "S", "2251");
		addToCboBatch(psCbo, "225148", "MÃ©dico anatomopatologista", "S", "2251");
		addToCboBatch(psCbo, "225150", "MÃ©dico em medicina intensiva", "S", "2251");
		addToCboBatch(psCbo, "225151", "MÃ©dico anestesiologista", "S", "2251");
		addToCboBatch(psCbo, "225155", "MÃ©dico endocrinologista e metabologista", "S", "2251");
		addToCboBatch(psCbo, "225160", "MÃ©dico fisiatra", "S", "2251");
		addToCboBatch(psCbo, "225165", "MÃ©dico gastroenterologista", "S", "2251");
		addToCboBatch(psCbo, "225170", "MÃ©dico generalista", "S", "2251");
		addToCboBatch(psCbo, "225175", "MÃ©dico geneticista", "S", "2251");
		addToCboBatch(psCbo, "225180", "MÃ©dico geriatra", "S", "2251");
		addToCboBatch(psCbo, "225185", "MÃ©dico hematologista", "S", "2251");
		addToCboBatch(psCbo, "225195", "MÃ©dico homeopata", "S", "2251");
		// The family 2252 run starts here, reached from old codes such as 2231F3, which maps to
		// 225203.
		addToCboBatch(psCbo, "225203", "MÃ©dico em cirurgia vascular", "S", "2252");
		addToCboBatch(psCbo, "225210", "MÃ©dico cirurgiÃ£o cardiovascular", "S", "2252");
		addToCboBatch(psCbo, "225215", "MÃ©dico cirurgiÃ£o de cabeÃ§a e pescoÃ§o", "S", "2252");
		addToCboBatch(psCbo, "225220", "MÃ©dico cirurgiÃ£o do aparelho digestivo", "S", "2252");
		addToCboBatch(psCbo, "225225", "MÃ©dico cirurgiÃ£o geral", "S", "2252");
		addToCboBatch(psCbo, "225230", "MÃ©dico cirurgiÃ£o pediÃ¡trico", "S", "2252");
		addToCboBatch(psCbo, "225235", "MÃ©dico cirurgiÃ£o plÃ¡stico", "S", "2252");
		addToCboBatch(psCbo, "225240", "MÃ©dico cirurgiÃ£o torÃ¡cico", "S", "2252");
		addToCboBatch(psCbo, "225250", "MÃ©dico ginecologista e obstetra", "S", "2252");
		addToCboBatch(psCbo, "225255", "MÃ©dico mastologista", "S", "2252");
		addToCboBatch(psCbo, "225260", "MÃ©dico neurocirurgiÃ£o", "S", "2252");
		addToCboBatch(psCbo, "225265", "MÃ©dico oftalmologista", "S", "2252");
		addToCboBatch(psCbo, "225270", "MÃ©dico ortopedista e traumatologista", "S", "2252");
		addToCboBatch(psCbo, "225275", "MÃ©dico otorrinolaringologista", "S", "2252");
		addToCboBatch(psCbo, "225280", "MÃ©dico coloproctologista", "S", "2252");
		addToCboBatch(psCbo, "225285", "MÃ©dico urologista", "S", "2252");
		addToCboBatch(psCbo, "225290", "MÃ©dico cancerologista cirÃºrgico", "S", "2252");
		// The family 2253 run starts here; old code 223114 maps to 225305.
		addToCboBatch(psCbo, "225305", "MÃ©dico citopatologista", "S", "2253");
		addToCboBatch(psCbo, "225310", "MÃ©dico em endoscopia", "S", "2253");
		addToCboBatch(psCbo, "225315", "MÃ©dico em medicina nuclear", "S", "2253");
		addToCboBatch(psCbo, "225320", "MÃ©dico em radiologia e diagnÃ³stico por imagem", "S", "2253");
		addToCboBatch(psCbo, "225325", "MÃ©dico patologista", "S", "2253");
		addToCboBatch(psCbo, "225330", "MÃ©dico radioterapeuta", "S", "2253");
		addToCboBatch(psCbo, "225335", "MÃ©dico patologista clÃ­nico / medicina laboratorial", "S", "2253");
		addToCboBatch(psCbo, "225350", "MÃ©dico neurofisiologista clÃ­nico", "S", "2253");
		// Family 2711 is added by addFamilias and also holds 271110 from the first block. 271105
		// replaces old code 510125.
		addToCboBatch(psCbo, "271105", "Chefe de cozinha", "N", "2711");
		// The codes from here to 515135 map from old codes with letters, such as 3222E1 and
		// 3224F1. The codes therefore have to stay strings, because a numeric type could not hold
		// them.
		addToCboBatch(psCbo, "322245", "TÃ©cnico de enfermagem da estratÃ©gia de saÃºde da famÃ­lia", "S", "3222");
		addToCboBatch(psCbo, "322250", "Auxiliar de enfermagem da estratÃ©gia de saÃºde da famÃ­lia", "S", "3222");
		addToCboBatch(psCbo, "322425", "TÃ©cnico em saÃºde bucal da estratÃ©gia de saÃºde da famÃ­lia", "S", "3224");
		addToCboBatch(psCbo, "322430", "Auxiliar em saÃºde bucal da estratÃ©gia de saÃºde da famÃ­lia", "S", "3224");
		// These three codes under 5151 map from old codes 3522G1, 3522G2 and 3222B3, so two of
		// them change their leading group.
		addToCboBatch(psCbo, "515125", "Agente indÃ­gena de saÃºde", "S", "5151");
		addToCboBatch(psCbo, "515130", "Agente indÃ­gena de saneamento", "S", "5151");
		addToCboBatch(psCbo, "515135", "Socorrista (exceto MÃ©dicos e enfermeiros)", "S", "5151");
		addToCboBatch(psCbo, "516220", "Cuidador em saÃºde", "S", "5162");
		// Last row with an old counterpart: 782721 maps to 782725, and both keep the prefix 7827.
		addToCboBatch(psCbo, "782725", "Marinheiro de esporte e recreio", "N", "7827");
		// The 791xxx rows under family 7911 have no old code in the pairing table. Their family
		// row is the last one added by addFamilias.
		addToCboBatch(psCbo, "791105", "ArtesÃ£o bordador", "N", "7911");
		addToCboBatch(psCbo, "791110", "ArtesÃ£o ceramista", "N", "7911");
		addToCboBatch(psCbo, "791115", "ArtesÃ£o com material reciclÃ¡vel", "N", "7911");
		addToCboBatch(psCbo, "791120", "ArtesÃ£o confeccionador de biojÃ³ias e ecojÃ³ias", "N", "7911");
		addToCboBatch(psCbo, "791125", "ArtesÃ£o do couro", "N", "7911");
		addToCboBatch(psCbo, "791130", "ArtesÃ£o escultor", "N", "7911");
		addToCboBatch(psCbo, "791135", "ArtesÃ£o moveleiro (exceto reciclado)", "N", "7911");
		addToCboBatch(psCbo, "791140", "ArtesÃ£o tecelÃ£o", "N", "7911");
		addToCboBatch(psCbo, "791145", "ArtesÃ£o tranÃ§ador", "N", "7911");
		addToCboBatch(psCbo, "791150", "ArtesÃ£o crocheteiro", "N", "7911");
		addToCboBatch(psCbo, "791155", "ArtesÃ£o tricoteiro", "N", "7911");
		addToCboBatch(psCbo, "791160", "ArtesÃ£o rendeiro", "N", "7911");
	}
	
	/**
	 * Each call adds one family as a four-digit code, a title and a long description. The families
	 * here include 2251, 2252 and 2253, which the S-flagged 225xxx rows in addCbos point to, plus
	 * 2711, 2222, 2140, 2526 and 7911. As in addCbos, a SQLException stops the remaining rows.
	 */
	@Override
	protected void addFamilias(PreparedStatement psFamilia) throws SQLException {
		
		// 2251 is the family carried by 225103 and most of the clinical run that follows it in
		// addCbos.
		addToFamiliaBatch(psFamilia,
							"2251",
							"MÃ©dicos ClÃ­nicos", 
							"Realizam consultas e atendimentos MÃ©dicos; tratam pacientes e clientes; implementam aÃ§Ãµes de prevenÃ§Ã£o de doenÃ§as e promoÃ§Ã£o da saÃºde tanto individuais quanto coletivas; coordenam programas e serviÃ§os em saÃºde, efetuam perÃ­cias, auditorias e sindicÃ¢ncias mÃ©dicas; elaboram documentos e difundem conhecimentos da Ã¡rea mÃ©dica.");
		
		// 2252 covers the surgical run 225203 to 225290 and also 225295 from the first block of
		// addCbos.
		addToFamiliaBatch(psFamilia, 
							"2252", 
							"MÃ©dicos em Especialidades CirÃºrgicas", 
							"Realizam intervenÃ§Ãµes CirÃºrgicas de acordo com a necessidade de cada paciente, implantam Ã³rteses e prÃ³teses, transplantam orgÃ£os e tecidos; realizam consultas e atendimentos MÃ©dicos para tratamento de pacientes; implementam aÃ§Ãµes de prevenÃ§Ã£o de doenÃ§as e promoÃ§Ã£o da saÃºde tanto individuais quanto coletivas; elaboram documentos MÃ©dicos, administram serviÃ§os em saÃºde e difundem conhecimentos da Ã¡rea mÃ©dica.");
		
		// 2253 covers the run 225305 to 225350, as well as 225345 and 225190, which addCbos lists
		// elsewhere.
		addToFamiliaBatch(psFamilia, 
							"2253", 
							"MÃ©dicos em Medicina DiagnÃ³stica e TerapÃªutica", 
							"Realizam procedimentos de diagnÃ³stico e terapÃªutica; realizam consulta e atendimento MÃ©dico; tratam pacientes como ser biopsicosocial; implementam aÃ§Ãµes para promoÃ§Ã£o da saÃºde; coordenam serviÃ§os de saÃºde; elaboram documentos MÃ©dicos e difundem conhecimentos MÃ©dicos.");

		// 2711 is shared by 271105 and 271110.
		addToFamiliaBatch(psFamilia, 
							"2711", 
							"Chefes de Cozinha e Afins", 
							"Criam e elaboram pratos e cardÃ¡pios, atuando direta e indiretamente na preparaÃ§Ã£o dos alimentos. Gerenciam brigada de cozinha e planejam as rotinas de trabalho. Podem gerenciar, ainda, os estoques e atuar na capacitaÃ§Ã£o de funcionÃ¡rios");
		
		// 2222 holds 222205 and 222215.
		addToFamiliaBatch(psFamilia, 
							"2222", 
							"Engenheiros de Alimentos e Afins",
							"Desenvolvem produtos e processos da Ã¡rea de produÃ§Ã£o de alimentos, controlando sua qualidade. Gerenciam processos e elaboram projetos de produÃ§Ã£o de alimentos. Coordenam equipes e podem prestar consultoria, assessoria e assistÃªncia tÃ©cnica.");
		
		// 2140 holds 214005 and 214010; 214005 arrives from old code 214275.
		addToFamiliaBatch(psFamilia, 		
							"2140",
							"Engenheiros Ambientais e Afins", 
							"Elaboram e implantam projetos ambientais ; gerenciam a implementaÃ§Ã£o do sistema de GestÃ£o Ambiental (SGA) nas empresas, implementam aÃ§Ãµes de controle de emissÃ£o de poluentes, administram resÃ­duos e procedimentos de remediaÃ§Ã£o. Podem prestar consultoria, assistÃªncia e assessoria.");
		
		// 2526 holds the single occupation 252605.
		addToFamiliaBatch(psFamilia,
							"2526",			
							"Profissionais da AdministraÃ§Ã£o dos ServiÃ§os de SeguranÃ§a",
							"Gerenciam as atividades de seguranÃ§a em geral. Elaboram planos e polÃ­ticas de seguranÃ§a. Realizam anÃ¡lises de riscos, adotam medidas preventivas e corretivas para proteger vidas, o patrimÃ´nio e restaurar as atividades normais de empresas. Administram equipes, coordenam serviÃ§os de inteligÃªncia empresarial e prestam consultoria e assessoria.");
		
		// 7911 holds the twelve codes 791105 to 791160, spaced five apart.
		addToFamiliaBatch(psFamilia,
							"7911",
							"ArtesÃ£os", 
							"Os profissionais desta famÃ­lia ocupacional criam e confeccionam produtos artesanais utilizando-se de vÃ¡rios tipos de matÃ©rias primas, tais como: fibras, madeira, pedras, sementes e cascas, tecidos, metais, couro, lÃ¡tex dentre outros. Para tanto, utilizam-se de vÃ¡rias tÃ©cnicas de tratamento, preparaÃ§Ã£o e tranformaÃ§Ã£o das matÃ©rias primas utilizadas. Finalizam seus produtos de modo que os mesmos retratem a cultura local e identifiquem seu autor. SÃ£o responsÃ¡veis pela comercializaÃ§Ã£o de seus produtos como tambÃ©m do gerencimento de seus negÃ³cios.");
	}
	/**
	 * Fills the caller's map and two collections one pair per call, old code first and new code
	 * second. Every new code here is also added as an occupation by addCbos, in the same order.
	 * Old codes are six characters and may contain letters. Unlike the other two hooks, this
	 * method declares no checked exception.
	 */
	@Override
	protected void preencheComDados(Map<String, String> mapaCodigoVelhoCodigoNovo,
                                    Collection<String> listaCodigosVelhos, Collection<String> listaCodigosNovos){
		// codigo antigo, codigo novo
		addColMap("223134","225190",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// A pair may cross families: 214275, with prefix 2142, becomes 214005 under 2140.
		addColMap("214275","214005",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// Old codes such as 2232B1 contain letters, so they are passed as strings; 2232B1 becomes
		// 223293 under 2232.
		addColMap("2232B1","223293",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("2235C2","223565",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// 3222E3 moves to another group and becomes 223570 in family 2235.
		addColMap("3222E3","223570",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// The old 2231xx codes are renumbered into 2251, 2252 or 2253, with 223136 becoming
		// 225103. The old codes are not in numeric order; from here to 225350 the list follows the
		// new codes in ascending order.
		addColMap("223136","225103",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223101","225105",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223137","225106",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223139","225109",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223102","225110",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223142","225112",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223105","225115",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223143","225118",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223106","225120",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223145","225121",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("2231F4","225122",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223149","225124",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223115","225125",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223151","225127",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("2231F7","225130",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223153","225133",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223117","225135",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223155","225136",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223156","225139",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223118","225140",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223116","225142",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223121","225145",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223103","225148",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223122","225150",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223104","225151",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223125","225155",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223126","225160",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223128","225165",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223129","225170",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223130","225175",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223131","225180",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223133","225185",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223135","225195",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// The surgical targets begin here: 2231F3 becomes 225203.
		addColMap("2231F3","225203",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223107","225210",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223108","225215",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223109","225220",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223110","225225",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223111","225230",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223112","225235",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223113","225240",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223132","225250",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223138","225255",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223140","225260",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223144","225265",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223146","225270",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223147","225275",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223152","225280",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223157","225285",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("2231F5","225290",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// 223114 becomes 225305, the first of the 2253 targets.
		addColMap("223114","225305",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223120","225310",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223123","225315",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223124","225320",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223148","225325",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223154","225330",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223148","225335",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("223141","225350",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// 510125 becomes 271105, moving this occupation into family 2711.
		addColMap("510125","271105",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// The prefixes cross in these four pairs: 3224F2 ends under 3222 as 322250, and 3222E2
		// ends under 3224 as 322430.
		addColMap("3222E1","322245",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("3224F2","322250",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("3224F1","322425",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("3222E2","322430",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// 3522G1 and 3522G2 become 515125 and 515130 under 5151.
		addColMap("3522G1","515125",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("3522G2","515130",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		addColMap("3222B3","515135",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// 5151H1 becomes 516220 under 5162.
		addColMap("5151H1","516220",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
		// Last pair: 782721 becomes 782725, renumbered inside 7827.
		addColMap("782721","782725",mapaCodigoVelhoCodigoNovo,listaCodigosVelhos,listaCodigosNovos);
	}
}
