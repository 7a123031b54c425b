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

public class NFeAtorInteressado {
   
     public static void main(String[] args) throws JSONException {

        // Login (Token)
        String login = "Token_obtido_no_cadastro_da_empresa";

        // Referência da NFe
        String ref = "12345";

        // Servidor com protocolo http:// ou https:// (a propriedade nfe.server troca o padrão)
        String server = System.getProperty("nfe.server", "https://homologacao.focusnfe.com.br/");

        // Caminho da requisição
        String caminho = "v2/nfe/" + ref + "/ator_interessado";

        // Requisição completa (servidor + caminho)
        String url = server.concat(caminho);

        // Parâmetros da requisição
        HashMap<String, String> ator_interessado = new HashMap<String, String>();
        ator_interessado.put("cpf", "CPF_ATOR");
        ator_interessado.put("permite_autorizacao_terceiros", "true");
        
        //Efetua a conversão dos parâmetros para Json:
        JSONObject json = new JSONObject(ator_interessado);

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
