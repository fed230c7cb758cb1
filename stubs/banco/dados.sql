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
