/*
 * Stand-in for the NF-e web API's homologation server, which is outside this machine. It listens
 * on 127.0.0.1 and answers the two calls the program makes:
 *   POST /v2/nfe/{ref}/ator_interessado   (cpf, permite_autorizacao_terceiros)
 *   POST /v2/nfe/{ref}/insucesso_entrega  (data_tentativa_entrega, numero_tentativas,
 *                                          motivo_insucesso, justificativa_insucesso)
 * Without HTTP Basic auth it answers 401; with a body that is not JSON, 400; with a field missing,
 * 422 naming it; otherwise 200 with the ref, the action and the fields it received.
 * Start: java -cp target/dravarix-1.0.jar nfe.ServidorNFe [porta]   (porta 0 or none = a free one)
 */
package nfe;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class ServidorNFe {

    private static final Map<String, String[]> CAMPOS = Map.of(
            "ator_interessado", new String[]{"cpf", "permite_autorizacao_terceiros"},
            "insucesso_entrega", new String[]{"data_tentativa_entrega", "numero_tentativas", "motivo_insucesso", "justificativa_insucesso"});

    public static HttpServer iniciar(int porta) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/v2/nfe/", ServidorNFe::atender);
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        HttpServer servidor = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Servidor NF-e local em http://127.0.0.1:" + servidor.getAddress().getPort() + "/");
    }

    private static void atender(HttpExchange troca) throws IOException {
        String[] partes = troca.getRequestURI().getPath().split("/");
        String[] campos = partes.length == 5 ? CAMPOS.get(partes[4]) : null;
        String auth = troca.getRequestHeaders().getFirst("Authorization");
        try {
            if (!"POST".equals(troca.getRequestMethod()) || campos == null) {
                responder(troca, 404, erro("nao_encontrado", "Caminho não encontrado"));
            } else if (auth == null || !auth.startsWith("Basic ")) {
                responder(troca, 401, erro("acesso_negado", "Token não informado"));
            } else {
                JSONObject corpo;
                try {
                    corpo = new JSONObject(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    responder(troca, 400, erro("requisicao_invalida", "JSON inválido"));
                    return;
                }
                for (String campo : campos) {
                    if (!corpo.has(campo)) {
                        responder(troca, 422, erro("requisicao_invalida", "Campo obrigatório ausente: " + campo));
                        return;
                    }
                }
                corpo.put("ref", partes[3]);
                corpo.put("evento", partes[4]);
                corpo.put("status", "registrado");
                responder(troca, 200, corpo);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject erro(String codigo, String mensagem) throws JSONException {
        return new JSONObject().put("codigo", codigo).put("mensagem", mensagem);
    }

    private static void responder(HttpExchange troca, int status, JSONObject corpo) throws IOException {
        byte[] bytes = corpo.toString().getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(status, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }
}
