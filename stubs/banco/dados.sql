-- Stand-in for the Oracle database's content: sample rows loaded into the empty H2 database at each start
-- Users, one per profile; the password of each is its login, stored as the MD5 hex the code compares
insert into TB_USUARIO (NO_LOGIN, DS_SENHA, NO_USUARIO, DS_EMAIL, ST_REGISTRO, NU_VERSAO, DT_INCLUSAO) values ('admin', '21232f297a57a5a743894a0e4a801fc3', 'Ana Administradora', 'admin@localhost', 'A', 0, sysdate);
insert into RL_USUARIO_PERFIL (NO_LOGIN, CO_PERFIL) values ('admin', 'adm');
insert into TB_USUARIO (NO_LOGIN, DS_SENHA, NO_USUARIO, DS_EMAIL, ST_REGISTRO, NU_VERSAO, DT_INCLUSAO) values ('cgsiavancado', '438567ac8ab14b3cdd557005689cc7f3', 'Carlos CGSI Avançado', 'cgsiavancado@localhost', 'A', 0, sysdate);
insert into RL_USUARIO_PERFIL (NO_LOGIN, CO_PERFIL) values ('cgsiavancado', 'cgsi+');
insert into TB_USUARIO (NO_LOGIN, DS_SENHA, NO_USUARIO, DS_EMAIL, ST_REGISTRO, NU_VERSAO, DT_INCLUSAO) values ('cgsibasico', 'ff3c603a0fd541294d1678de0c2b13c5', 'Clara CGSI Básico', 'cgsibasico@localhost', 'A', 0, sysdate);
insert into RL_USUARIO_PERFIL (NO_LOGIN, CO_PERFIL) values ('cgsibasico', 'cgsi');
insert into TB_USUARIO (NO_LOGIN, DS_SENHA, NO_USUARIO, DS_EMAIL, ST_REGISTRO, NU_VERSAO, DT_INCLUSAO) values ('consulta', '5d76beffe761403531a6eb339e0f0231', 'Célio Consultador', 'consulta@localhost', 'A', 0, sysdate);
insert into RL_USUARIO_PERFIL (NO_LOGIN, CO_PERFIL) values ('consulta', 'cons');
insert into TB_USUARIO (NO_LOGIN, DS_SENHA, NO_USUARIO, DS_EMAIL, ST_REGISTRO, NU_VERSAO, DT_INCLUSAO) values ('publico', '83951dcbdb9d96d2e43b8f20c3663943', 'Paula Pública', 'publico@localhost', 'A', 0, sysdate);
insert into RL_USUARIO_PERFIL (NO_LOGIN, CO_PERFIL) values ('publico', 'pub');
insert into TB_USUARIO (NO_LOGIN, DS_SENHA, NO_USUARIO, DS_EMAIL, ST_REGISTRO, NU_VERSAO, DT_INCLUSAO) values ('moderador', '100a452278bbd0fb2a448df97de0ffd1', 'Marcos Moderador', 'moderador@localhost', 'A', 0, sysdate);
insert into RL_USUARIO_PERFIL (NO_LOGIN, CO_PERFIL) values ('moderador', 'mod');
-- Procedure structure: groups, subgroups, forms of organisation (the CGSI users may edit group 03)
insert into TB_GRUPO (SQ_GRUPO, CO_GRUPO, NO_GRUPO) values (1, '03', 'Procedimentos clínicos');
insert into TB_GRUPO (SQ_GRUPO, CO_GRUPO, NO_GRUPO) values (2, '04', 'Procedimentos cirúrgicos');
insert into TB_SUB_GRUPO (SQ_SUB_GRUPO, CO_SUB_GRUPO, NO_SUB_GRUPO, SQ_GRUPO) values (1, '01', 'Consultas / Atendimentos / Acompanhamentos', 1);
insert into TB_SUB_GRUPO (SQ_SUB_GRUPO, CO_SUB_GRUPO, NO_SUB_GRUPO, SQ_GRUPO) values (2, '01', 'Pequenas cirurgias e cirurgias de pele, tecido subcutâneo e mucosa', 2);
insert into TB_FORMA_ORGANIZACAO (SQ_FORMA_ORGANIZACAO, CO_FORMA_ORGANIZACAO, NO_FORMA_ORGANIZACAO, SQ_SUB_GRUPO) values (1, '01', 'Consultas médicas/outros profissionais de nível superior', 1);
insert into TB_FORMA_ORGANIZACAO (SQ_FORMA_ORGANIZACAO, CO_FORMA_ORGANIZACAO, NO_FORMA_ORGANIZACAO, SQ_SUB_GRUPO) values (2, '01', 'Pequenas cirurgias', 2);
insert into RL_USUARIO_GRUPO (NO_LOGIN, SQ_GRUPO) values ('cgsiavancado', 1);
insert into RL_USUARIO_GRUPO (NO_LOGIN, SQ_GRUPO) values ('cgsibasico', 1);
-- the administrator may edit (and so reopen) the procedures of both groups
insert into RL_USUARIO_GRUPO (NO_LOGIN, SQ_GRUPO) values ('admin', 1);
insert into RL_USUARIO_GRUPO (NO_LOGIN, SQ_GRUPO) values ('admin', 2);
-- Reference tables (valid since 2008-01)
insert into TB_FINANCIAMENTO (SQ_FINANCIAMENTO, CO_FINANCIAMENTO, NO_FINANCIAMENTO, DT_VIGENCIA_INICIO) values (1, '06', 'Média e Alta Complexidade (MAC)', 200801);
insert into TB_FINANCIAMENTO (SQ_FINANCIAMENTO, CO_FINANCIAMENTO, NO_FINANCIAMENTO, DT_VIGENCIA_INICIO) values (2, '04', 'Fundo de Ações Estratégicas e Compensações (FAEC)', 200801);
insert into TB_RUBRICA (SQ_RUBRICA, CO_RUBRICA, NO_RUBRICA, SQ_FINANCIAMENTO, DT_VIGENCIA_INICIO) values (1, '0401', 'Ações estratégicas', 2, 200801);
insert into TB_MODALIDADE (SQ_MODALIDADE, CO_MODALIDADE, NO_MODALIDADE, DT_VIGENCIA_INICIO) values (1, '01', 'Ambulatorial', 200801);
insert into TB_MODALIDADE (SQ_MODALIDADE, CO_MODALIDADE, NO_MODALIDADE, DT_VIGENCIA_INICIO) values (2, '02', 'Hospitalar', 200801);
insert into TB_REGISTRO (SQ_REGISTRO, CO_REGISTRO, NO_REGISTRO) values (1, '01', 'BPA (Consolidado)');
insert into TB_REGISTRO (SQ_REGISTRO, CO_REGISTRO, NO_REGISTRO) values (2, '02', 'BPA (Individualizado)');
insert into TB_REGISTRO (SQ_REGISTRO, CO_REGISTRO, NO_REGISTRO) values (3, '03', 'AIH (Proc. Principal)');
insert into TB_TIPO_LEITO (SQ_TIPO_LEITO, CO_TIPO_LEITO, NO_TIPO_LEITO) values (1, '01', 'Cirúrgico');
insert into TB_DETALHE (SQ_DETALHE, CO_DETALHE, NO_DETALHE, DT_VIGENCIA_INICIO) values (1, '001', 'Exige CNS', 200801);
insert into TB_ORGAO_ORIGEM (SQ_ORGAO_ORIGEM, NO_ORGAO_ORIGEM) values (1, 'CGSI');
insert into TB_TIPO_DOCUMENTO (SQ_TIPO_DOCUMENTO, NO_TIPO_DOCUMENTO) values (1, 'PORTARIA');
insert into TB_DOCUMENTO_PUBLICACAO (SQ_DOCUMENTO_PUBLICACAO, NU_DOCUMENTO, DT_DOCUMENTO, SQ_ORGAO_ORIGEM, SQ_TIPO_DOCUMENTO, ST_EM_USO) values (1, '100', date '2023-12-15', 1, 1, 'S');
-- Competências: 2024-01 released, 2024-02 pending
insert into TB_COMPETENCIA_DISPONIVEL (SQ_COMPETENCIA_DISPONIVEL, DT_COMPETENCIA, ST_SITUACAO, ST_NOTA_TECNICA_GERADA) values (1, 202401, 'L', 'S');
insert into TB_COMPETENCIA_DISPONIVEL (SQ_COMPETENCIA_DISPONIVEL, DT_COMPETENCIA, ST_SITUACAO, ST_NOTA_TECNICA_GERADA) values (2, 202402, 'P', 'N');
insert into TB_EVENTO_COMPETENCIA (SQ_EVENTO_COMPETENCIA, TP_EVENTO, NO_LOGIN, DT_EVENTO, SQ_COMPETENCIA_DISPONIVEL) values (1, 'L', 'admin', timestamp '2023-12-20 10:00:00', 1);
-- Procedures and their versions: 0301010072 altered in 2024-01 (two published versions); 0401010015 published, with a pending version for 2024-02
insert into TB_PROCEDIMENTO (SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, SQ_FORMA_ORGANIZACAO) values (1, '0301010072', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 1);
insert into TB_PROCEDIMENTO (SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, SQ_FORMA_ORGANIZACAO) values (2, '0401010015', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 2);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (1, 1, '0301010072', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'Consulta clínica realizada por médico especialista.', 1, '2', 'I', 1, 0, 1560, 'I', 'U', 'N', 1, 200801, 202312, 0, 0, 10);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (2, 1, '0301010072', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'Consulta clínica realizada por médico especialista.', 1, '2', 'I', 1, 0, 1560, 'A', 'U', 'N', 1, 202401, null, 0, 0, 12);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (3, 2, '0401010015', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'Limpeza e cobertura de ferida com ou sem retirada de tecido.', 1, '2', 'I', 1, 0, 1560, 'I', 'U', 'N', 1, 200801, null, 0, 0, 32.4);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (4, 2, '0401010015', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'Limpeza e cobertura de ferida com ou sem retirada de tecido.', 1, '2', 'I', 1, 0, 1560, 'A', 'P', 'N', null, 202402, null, 0, 0, 35);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (1, 1);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (2, 1);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (3, 1);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (4, 1);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (1, 1);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (2, 1);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (3, 2);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (4, 2);
-- Redes de atenção and their components (valid since 2012-01); component 01.01 is used by the published version of 0301010072
insert into TB_REDE_ATENCAO (CO_SEQ_REDE_ATENCAO, CO_REDE_ATENCAO, NO_REDE_ATENCAO, DT_VIGENCIA_INICIO) values (1801, '001', 'Rede Cegonha', 201201);
insert into TB_REDE_ATENCAO (CO_SEQ_REDE_ATENCAO, CO_REDE_ATENCAO, NO_REDE_ATENCAO, DT_VIGENCIA_INICIO) values (1802, '002', 'Rede de Atenção Psicossocial', 201201);
insert into TB_COMPONENTE_REDE (CO_SEQ_COMPONENTE_REDE, CO_SEQ_REDE_ATENCAO, CO_COMPONENTE_REDE, NO_COMPONENTE_REDE, DT_VIGENCIA_INICIO) values (1801, 1801, '01.01', 'Pré-natal', 201201);
insert into TB_COMPONENTE_REDE (CO_SEQ_COMPONENTE_REDE, CO_SEQ_REDE_ATENCAO, CO_COMPONENTE_REDE, NO_COMPONENTE_REDE, DT_VIGENCIA_INICIO) values (1802, 1801, '01.02', 'Parto e nascimento', 201201);
insert into TB_COMPONENTE_REDE (CO_SEQ_COMPONENTE_REDE, CO_SEQ_REDE_ATENCAO, CO_COMPONENTE_REDE, NO_COMPONENTE_REDE, DT_VIGENCIA_INICIO) values (1803, 1802, '02.01', 'Atenção básica em saúde', 201201);
insert into RL_PROCEDIMENTO_COMP_REDE (CO_SEQ_PROCEDIMENTO_HIST, CO_SEQ_COMPONENTE_REDE) values (2, 1801);
-- Conditioned rules: 0001 authorized by the moderator from 2012-01, 0002 awaiting authorization
insert into TB_REGRA_CONDICIONADA (SQ_REGRA_CONDICIONADA, CO_REGRA_CONDICIONADA, NO_REGRA_CONDICIONADA, DS_REGRA_CONDICIONADA, NO_USUARIO_AUTORIZADOR, DT_VIGENCIA_INICIO) values (1801, '0001', 'Exige autorização prévia', 'O procedimento só é pago com autorização prévia do gestor.', 'moderador', 201201);
insert into TB_REGRA_CONDICIONADA (SQ_REGRA_CONDICIONADA, CO_REGRA_CONDICIONADA, NO_REGRA_CONDICIONADA, DS_REGRA_CONDICIONADA) values (1802, '0002', 'Limite por paciente ao mês', 'No máximo uma execução por paciente a cada mês.');
-- RENASES and TUSS entries (versioned names valid since 2012-01); RENASES 101 is linked to the published version of 0401010015
insert into TB_RENASES (SQ_RENASES, CO_RENASES, NO_RENASES) values (1801, '101', 'Consulta médica especializada');
insert into TB_RENASES_VERSAO (SQ_RENASES_VERSAO, SQ_RENASES, NO_RENASES_VERSAO, DS_RENASES_VERSAO, DT_VIGENCIA_INICIO) values (1801, 1801, 'Consulta médica especializada', 'Atendimento por médico especialista.', 201201);
insert into TB_RENASES (SQ_RENASES, CO_RENASES, NO_RENASES) values (1802, '102', 'Curativo');
insert into TB_RENASES_VERSAO (SQ_RENASES_VERSAO, SQ_RENASES, NO_RENASES_VERSAO, DS_RENASES_VERSAO, DT_VIGENCIA_INICIO) values (1802, 1802, 'Curativo', 'Tratamento de feridas.', 201201);
insert into RL_PROCEDIMENTO_RENASES (SQ_PROCEDIMENTO_HIST, SQ_RENASES) values (3, 1802);
insert into TB_TUSS (SQ_TUSS, CO_TUSS, NO_TUSS) values (1801, '10101012', 'Consulta em consultório');
insert into TB_TUSS_VERSAO (SQ_TUSS_VERSAO, SQ_TUSS, NO_TUSS_VERSAO, DS_TUSS_VERSAO, DT_VIGENCIA_INICIO) values (1801, 1801, 'Consulta em consultório', 'Consulta em horário normal.', 201201);
insert into TB_TUSS (SQ_TUSS, CO_TUSS, NO_TUSS) values (1802, '30101018', 'Curativo em pequena ferida');
insert into TB_TUSS_VERSAO (SQ_TUSS_VERSAO, SQ_TUSS, NO_TUSS_VERSAO, DS_TUSS_VERSAO, DT_VIGENCIA_INICIO) values (1802, 1802, 'Curativo em pequena ferida', 'Curativo ambulatorial.', 201201);
-- CBO import (the 2013 list): the families its new occupations belong to, and two retired occupations it replaces (225190, 223410); 0301010048 has 225190
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('1225', 'Profissionais do turismo', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('1312', 'Gestores de serviços de saúde', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('1423', 'Gerentes de comercialização, marketing e comunicação', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('2021', 'Engenheiros mecatrônicos', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('2234', 'Farmacêuticos', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('2238', 'Fonoaudiólogos', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('2251', 'Médicos clínicos especialistas', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('2253', 'Médicos em medicina diagnóstica e terapêutica', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('3221', 'Técnicos em terapias complementares', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('3241', 'Tecnólogos e técnicos em métodos de diagnósticos', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('3425', 'Técnicos em transportes aéreos', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('3541', 'Técnicos de vendas especializadas', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('3741', 'Técnicos em operação de equipamentos de som', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('5134', 'Garçons, barmen e copeiros', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('5153', 'Trabalhadores de atenção, defesa e proteção a pessoas em situação de risco', 'S', 200801);
insert into TB_CBO_FAMILIA (CO_CBO_FAMILIA, NO_CBO_FAMILIA, ST_ASSOCIAVEL, DT_VIGENCIA_INICIO) values ('7832', 'Trabalhadores de cargas e descargas de mercadorias', 'S', 200801);
insert into TB_CBO_OCUPACAO (CO_CBO_OCUPACAO, NO_CBO_OCUPACAO, ST_SAUDE, ST_ASSOCIAVEL, ST_REGULAMENTADO, CO_CBO_FAMILIA, DT_VIGENCIA_INICIO) values ('225190', 'Médico hemoterapeuta (código antigo)', 'S', 'S', 'S', '2251', 200801);
insert into TB_CBO_OCUPACAO (CO_CBO_OCUPACAO, NO_CBO_OCUPACAO, ST_SAUDE, ST_ASSOCIAVEL, ST_REGULAMENTADO, CO_CBO_FAMILIA, DT_VIGENCIA_INICIO) values ('223410', 'Farmacêutico bioquímico (código antigo)', 'S', 'S', 'S', '2234', 200801);
-- A procedure for the imports (CBOs and RENASES links), published since 2008-01 with TUSS 10101012
insert into TB_PROCEDIMENTO (SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, SQ_FORMA_ORGANIZACAO) values (1801, '0301010048', 'CONSULTA DE PROFISSIONAIS DE NIVEL SUPERIOR NA ATENCAO ESPECIALIZADA', 1);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (1801, 1801, '0301010048', 'CONSULTA DE PROFISSIONAIS DE NIVEL SUPERIOR NA ATENCAO ESPECIALIZADA', 'CONSULTA DE PROFISSIONAIS DE NIVEL SUPERIOR NA ATENCAO ESPECIALIZADA', 'Consulta realizada por profissional de nível superior, exceto médico.', 1, '2', 'I', 1, 0, 1560, 'I', 'U', 'N', 1, 200801, null, 0, 0, 6.3);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (1801, 1);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (1801, 1);
insert into RL_PROCEDIMENTO_OCUPACAO (SQ_PROCEDIMENTO_HIST, CO_CBO_OCUPACAO) values (1801, '225190');
insert into RL_PROCEDIMENTO_TUSS (SQ_PROCEDIMENTO_HIST, SQ_TUSS) values (1801, 1801);
-- New rows take keys after the sample ones
alter sequence SEQ_TB_GRUPO restart with 100;
alter sequence SEQ_TB_SUB_GRUPO restart with 100;
alter sequence SEQ_TB_FORMA_ORGANIZACAO restart with 100;
alter sequence SEQ_TB_FINANCIAMENTO restart with 100;
alter sequence SEQ_TB_RUBRICA restart with 100;
alter sequence SEQ_TB_MODALIDADE restart with 100;
alter sequence SEQ_TB_REGISTRO restart with 100;
alter sequence SEQ_TB_TIPO_LEITO restart with 100;
alter sequence SEQ_TB_DETALHE restart with 100;
alter sequence SEQ_TB_ORGAO_ORIGEM restart with 100;
alter sequence SEQ_TB_TIPO_DOCUMENTO restart with 100;
alter sequence SEQ_TB_DOCUMENTO_PUBLICACAO restart with 100;
alter sequence SEQ_TB_COMPETENCIA_DISPONIVEL restart with 100;
alter sequence SEQ_TB_EVENTO_COMPETENCIA restart with 100;
alter sequence SEQ_TB_PROCEDIMENTO restart with 100;
alter sequence SEQ_TH_PROCEDIMENTO restart with 100;
alter sequence SEQ_TB_REDE_ATENCAO restart with 1900;
alter sequence SEQ_TB_COMPONENTE_REDE restart with 1900;
alter sequence SEQ_TB_REGRA_CONDICIONADA restart with 1900;
alter sequence SEQ_TB_RENASES restart with 1900;
alter sequence SEQ_TB_RENASES_VERSAO restart with 1900;
alter sequence SEQ_TB_TUSS restart with 1900;
alter sequence SEQ_TB_TUSS_VERSAO restart with 1900;
