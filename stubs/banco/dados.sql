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
-- Publication documents: the type of the competências' technical notes, a second body and type
insert into TB_TIPO_DOCUMENTO (SQ_TIPO_DOCUMENTO, NO_TIPO_DOCUMENTO) values (13, 'NOTA TÉCNICA');
insert into TB_TIPO_DOCUMENTO (SQ_TIPO_DOCUMENTO, NO_TIPO_DOCUMENTO) values (14, 'RESOLUÇÃO');
insert into TB_ORGAO_ORIGEM (SQ_ORGAO_ORIGEM, NO_ORGAO_ORIGEM) values (13, 'SAS');
-- Competências: those of stubs/competencias, 2010-01 and 2010-02 released (their files are on the FTP stand-in), 2010-03 pending
insert into TB_COMPETENCIA_DISPONIVEL (SQ_COMPETENCIA_DISPONIVEL, DT_COMPETENCIA, ST_SITUACAO, ST_NOTA_TECNICA_GERADA) values (1, 201001, 'L', 'S');
insert into TB_COMPETENCIA_DISPONIVEL (SQ_COMPETENCIA_DISPONIVEL, DT_COMPETENCIA, ST_SITUACAO, ST_NOTA_TECNICA_GERADA) values (2, 201002, 'L', 'S');
insert into TB_COMPETENCIA_DISPONIVEL (SQ_COMPETENCIA_DISPONIVEL, DT_COMPETENCIA, ST_SITUACAO, ST_NOTA_TECNICA_GERADA) values (3, 201003, 'P', 'N');
insert into TB_EVENTO_COMPETENCIA (SQ_EVENTO_COMPETENCIA, TP_EVENTO, NO_LOGIN, DT_EVENTO, SQ_COMPETENCIA_DISPONIVEL) values (1, 'L', 'admin', timestamp '2009-12-20 10:00:00', 1);
insert into TB_EVENTO_COMPETENCIA (SQ_EVENTO_COMPETENCIA, TP_EVENTO, NO_LOGIN, DT_EVENTO, SQ_COMPETENCIA_DISPONIVEL) values (2, 'L', 'admin', timestamp '2010-01-20 10:00:00', 2);
-- Procedures and their versions: 0301010072 altered in 2010-02 (two published versions); 0401010015 published, with a pending version for 2010-03
insert into TB_PROCEDIMENTO (SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, SQ_FORMA_ORGANIZACAO) values (1, '0301010072', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 1);
insert into TB_PROCEDIMENTO (SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, SQ_FORMA_ORGANIZACAO) values (2, '0401010015', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 2);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (1, 1, '0301010072', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'Consulta clínica realizada por médico especialista.', 1, '2', 'I', 1, 0, 1560, 'I', 'U', 'N', 1, 200801, 201001, 0, 0, 10);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (2, 1, '0301010072', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'CONSULTA MEDICA EM ATENCAO ESPECIALIZADA', 'Consulta clínica realizada por médico especialista.', 1, '2', 'I', 1, 0, 1560, 'A', 'U', 'N', 1, 201002, null, 0, 0, 12);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (3, 2, '0401010015', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'Limpeza e cobertura de ferida com ou sem retirada de tecido.', 1, '2', 'I', 1, 0, 1560, 'I', 'U', 'N', 1, 200801, null, 0, 0, 32.4);
insert into TH_PROCEDIMENTO (SQ_PROCEDIMENTO_HIST, SQ_PROCEDIMENTO, CO_PROCEDIMENTO, NO_PROCEDIMENTO, NO_PROCEDIMENTO_PESQUISA, DS_PROCEDIMENTO, SQ_FINANCIAMENTO, TP_COMPLEXIDADE, TP_SEXO, QT_MAXIMA_EXECUCAO, VL_IDADE_MINIMA, VL_IDADE_MAXIMA, TP_FINALIDADE, ST_PUBLICACAO, ST_IGNORAR_PUBLICACAO, SQ_DOCUMENTO_PUBLICACAO, DT_VIGENCIA_INICIO, DT_VIGENCIA_TERMINO, VL_SH, VL_SP, VL_SA)
 values (4, 2, '0401010015', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'CURATIVO GRAU II C/ OU S/ DEBRIDAMENTO', 'Limpeza e cobertura de ferida com ou sem retirada de tecido.', 1, '2', 'I', 1, 0, 1560, 'A', 'P', 'N', null, 201003, null, 0, 0, 35);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (1, 1);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (2, 1);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (3, 1);
insert into RL_PROCEDIMENTO_MODALIDADE (SQ_PROCEDIMENTO_HIST, SQ_MODALIDADE) values (4, 1);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (1, 1);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (2, 1);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (3, 2);
insert into RL_PROCEDIMENTO_REGISTRO (SQ_PROCEDIMENTO_HIST, SQ_REGISTRO) values (4, 2);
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
