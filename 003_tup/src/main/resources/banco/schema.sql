-- Schema of the web application's database (H2 in Oracle mode stands in for Oracle): exported from the Hibernate mappings, plus what the given SQL and the container login use
create table RL_USUARIO_FORMA_ORGANIZACAO (NO_LOGIN varchar(30) not null, SQ_FORMA_ORGANIZACAO integer not null);
create table RL_USUARIO_GRUPO (NO_LOGIN varchar(30) not null, SQ_GRUPO integer not null);
create table RL_USUARIO_PERFIL (NO_LOGIN varchar(30) not null, CO_PERFIL varchar(5));
create table RL_USUARIO_SUB_GRUPO (NO_LOGIN varchar(30) not null, SQ_SUB_GRUPO integer not null);
create table TB_FORMA_ORGANIZACAO (SQ_FORMA_ORGANIZACAO integer not null, CO_FORMA_ORGANIZACAO varchar(2), NO_FORMA_ORGANIZACAO varchar(100), SQ_SUB_GRUPO integer, DT_INCLUSAO timestamp, NO_USUARIO_INCLUSAO varchar(255), DT_ALTERACAO timestamp, NO_USUARIO_ALTERACAO varchar(255), DT_EXCLUSAO timestamp, NO_USUARIO_EXCLUSAO varchar(255), ST_REGISTRO varchar(255), NU_VERSAO integer, primary key (SQ_FORMA_ORGANIZACAO));
create table TB_GRUPO (SQ_GRUPO integer not null, CO_GRUPO varchar(2), NO_GRUPO varchar(100), DT_INCLUSAO timestamp, NO_USUARIO_INCLUSAO varchar(255), DT_ALTERACAO timestamp, NO_USUARIO_ALTERACAO varchar(255), DT_EXCLUSAO timestamp, NO_USUARIO_EXCLUSAO varchar(255), ST_REGISTRO varchar(255), NU_VERSAO integer, primary key (SQ_GRUPO));
create table TB_SUB_GRUPO (SQ_SUB_GRUPO integer not null, CO_SUB_GRUPO varchar(2), NO_SUB_GRUPO varchar(100), SQ_GRUPO integer, DT_INCLUSAO timestamp, NO_USUARIO_INCLUSAO varchar(255), DT_ALTERACAO timestamp, NO_USUARIO_ALTERACAO varchar(255), DT_EXCLUSAO timestamp, NO_USUARIO_EXCLUSAO varchar(255), ST_REGISTRO varchar(255), NU_VERSAO integer, primary key (SQ_SUB_GRUPO));
create table TB_USUARIO (NO_LOGIN varchar(30) not null, DS_SENHA varchar(32), NO_USUARIO varchar(100), DS_EMAIL varchar(100), DS_TOKEN varchar(100), DT_INCLUSAO timestamp, NO_USUARIO_INCLUSAO varchar(255), DT_ALTERACAO timestamp, NO_USUARIO_ALTERACAO varchar(255), DT_EXCLUSAO timestamp, NO_USUARIO_EXCLUSAO varchar(255), ST_REGISTRO varchar(255), NU_VERSAO integer, primary key (NO_LOGIN));
alter table RL_USUARIO_FORMA_ORGANIZACAO add constraint FKD72E47BA88258AB7 foreign key (SQ_FORMA_ORGANIZACAO) references TB_FORMA_ORGANIZACAO;
alter table RL_USUARIO_FORMA_ORGANIZACAO add constraint FKD72E47BA5B8FA5D foreign key (NO_LOGIN) references TB_USUARIO;
alter table RL_USUARIO_GRUPO add constraint FKFC3262937A2B895E foreign key (SQ_GRUPO) references TB_GRUPO;
alter table RL_USUARIO_GRUPO add constraint FKFC3262935B8FA5D foreign key (NO_LOGIN) references TB_USUARIO;
alter table RL_USUARIO_PERFIL add constraint FK98BCD8C25B8FA5D foreign key (NO_LOGIN) references TB_USUARIO;
alter table RL_USUARIO_SUB_GRUPO add constraint FK5759BAB45815B645 foreign key (SQ_SUB_GRUPO) references TB_SUB_GRUPO;
alter table RL_USUARIO_SUB_GRUPO add constraint FK5759BAB45B8FA5D foreign key (NO_LOGIN) references TB_USUARIO;
alter table TB_FORMA_ORGANIZACAO add constraint FK16DA8CDF5815B645 foreign key (SQ_SUB_GRUPO) references TB_SUB_GRUPO;
alter table TB_SUB_GRUPO add constraint FK69FBF4D97A2B895E foreign key (SQ_GRUPO) references TB_GRUPO;
create sequence SEQ_TB_FORMA_ORGANIZACAO;
create sequence SEQ_TB_GRUPO;
create sequence SEQ_TB_SUB_GRUPO;

-- Container login (Jetty DataSourceLoginService): a numeric key per user and the password as MD5:<hex>
alter table TB_USUARIO add column SQ_USUARIO integer auto_increment;
create view VW_CREDENCIAL as select SQ_USUARIO, NO_LOGIN, 'MD5:' || DS_SENHA as DS_CREDENCIAL from TB_USUARIO where DT_EXCLUSAO is null;
