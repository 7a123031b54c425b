-- Esquema do banco (MariaDB). Carregar com: mariadb -h 127.0.0.1 -u root test < src/main/resources/sql/schema.sql
DROP TABLE IF EXISTS tbl_login, tbl_produto, tbl_categoria, tbl_fornecedor, tbl_cliente, tbl_venda,
    tbl_item_da_venda, tbl_impressora, tbl_mesa, tbl_fechamentocaixa, tbl_relatoriovalores;

CREATE TABLE tbl_login (
    id INT AUTO_INCREMENT PRIMARY KEY,
    matricula INT NOT NULL,
    login VARCHAR(50) NOT NULL,
    senha VARCHAR(50) NOT NULL,
    nome VARCHAR(100),
    perfil VARCHAR(20) NOT NULL
);

CREATE TABLE tbl_categoria (
    id INT AUTO_INCREMENT PRIMARY KEY,
    matricula INT NOT NULL,
    nome_categoria VARCHAR(100),
    login INT,
    data_cadastrada DATETIME,
    status INT DEFAULT 1
);

CREATE TABLE tbl_fornecedor (
    id INT AUTO_INCREMENT PRIMARY KEY,
    matricula INT NOT NULL,
    nome_empresa VARCHAR(100),
    status INT DEFAULT 1
);

CREATE TABLE tbl_produto (
    id INT AUTO_INCREMENT PRIMARY KEY,
    data_inicio DATETIME,
    codigo_barra VARCHAR(50),
    matricula INT NOT NULL,
    nome_produto VARCHAR(100),
    estoque_minimo INT,
    estoque_atual INT,
    preco_custo DOUBLE,
    preco_venda DOUBLE,
    tipo INT,
    imagem VARCHAR(100),
    caminho VARCHAR(100),
    id_fornecedor INT,
    preco_lucro DOUBLE,
    status INT DEFAULT 1,
    porcentagem DOUBLE
);

CREATE TABLE tbl_cliente (
    id INT AUTO_INCREMENT PRIMARY KEY,
    matricula INT,
    nome VARCHAR(100),
    sobrenome VARCHAR(100),
    celular VARCHAR(20),
    endereco VARCHAR(150),
    numero VARCHAR(10),
    apto VARCHAR(10),
    bloco VARCHAR(10),
    cep VARCHAR(10),
    bairro VARCHAR(100)
);

CREATE TABLE tbl_venda (
    id INT AUTO_INCREMENT PRIMARY KEY,
    id_venda INT NOT NULL,
    matricula INT NOT NULL,
    login INT,
    data DATETIME,
    id_cliente INT,
    cpf VARCHAR(20),
    forma_pagamento VARCHAR(30),
    valor_total DOUBLE,
    valor_desconto DOUBLE,
    valor_recebido DOUBLE,
    valor_troco DOUBLE,
    taxaEntrega DOUBLE,
    obs VARCHAR(255),
    mesa INT,
    status INT
);

CREATE TABLE tbl_item_da_venda (
    id INT AUTO_INCREMENT PRIMARY KEY,
    id_venda INT NOT NULL,
    matricula INT NOT NULL,
    login INT,
    id_produto INT NOT NULL,
    quantidade_vendida INT,
    data_venda DATETIME,
    valor_produto DOUBLE,
    subtotal DOUBLE
);

CREATE TABLE tbl_impressora (
    id INT AUTO_INCREMENT PRIMARY KEY,
    matricula INT NOT NULL,
    tipo INT,
    nome_impressora VARCHAR(100)
);

CREATE TABLE tbl_mesa (
    id INT AUTO_INCREMENT PRIMARY KEY,
    matricula INT NOT NULL,
    mesa INT
);

CREATE TABLE tbl_fechamentocaixa (
    id INT AUTO_INCREMENT PRIMARY KEY,
    matricula INT NOT NULL,
    data_inicio DATETIME,
    data_fim DATETIME,
    qtd_vendas INT,
    credito DOUBLE,
    debito DOUBLE,
    dinheiro DOUBLE,
    pix DOUBLE,
    ticket_refeicao DOUBLE,
    valor_total DOUBLE,
    sangria DOUBLE,
    noCaixa DOUBLE,
    valor_troco DOUBLE,
    cancelados INT,
    reforco DOUBLE
);

CREATE TABLE tbl_relatoriovalores (
    id INT AUTO_INCREMENT PRIMARY KEY,
    id_venda INT,
    matricula INT NOT NULL,
    login INT,
    status INT,
    cancelados INT,
    data_inicio DATETIME,
    qtd_vendas INT,
    credito DOUBLE,
    debito DOUBLE,
    dinheiro DOUBLE,
    pix DOUBLE,
    ticket DOUBLE,
    valor_total DOUBLE,
    sangria DOUBLE,
    noCaixa DOUBLE,
    valor_troco DOUBLE,
    reforco DOUBLE
);

-- Primeiro acesso: login admin / senha admin, e a impressora, uma categoria e um fornecedor desse cadastro
INSERT INTO tbl_login (matricula, login, senha, nome, perfil) VALUES (1, 'admin', 'admin', 'Administrador', 'Admin');
INSERT INTO tbl_impressora (matricula, tipo, nome_impressora) VALUES (1, 80, 'PDF');
INSERT INTO tbl_categoria (matricula, nome_categoria, login, status) VALUES (1, 'Geral', 1, 1);
INSERT INTO tbl_fornecedor (matricula, nome_empresa, status) VALUES (1, 'Geral', 1);
