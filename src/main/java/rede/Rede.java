package rede;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

/**
 * Rede heterogênea lida de dois arquivos separados por tabulação
 */
public class Rede {
    
    /**
     * camadas da rede: tipo -> (id -> nó)
     */
    public LinkedHashMap<String, LinkedHashMap<String, No>> camadas = new LinkedHashMap<>();
    
    /**
     * 
     * @param arquivoNos
     *  um nó por linha: tipo, id
     * @param arquivoArestas
     *  uma aresta não direcionada por linha: tipo1, id1, tipo2, id2, peso
     * @throws IOException 
     */
    public Rede(String arquivoNos, String arquivoArestas) throws IOException {
        for(String linha: Files.readAllLines(Paths.get(arquivoNos))){
            String[] c = linha.split("\t");
            camadas.computeIfAbsent(c[0], t -> new LinkedHashMap<>()).put(c[1], new No(c[1], c[0]));
        }
        for(String linha: Files.readAllLines(Paths.get(arquivoArestas))){
            String[] c = linha.split("\t");
            No a = camadas.get(c[0]).get(c[1]);
            No b = camadas.get(c[2]).get(c[3]);
            String relacao = c[0] + "_" + c[2];
            double peso = Double.parseDouble(c[4]);
            a.ligar(relacao, b, peso);
            b.ligar(relacao, a, peso);
        }
    }
    
    /**
     * deixa todos os nós sem rótulo e com vetor de classe novo
     */
    public void limparRede(){
        for(LinkedHashMap<String, No> camada: camadas.values()){
            for(No no: camada.values()){
                no.Y = null;
                no.F = criarVetorClasse();
            }
        }
    }
    
    /**
     * rotula o nó; um id fora da rede é ignorado
     * @param id
     * @param tipo
     * @param y 
     */
    public void setRotulado(String id, String tipo, double[] y){
        No no = camadas.get(tipo).get(id);
        if(no != null){
            no.Y = y;
            no.F = y.clone();
        }
    }
    
    /**
     * @return 
     *  vetor de classe zerado: 0 curtiu, 1 não curtiu
     */
    public double[] criarVetorClasse(){
        return new double[2];
    }
}
