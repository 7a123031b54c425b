package br.com.dravarix.apiwebservice;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;

import java.util.HashMap;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Manifestar uma NFe - Insucesso de entrega
 */
public class NFeInsucessoEntrega {
    
    public static void main(String[] args) throws JSONException {

        // Login (Token)
        String login = "Token_obtido_no_cadastro_da_empresa";

        // Referência da NFe
        String ref = "12345";

        // Servidor com protocolo http:// ou https:// (a propriedade nfe.server troca o padrão)
        String server = System.getProperty("nfe.server", "https://homologacao.focusnfe.com.br/");

        // Caminho da requisição
        String caminho = "v2/nfe/" + ref + "/insucesso_entrega";

        // Requisição completa (servidor + caminho)
        String url = server.concat(caminho);

        // Parâmetros da requisição
        HashMap<String, String> insucesso_entrega = new HashMap<String, String>();
        insucesso_entrega.put("data_tentativa_entrega", "2024-07-24T10:30:56-0300");
        insucesso_entrega.put("numero_tentativas", "4");
        insucesso_entrega.put("motivo_insucesso", "4");
        insucesso_entrega.put("justificativa_insucesso", "Não foi possível realizar a entrega da NF-e por erro no cadastro do endereço.");
        insucesso_entrega.put("latitude_entrega", "-25.428400");
        insucesso_entrega.put("longitude_entrega", "-49.273300");
        insucesso_entrega.put("hash_tentativa_entrega", "yzmPGyT1YM5KqilP56w+oPlVkx8=");
        insucesso_entrega.put("data_hash_tentativa", "2024-07-24T10:55:56-0300");

        //Efetua a conversão dos parâmetros para Json:
        JSONObject json = new JSONObject(insucesso_entrega);

        // Cria o client com as configurações padrão
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);

        // Configura autenticação basic utilizando o token como login, sem senha
        client.addFilter(new HTTPBasicAuthFilter(login, ""));

        // Obtem o resource através da URL
        WebResource request = client.resource(url);

        // Efetua a requisição POST e armazena seu retorno/resposta
        ClientResponse resposta = request.post(ClientResponse.class, json);

        // HTTP Code - Status da requisição
        int httpCode = resposta.getStatus();

        // Resposta da requisicao
        String body = resposta.getEntity(String.class);

        // Imprime o resultado na saída padrão
        System.out.print("HTTP Code: ");
        System.out.print(httpCode);
        System.out.print(body);

    }
    
}
