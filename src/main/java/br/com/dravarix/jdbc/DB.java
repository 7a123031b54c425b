/*
 * Keeps one static JDBC connection for the whole program. It is opened lazily from the db.url,
 * db.user and db.password keys of a db.properties resource on the classpath. getConnection opens a
 * new connection only when the current one is null or closed. Each SQLException or IOException
 * caught here is rethrown wrapped in RuntimeException. Both close helpers do nothing on null, so
 * callers can pass variables that are still unset after an early failure.
 */
package br.com.dravarix.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class DB {

    private static Connection conn = null;

    //Le db.properties do jar
    public static Properties loadProperties() {
        Properties props = new Properties();
        // Try-with-resources closes the stream after loading, whether or not load fails.
        try (InputStream in = DB.class.getResourceAsStream("/db.properties")) {
            props.load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return props;
    }

    public static Connection getConnection() {
        try {
            // When the connection is replaced, a caller that kept the old reference, such as a DAO
            // field, still holds the closed one.
            if (conn == null || conn.isClosed()) {
                Properties props = loadProperties();
                conn = DriverManager.getConnection(props.getProperty("db.url"),
                        props.getProperty("db.user"), props.getProperty("db.password"));
            }
            return conn;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public static void closeStatement(Statement st) {
        if (st != null) {
            try {
                st.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void closeResultSet(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
