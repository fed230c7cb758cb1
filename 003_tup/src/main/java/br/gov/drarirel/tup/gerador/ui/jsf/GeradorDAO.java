/*
 * Runs SQL over one connection taken from DSConnection per instance, with every "?" replaced
 * textually by the competência string; callers close the result set and its statement, then call
 * closeConnection.
 */
package br.gov.drarirel.tup.gerador.ui.jsf;

import br.gov.drarirel.tup.common.ui.report.jr.DSConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang3.StringUtils;

class GeradorDAO {

    private Connection conn;

    public GeradorDAO() {
        conn = DSConnection.getConnection();
    }

    public ResultSet executeSQL(String sql, String dataCompetencia) throws SQLException {
        sql = StringUtils.replace(sql, "?", dataCompetencia);
        Statement statement = conn.createStatement();
        // The Statement is not kept here; callers reach it later through ResultSet.getStatement.
        return statement.executeQuery(sql);
    }

    public void closeConnection() throws SQLException {
        DbUtils.close(conn);
    }
}
