/*
 * Starts the local NFe server on a free port and points the nfe.server property at it for the
 * whole class. Two tests run the NFe client programs' main methods, capture what they print, and
 * check for HTTP 200 and expected values. A third posts directly without a token and expects 401.
 * The server is stopped and the property cleared after the class.
 */
package br.com.dravarix.apiwebservice;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import br.com.dravarix.Ambiente;

import nfe.ServidorNFe;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NFeTest {

    private static HttpServer servidor;

    @BeforeClass
    public static void iniciar() throws Exception {
        // Port 0 makes the system choose a free port; the actual port is read back from
        // getAddress.
        servidor = ServidorNFe.iniciar(0);
        // The trailing slash is required because request paths such as "v2/nfe/1/ator_interessado"
        // are appended directly.
        System.setProperty("nfe.server", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void parar() {
        servidor.stop(0);
        System.clearProperty("nfe.server");
    }

    private static String saida(Ambiente.Passo chamada) throws Exception {
        // The original stream is restored in finally, so a throwing main does not leave System.out
        // redirected for later tests.
        PrintStream antes = System.out;
        ByteArrayOutputStream texto = new ByteArrayOutputStream();
        System.setOut(new PrintStream(texto));
        try {
            chamada.run();
        } finally {
            System.setOut(antes);
        }
        return texto.toString();
    }

    @Test
    public void atorInteressado() throws Exception {
        String saida = saida(() -> NFeAtorInteressado.main(new String[0]));
        // The captured output is the assertion message, so a failure shows what the program
        // printed.
        assertTrue(saida, saida.contains("HTTP Code: 200") && saida.contains("12345") && saida.contains("CPF_ATOR"));
    }

    @Test
    public void insucessoEntrega() throws Exception {
        String saida = saida(() -> NFeInsucessoEntrega.main(new String[0]));
        assertTrue(saida, saida.contains("HTTP Code: 200") && saida.contains("12345"));
    }

    @Test
    public void semTokenRecusado() throws Exception {
        // No authorization header is set; getResponseCode sends the request and returns the
        // server's status.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("nfe.server") + "v2/nfe/1/ator_interessado").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"cpf\":\"1\"}".getBytes());
        assertEquals(401, c.getResponseCode());
    }
}
