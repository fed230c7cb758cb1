-- Valores de cada procedimento na competência do aumento e na anterior (ValoresComparativoCompetenciaReportSqlBuilder): dois
-- parâmetros para a versão publicada vigente em cada uma; o builder acrescenta as condições de procedimento e de aumento e o ORDER BY
SELECT p.CO_PROCEDIMENTO, p.NO_PROCEDIMENTO, h_comp_anterior.VL_SA AS VL_SA_ANTERIOR, h_comp_anterior.VL_SH AS VL_SH_ANTERIOR, h_comp_anterior.VL_SP AS VL_SP_ANTERIOR,
 h_comp_aumento.VL_SA, h_comp_aumento.VL_SH, h_comp_aumento.VL_SP
 FROM TB_PROCEDIMENTO p JOIN TB_FORMA_ORGANIZACAO f ON f.SQ_FORMA_ORGANIZACAO = p.SQ_FORMA_ORGANIZACAO JOIN TB_SUB_GRUPO sg ON sg.SQ_SUB_GRUPO = f.SQ_SUB_GRUPO
 JOIN TH_PROCEDIMENTO h_comp_aumento ON h_comp_aumento.SQ_PROCEDIMENTO = p.SQ_PROCEDIMENTO AND h_comp_aumento.ST_PUBLICACAO = 'U'
  AND h_comp_aumento.DT_VIGENCIA_INICIO <= ? AND (h_comp_aumento.DT_VIGENCIA_TERMINO IS NULL OR h_comp_aumento.DT_VIGENCIA_TERMINO >= ?)
 JOIN TH_PROCEDIMENTO h_comp_anterior ON h_comp_anterior.SQ_PROCEDIMENTO = p.SQ_PROCEDIMENTO AND h_comp_anterior.ST_PUBLICACAO = 'U'
  AND h_comp_anterior.DT_VIGENCIA_INICIO <= ? AND (h_comp_anterior.DT_VIGENCIA_TERMINO IS NULL OR h_comp_anterior.DT_VIGENCIA_TERMINO >= ?)
 WHERE p.DT_EXCLUSAO IS NULL
