package relatorios;

import java.time.LocalDate;

public class rRelatorioLucratividadeProduto {
    public rRelatorioLucratividadeProduto(int matricula, LocalDate inicio, LocalDate fim) {
    }
}
